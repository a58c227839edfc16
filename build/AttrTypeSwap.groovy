// aapt v1 insists that attr is the package's first type (0x7f01); the app's holder classes
// (Styleable) name its attrs as 0x7f04xxxx. This swaps type ids 1 and 4 in a built resources.ap_
// (the table and every compiled XML file in it) and in the R sources, so both sides agree.
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

class AttrTypeSwap {
    static int swap(int id) {
        if ((id >>> 24) != 0x7f) return id
        int t = (id >>> 16) & 0xff
        if (t == 1) return (id & 0xff00ffff) | 0x040000
        if (t == 4) return (id & 0xff00ffff) | 0x010000
        return id
    }

    static boolean isRef(int dataType) { dataType in [1, 2, 7, 8] }

    // A Res_value at p: size(2) res0(1) dataType(1) data(4)
    static void value(ByteBuffer b, int p) {
        if (isRef(b.get(p + 3) & 0xff)) b.putInt(p + 4, swap(b.getInt(p + 4)))
    }

    static void swapInt(ByteBuffer b, int p) { b.putInt(p, swap(b.getInt(p))) }

    static byte[] table(byte[] data) {
        def b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        int p = b.getShort(2) & 0xffff
        while (p < data.length) {
            int type = b.getShort(p) & 0xffff, size = b.getInt(p + 4)
            if (type == 0x0200) pkg(b, p, size)
            p += size
        }
        data
    }

    static void pkg(ByteBuffer b, int start, int size) {
        if (b.getInt(start + 8) != 0x7f) return
        int header = b.getShort(start + 2) & 0xffff
        int typeStrings = start + b.getInt(start + 268)
        // Swap the names of types 1 and 4 in the type string pool (offsets of strings 0 and 3)
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff)
        int s0 = b.getInt(offsets), s3 = b.getInt(offsets + 12)
        b.putInt(offsets, s3)
        b.putInt(offsets + 12, s0)
        int p = start + header
        while (p < start + size) {
            int type = b.getShort(p) & 0xffff, chunkHeader = b.getShort(p + 2) & 0xffff, chunkSize = b.getInt(p + 4)
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(p + 8) & 0xff
                if (id == 1 || id == 4) b.put(p + 8, (byte) (5 - id))
            }
            if (type == 0x0201) {
                int count = b.getInt(p + 12), entries = p + b.getInt(p + 16)
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(p + chunkHeader + 4 * i)
                    if (off == -1) continue
                    int e = entries + off
                    int flags = b.getShort(e + 2) & 0xffff
                    if (flags & 1) {
                        swapInt(b, e + 8)
                        int n = b.getInt(e + 12)
                        for (int k = 0; k < n; k++) {
                            int m = e + 16 + 12 * k
                            swapInt(b, m)
                            value(b, m + 4)
                        }
                    } else {
                        value(b, e + 8)
                    }
                }
            }
            p += chunkSize
        }
    }

    static byte[] xml(byte[] data) {
        def b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        if (data.length < 8 || (b.getShort(0) & 0xffff) != 0x0003) return data
        int p = b.getShort(2) & 0xffff
        while (p < data.length) {
            int type = b.getShort(p) & 0xffff, header = b.getShort(p + 2) & 0xffff, size = b.getInt(p + 4)
            if (type == 0x0180) {
                for (int q = p + header; q < p + size; q += 4) swapInt(b, q)
            } else if (type == 0x0102) {
                int ext = p + header
                int attrStart = ext + (b.getShort(ext + 8) & 0xffff), attrSize = b.getShort(ext + 10) & 0xffff
                int count = b.getShort(ext + 12) & 0xffff
                for (int i = 0; i < count; i++) value(b, attrStart + i * attrSize + 12)
            }
            p += size
        }
        data
    }

    static void apk(File apk) {
        def tmp = new File(apk.path + '.tmp')
        def zip = new ZipFile(apk)
        new ZipOutputStream(new FileOutputStream(tmp)).withCloseable { out ->
            zip.entries().each { ZipEntry e ->
                byte[] data = zip.getInputStream(e).bytes
                if (e.name == 'resources.arsc') data = table(data)
                else if (e.name.endsWith('.xml')) data = xml(data)
                def n = new ZipEntry(e.name)
                if (e.method == ZipEntry.STORED) {
                    n.method = ZipEntry.STORED
                    n.size = data.length
                    def crc = new CRC32()
                    crc.update(data)
                    n.crc = crc.value
                }
                out.putNextEntry(n)
                out.write(data)
                out.closeEntry()
            }
        }
        zip.close()
        apk.delete()
        tmp.renameTo(apk)
    }

    // R sources and R.txt: 0x7f01xxxx <-> 0x7f04xxxx
    static String text(String s) {
        s.replaceAll(/0x7f0([14])([0-9a-fA-F]{4})/) { all, t, rest -> "0x7f0${t == '1' ? '4' : '1'}$rest" }
    }
}
