/*
 * Robolectric tests drive LoginActivity from the launcher intent through the agreement dialog,
 * phone entry and SMS code, then check the page it moves to. They also cover the agreement links,
 * the wrong-code and empty-phone refusals, and the emulator block. The shared TestServer supplies
 * the code it sent to each phone through lastSmsCode. The class's own signIn works the UI step by
 * step; one test instead calls the package-level signIn by its full name, to leave a member stored
 * before launch.
 */
package com.zaltavio.chat

import android.app.Dialog
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.H5Activity
import com.zaltavio.chat.ui.activity.InfoActivity
import com.zaltavio.chat.ui.activity.LoginActivity
import com.zaltavio.chat.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration
import org.robolectric.android.controller.ActivityController

/** Jobs 1 to 3: the start, sign-in by SMS code, the agreement links (page and dialog). */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Before
    fun server() {
        TestServer.get()
    }

    @After
    fun settleApp() = settle()

    /**
     * Kept so a test can drive the page through pause, stop and destroy after launch.
     */
    private lateinit var page: ActivityController<LoginActivity>

    private fun launch(): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        // LoginActivity is built with the app's launcher intent, as if started from the home
        // screen.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        page = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        return page.get()
    }

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    /** Agreement, phone, code: returns the activity once the code has been sent in. */
    private fun signIn(phone: String, code: (String) -> String): LoginActivity {
        val activity = launch()
        activity.binding.playButton.performClick()
        ShadowDialog.getLatestDialog().click(Id.btnOk)
        // Accepting the agreement shows the top bar; the phone is typed only after that.
        assertEquals(View.VISIBLE, activity.binding.topBar.visibility)
        activity.binding.inputEdit.setText(phone)
        activity.binding.pauseButton.performClick()
        // The bottom bar with the code field appears once the server has answered the code
        // request.
        waitUntil { activity.binding.bottomBar.visibility == View.VISIBLE }
        // code maps the real code to the text typed in, so a test can send a wrong one on purpose.
        activity.binding.codeInput.setText(code(TestServer.get().lastSmsCode(phone)))
        activity.binding.stopButton.performClick()
        return activity
    }

    @Test
    fun appStartsAndTheLauncherOpensSignIn() {
        val app = RuntimeEnvironment.getApplication()
        // The test runtime must start the app's own App class, which sets its static instance and
        // the data store.
        assertTrue(app is App)
        assertSame(app, App.instance)
        assertNotNull(DataStoreUtil.instance)
        val activity = launch()
        assertEquals(View.VISIBLE, activity.binding.controlsLayout.visibility)
        // Before the agreement is accepted, only the controls show and the top bar is hidden.
        assertEquals(View.GONE, activity.binding.topBar.visibility)
    }

    @Test
    fun aNewPhoneSignsInAndFillsInItsProfile() {
        val activity = signIn("13900000077") { it }
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(InfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // ifEmpty turns an empty token into null, so an empty token fails the check.
        assertNotNull(DataStoreUtil.instance!!.getStringSync("token").ifEmpty { null })
    }

    @Test
    fun aKnownMemberGoesToTheMainScreen() {
        val activity = signIn("13800000001") { it }
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the resend countdown ends with the page
        page.pause().stop().destroy()
        val label = activity.binding.titleText.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(label, activity.binding.titleText.text.toString())
    }

    @Test
    fun aStoredMemberStartsOnTheMainScreenWithNoSignInPageBehind() {
        // The package-level signIn stores a member before the launcher starts, with no UI steps.
        com.zaltavio.chat.signIn("13800000001")
        val activity = launch()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The sign-in page finishes itself, so nothing is left behind the main screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongCodeIsRefusedAndTheFormStays() {
        // Types 1111 unless the real code is 0000, so the typed code never equals the sent one.
        val activity = signIn("13900000078") { if (it == "0000") "1111" else "0000" }
        waitUntil { ShadowToast.getTextOfLatestToast() == "登录失败，请检查验证码是否正确" }
        assertFalse(activity.isFinishing)
        // The code field is cleared after the refusal.
        assertEquals("", activity.binding.codeInput.text.toString())
        // four code boxes inside the field, the next one to fill marked
        val boxes = mutableListOf<Int>()
        // The Canvas subclass records the paint colour of each rounded rect drawn within the
        // field's width, so the boxes can be counted without reading pixels.
        activity.binding.codeInput.draw(object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                if (rect.right <= activity.binding.codeInput.width) boxes += paint.color
            }
        })
        assertEquals(4, boxes.size)
        // The first box, the next one to fill, has a colour no other box uses, and the other three
        // share a single colour.
        assertEquals(1, boxes.count { it == boxes[0] })
        assertEquals(1, boxes.drop(1).toSet().size)
    }

    @Test
    fun anEmptyPhoneIsRefused() {
        val activity = launch()
        activity.binding.playButton.performClick()
        ShadowDialog.getLatestDialog().click(Id.btnOk)
        activity.binding.pauseButton.performClick()
        // With no phone typed, the request is refused by a toast and the code field stays hidden.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.binding.bottomBar.visibility)
    }

    @Test
    fun theAgreementLinkOpensItsPage() {
        val url = TestServer.get().baseUrl() + "pages/user.html"
        // The link's URL is read from the stored common config under yhxyUrl, here pointed at the
        // test server.
        DataStoreUtil.instance!!.putObjectSync("common_config", mapOf("yhxyUrl" to url))
        val activity = launch()
        val link = activity.binding.statusText
        val spans = (link.text as android.text.Spanned).getSpans(0, link.text.length, android.text.style.ClickableSpan::class.java)
        // Clicks the first clickable span in the status text directly, without a touch event.
        spans.first().onClick(link)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(H5Activity::class.java.name, started.component!!.className)
        assertEquals(url, started.getStringExtra("url"))
        val page = Robolectric.buildActivity(H5Activity::class.java, started).setup().get()
        assertEquals("用户协议", page.binding.toolbar.title)
        // The page loads the intent's URL into its WebView and titles its toolbar.
        assertEquals(url, shadowOf(page.binding.webView).lastLoadedUrl)
    }

    @Test
    fun theAgreementDialogLinksOpenTheirPages() {
        val user = TestServer.get().baseUrl() + "pages/user.html"
        val privacy = TestServer.get().baseUrl() + "pages/privacy.html"
        DataStoreUtil.instance!!.putObjectSync("common_config", mapOf("yhxyUrl" to user, "yszcUrl" to privacy))
        val activity = launch()
        activity.binding.playButton.performClick()
        val info = ShadowDialog.getLatestDialog().findViewById<TextView>(Id.tvInfo)
        val spans = (info.text as android.text.Spanned).getSpans(0, info.text.length, android.text.style.ClickableSpan::class.java)
        // Clicks each span in order and collects the title and URL of each started intent; they
        // must match the yhxyUrl and yszcUrl pages in that order.
        val opened = spans.map { span ->
            span.onClick(info)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(H5Activity::class.java.name, started.component!!.className)
            started.getStringExtra("title") to started.getStringExtra("url")
        }
        assertEquals(listOf("用户协议" to user, "隐私政策" to privacy), opened)
    }

    @Test
    fun anEmulatorIsStoppedUnlessTheChannelIsExempt() {
        val app = RuntimeEnvironment.getApplication()
        // Sets the CHANNEL meta-data to android; the dialog still appears, so this channel is not
        // exempt.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("CHANNEL", "android")
        fun assertStopped() = assertEquals("检测到当前使用了模拟器或代理，请关闭后再试", ShadowDialog.getLatestDialog()!!.findViewById<TextView>(Id.tvInfo).text.toString())
        // A generic SDK fingerprint is the first sign of an emulator checked here.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:15/AE3A/123:user/release-keys")
        launch()
        assertStopped()
        // the stock emulator known by its operator's name, on a phone's build and an Arm CPU
        ShadowDialog.reset()
        ShadowBuild.setFingerprint("google/oriole/oriole:14/UQ1A.240105.004/11206848:user/release-keys")
        ShadowBuild.setModel("Pixel 6")
        ShadowBuild.setManufacturer("Google")
        ShadowBuild.setBrand("google")
        ShadowBuild.setDevice("oriole")
        ShadowBuild.setProduct("oriole")
        ShadowBuild.setSupportedAbis(arrayOf("arm64-v8a"))
        // The controller is built but not yet set up, so the network operator name is in place
        // before setup runs the check.
        val start = Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        shadowOf(start.get().getSystemService(TelephonyManager::class.java)).setNetworkOperatorName("Android")
        start.setup()
        assertStopped()
    }
}
