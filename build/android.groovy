// Android side of the Maven build, run by gmavenplus in generate-sources:
// - copies the sources that are not in the pom's excluded.sources list to target/android/src;
// - unpacks every AAR on the class path and puts its classes.jar and libs/*.jar there instead;
// - merges the manifests, makes resource copies that Debian's aapt (v1) reads, runs aapt over the
//   app's res and the libraries' res, and writes the R classes (app, com.zaltavio.base and the kit packages whose
//   sources are in the app, libraries);
// - writes com/android/tools/test_config.properties, which Robolectric reads.
import groovy.io.FileType
import groovy.xml.XmlParser
import groovy.xml.XmlNodePrinter
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def out = new File(project.build.directory, 'android')
def appPackage = 'com.zaltavio.chat'
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'

// 1. Sources in the build
def excluded = (project.properties['excluded.sources'] ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }
def srcIn = new File(base, 'src/main/java')
def srcOut = new File(out, 'src')
srcOut.deleteDir()
srcIn.eachFileRecurse(FileType.FILES) { f ->
    def rel = srcIn.toPath().relativize(f.toPath()).toString()
    if (excluded.any { rel == it || rel.startsWith(it + '/') }) return
    def to = new File(srcOut, rel)
    to.parentFile.mkdirs()
    to.bytes = f.bytes
}
def gen = new File(out, 'gen')
project.compileSourceRoots.clear()
[srcOut, new File(base, 'stubs')].each { if (it.exists()) project.addCompileSourceRoot(it.path) }

// 2. AARs: unpack, and put their jars on the class path
def aars = new File(out, 'aars')
def libs = []
def artifacts = new LinkedHashSet()
def jarOf = { a, File f, String classifier ->
    def handler = new DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    def j = new DefaultArtifact(a.groupId, a.artifactId, a.versionRange, a.scope, 'jar', classifier, handler)
    j.file = f
    j
}
project.artifacts.each { a ->
    if (a.type != 'aar') { artifacts << a; return }
    def dir = new File(aars, "${a.groupId}_${a.artifactId}_${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        dir.mkdirs()
        ant.unzip(src: a.file, dest: dir)
    }
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) artifacts << jarOf(a, classes, null)
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { artifacts << jarOf(a, it, 'libs-' + it.name - '.jar') }
    if (a.scope != 'test') libs << dir
}
// The R classes, compiled once in step 3 below, come as one more class-path entry
def rClasses = new File(out, 'r-classes')
artifacts << jarOf([groupId: 'com.zaltavio', artifactId: 'r-classes', versionRange: project.artifact.versionRange,
                    scope: 'compile'], rClasses, null)
project.setResolvedArtifacts(artifacts)

// 3. Resources, only when an input changed
def apk = new File(out, 'resources.ap_')
def inputs = [new File(base, 'src/main/res'), new File(base, 'src/main/assets'), new File(base, 'src/main/AndroidManifest.xml'),
              new File(base, 'pom.xml'), new File(base, 'build/android.groovy')]
long newest = 0
inputs.findAll { it.exists() }.each { i ->
    newest = Math.max(newest, i.lastModified())
    if (i.isDirectory()) i.eachFileRecurse { newest = Math.max(newest, it.lastModified()) }
}
if (!apk.exists() || apk.lastModified() < newest || !rClasses.exists()) {
    def libPackage = { File dir ->
        def m = new File(dir, 'AndroidManifest.xml')
        m.exists() ? new XmlParser(false, false).parse(m).@package : null
    }

    // 3a. Manifest: the app's, with the libraries' components and permissions added
    def ns = 'android:name'
    def app = new XmlParser(false, false).parse(new File(base, 'src/main/AndroidManifest.xml'))
    def application = app.application[0]
    def has = { node, String kind, String name -> node."$kind".find { it.attribute(ns) == name } }
    libs.each { dir ->
        def m = new File(dir, 'AndroidManifest.xml')
        if (!m.exists()) return
        def lib = new XmlParser(false, false).parse(m)
        lib.'uses-permission'.each { p -> if (!has(app, 'uses-permission', p.attribute(ns))) app.children().add(0, p) }
        lib.application.each { la ->
            la.children().each { c ->
                if (!(c.name() in ['activity', 'service', 'provider', 'receiver'])) return
                if (c.attribute('tools:node') == 'remove') return
                def same = has(application, c.name(), c.attribute(ns))
                if (same) {
                    c.'meta-data'.each { md -> if (!has(same, 'meta-data', md.attribute(ns))) same.append(md) }
                } else application.append(c)
            }
        }
    }
    def strip
    strip = { node ->
        node.attributes().keySet().findAll { it.toString().startsWith('tools:') }.each { node.attributes().remove(it) }
        node.children().each { if (it instanceof Node) strip(it) }
    }
    strip(app)
    def manifestDir = new File(out, 'manifest')
    manifestDir.mkdirs()
    def sw = new StringWriter()
    def printer = new XmlNodePrinter(new PrintWriter(sw))
    printer.preserveWhitespace = true
    printer.print(app)
    new File(manifestDir, 'AndroidManifest.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n' +
            sw.toString().replace('${applicationId}', appPackage)

    // 3b. Library res copies in a form that aapt v1 reads
    def resCopies = new File(out, 'res')
    resCopies.deleteDir()
    def resDirs = []
    libs.each { dir ->
        def res = new File(dir, 'res')
        if (!res.exists()) return
        def copy = new File(resCopies, dir.name)
        def macros = [:]
        res.eachFileRecurse(FileType.FILES) { f ->
            if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml'))
                (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
        }
        res.eachDir { d ->
            def api = (d.name =~ /-v(\d+)$/)
            if (api.find() && api.group(1).toInteger() > 29) return
            d.eachFile(FileType.FILES) { f ->
                def to = new File(copy, d.name + '/' + f.name)
                to.parentFile.mkdirs()
                if (!f.name.endsWith('.xml')) { to.bytes = f.bytes; return }
                def t = f.text
                macros.each { k, v -> t = t.replace('@macro/' + k, v) }
                t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
                t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]+"/, '$1')
                t = t.replaceAll(/<attr format="[^"]+"\s+(name="android:[^"]+")/, '<attr $1')
                t = t.replaceAll(/<dimen name="([^"]+)">(-?[0-9.]+)%<\/dimen>/) { all, n, v -> "<item name=\"$n\" type=\"dimen\" format=\"float\">${v.toBigDecimal() / 100}</item>" }
                if (!d.name.startsWith('values')) t = t.replace('"@id/', '"@+id/')
                to.text = t
            }
        }
        resDirs << copy
    }

    // 3c. Assets, then aapt
    def assets = new File(out, 'assets')
    assets.deleteDir()
    assets.mkdirs()
    ([new File(base, 'src/main/assets')] + libs.collect { new File(it, 'assets') }).findAll { it.exists() }.each { a ->
        ant.copy(todir: assets, overwrite: false) { fileset(dir: a) }
    }
    gen.deleteDir()
    gen.mkdirs()
    // android:lStar (API 31) is missing from framework-res (API 29): a tiny extra package supplies it
    def lstar = new File(out, 'lstar')
    new File(lstar, 'res/values').mkdirs()
    new File(lstar, 'AndroidManifest.xml').text = '<manifest package="android"/>'
    new File(lstar, 'res/values/values.xml').text = '<resources><attr name="lStar" format="float"/>' +
            '<public type="attr" name="lStar" id="0x01010647"/></resources>'
    def run = { List cmd ->
        def proc = cmd.execute()
        def err = new StringBuffer()
        proc.consumeProcessErrorStream(err)
        proc.inputStream.text
        if (proc.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + err)
    }
    run(['aapt', 'package', '-f', '-x', '-M', new File(lstar, 'AndroidManifest.xml').path,
         '-S', new File(lstar, 'res').path, '-F', new File(lstar, 'lstar.apk').path])
    def symbols = new File(out, 'symbols')
    symbols.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', new File(manifestDir, 'AndroidManifest.xml').path, '-I', frameworkRes,
               '-I', new File(lstar, 'lstar.apk').path,
               '--min-sdk-version', '24', '--target-sdk-version', project.properties['android.targetSdk'],
               '--extra-packages', 'com.zaltavio.base:com.tencent.qcloud.tuicore:com.tencent.qcloud.tuikit.tuichat:com.tencent.qcloud.tuikit.deskcommon:com.tencent.qcloud.tuikit.deskcustomerserviceplugin',
               '-A', assets.path, '-F', apk.path, '-J', gen.path, '--output-text-symbols', symbols.path]
    def appRes = new File(base, 'src/main/res')
    if (appRes.exists()) cmd += ['-S', appRes.path]
    resDirs.each { cmd += ['-S', it.path] }
    apk.delete()
    run(cmd)
    def swap = new GroovyClassLoader(getClass().classLoader).parseClass(new File(base, 'build/AttrTypeSwap.groovy'))
    swap.apk(apk)
    gen.eachFileRecurse(FileType.FILES) { it.text = swap.text(it.text) }
    new File(symbols, 'R.txt').text = swap.text(new File(symbols, 'R.txt').text)

    // 3d. Library R classes, from each R.txt with the final ids
    def finalIds = [:]
    new File(symbols, 'R.txt').eachLine { l ->
        def p = l.split(' ', 4)
        finalIds[p[1] + ' ' + p[2]] = p
    }
    def done = [appPackage, 'com.zaltavio.base'] as Set
    libs.each { dir ->
        def pkg = libPackage(dir)
        def rtxt = new File(dir, 'R.txt')
        if (!pkg || !rtxt.exists() || !done.add(pkg)) return
        def byType = [:].withDefault { [] }
        rtxt.eachLine { l ->
            def p = l.split(' ', 4)
            if (p.length < 4) return
            def f = finalIds[p[1] + ' ' + p[2]]
            if (f) byType[p[1]] << "    public static ${f[0]} ${f[2]} = ${f[0] == 'int[]' ? 'new int[]' : ''}${f[3]};"
        }
        def rfile = new File(gen, pkg.replace('.', '/') + '/R.java')
        rfile.parentFile.mkdirs()
        rfile.text = "package $pkg;\n\npublic final class R {\n" +
                byType.collect { t, lines -> "  public static final class $t {\n" + lines.join('\n') + "\n  }\n" }.join('') + "}\n"
    }
    rClasses.deleteDir()
    rClasses.mkdirs()
    def sources = []
    gen.eachFileRecurse(FileType.FILES) { sources << it.path }
    if (javax.tools.ToolProvider.systemJavaCompiler.run(null, null, null, *(['-nowarn', '-d', rClasses.path] + sources)) != 0)
        throw new RuntimeException('javac failed on the R classes')
}

// 4. Robolectric's view of the resources
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(out, 'manifest/AndroidManifest.xml').path}
android_resource_apk=${apk.path}
android_merged_assets=${new File(out, 'assets').path}
android_custom_package=$appPackage
"""
