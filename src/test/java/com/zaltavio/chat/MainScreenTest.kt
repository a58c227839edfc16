/*
 * Robolectric tests drive MainActivity after a sign-in. They switch bottom tabs and check which
 * fragment is shown, follow the add-post button to the editor intent, and read the start-up
 * dialogs that the shared TestServer is told to produce. The notice tests change server settings
 * inside try blocks and put them back in finally, so later tests in the same JVM see the defaults
 * again. The exit test installs a SecurityManager so that the app's process exit becomes a
 * catchable exception.
 */
package com.zaltavio.chat

import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.AddPoActivity
import com.zaltavio.chat.ui.activity.MainActivity
import com.zaltavio.chat.ui.fragment.MeetFrag
import com.zaltavio.chat.ui.fragment.MineFrag
import com.zaltavio.chat.ui.fragment.StarFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.Dialog
import android.widget.TextView
import org.junit.Assert.assertFalse
import java.security.Permission

/** Job 4: the main screen's tabs, its add-post button and its start checks. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun server() {
        // Touches the shared server so it is running before any sign-in call; the returned value
        // is not kept.
        TestServer.get()
    }

    @After
    fun settleApp() = settle()


    /**
     * The tab test uses the default phone, while the notice tests pass their own distinct numbers.
     */
    private fun main(phone: String = "13800000001"): MainActivity {
        signIn(phone)
        return openMain()
    }

    @Test
    fun tabsSwitchPagesAndTheAddButtonOpensTheEditor() {
        val activity = main()
        // MeetFrag is the page shown before any tab is tapped.
        assertTrue(activity.shown() is MeetFrag)
        // Index 2 pairs with StarFragment, 4 with MineFrag and 3 with the conversation list; 3 is
        // checked after 4, so moving back to a lower index is covered too.
        activity.tab(2)
        assertTrue(activity.shown() is StarFragment)
        activity.tab(4)
        assertTrue(activity.shown() is MineFrag)
        activity.tab(3)
        assertTrue(activity.shown() is TUIConversationFragment)
        activity.binding.addPo.performClick()
        // The intent is taken from what Robolectric recorded; no editor activity is created.
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(AddPoActivity::class.java.name, editor.component!!.className)
        // The default false makes a missing extra fail, so the editor must be opened with is_event
        // set to true.
        assertTrue(editor.getBooleanExtra("is_event", false))
    }

    /** The shown dialog whose info line reads [text]. */
    private fun dialogSaying(text: String): Dialog? = ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && it.findViewById<TextView>(Id.tvInfo)?.text?.toString() == text }

    @Test
    fun startChecksShowTheNoticeThatClosesAndOfferTheNewerVersion() {
        val server = TestServer.get()
        // The expected update text quotes this version back, so the two must stay in step.
        server.setSysNotice(true, 1)
        server.setReleaseVersion("9.9.9")
        try {
            main("13900008001")
            // The two dialogs appear asynchronously and in no fixed order, so the wait covers both
            // before one is picked.
            waitUntil { dialogSaying("请文明交友，谨防诈骗。") != null && dialogSaying("发现新版本 v9.9.9，请前往应用市场更新") != null }
            val notice = dialogSaying("请文明交友，谨防诈骗。")!!
            notice.findViewById<TextView>(Id.btnOk).performClick()
            // Only this notice is checked after the click; the update dialog is left as it is.
            assertFalse(notice.isShowing)
        } finally {
            // The server is shared across tests, so its defaults are restored even when an
            // assertion failed.
            server.setSysNotice(false, 0)
            server.setReleaseVersion("1.0.0")
        }
    }

    @Test
    fun theNoticeThatExitsFinishesTheApp() {
        val server = TestServer.get()
        // Mode 2 selects the notice whose button exits the app, as opposed to mode 1 above, which
        // only closes.
        server.setSysNotice(true, 2)
        try {
            val activity = main("13900008002")
            waitUntil { dialogSaying("请文明交友，谨防诈骗。") != null }
            // The button ends the process after finishing the activities; the run's JVM is kept.
            System.setSecurityManager(object : SecurityManager() {
                // The empty overrides permit every other check, so only the exit is blocked while
                // this manager is installed.
                override fun checkPermission(perm: Permission) {}
                override fun checkPermission(perm: Permission, context: Any?) {}
                // System.exit consults checkExit first; throwing here stops the exit and carries
                // the status back to the test.
                override fun checkExit(status: Int) {
                    throw SecurityException("exit $status")
                }
            })
            try {
                dialogSaying("请文明交友，谨防诈骗。")!!.findViewById<TextView>(Id.btnOk).performClick()
                // Reached only if the click returned without trying to exit.
                throw AssertionError("the app did not exit")
            } catch (e: SecurityException) {
                // A status of 0 is expected, the normal exit code.
                assertEquals("exit 0", e.message)
            } finally {
                // Removed in finally so that later tests run without the manager.
                System.setSecurityManager(null)
            }
            // The activity is finished before the exit call, so isFinishing still holds after the
            // exit was stopped.
            assertTrue(activity.isFinishing)
        } finally {
            server.setSysNotice(false, 0)
        }
    }
}
