/*
 * Drives the chat app's screens under Robolectric against a shared local server to check the
 * Messages tab's first conversation row, catching a spark from an orbiting avatar, the kid-mode
 * refusal, pulling the Messages tab for a spark dialog, and voice clip recording and playback.
 * Each test signs members in, opens the screen under test, then lets main-thread work run by
 * polling with waitUntil or by idling the main looper for set spans of virtual time.
 * tapAnOrbitingAvatar turns the first inner-ring avatar's angle into a touch point, and
 * bottleDialog finds the open dialog holding a voice player. DeviceRecorder replaces MediaRecorder
 * only in the test that names it in its Config.
 */
package com.zaltavio.chat

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuikit.tuichat.bean.message.SparkMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.CommitBottleRequest
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.view.voicerecord.VoicePlayerView
import com.zaltavio.chat.ui.activity.AddBottleActivity
import com.zaltavio.chat.ui.activity.MainActivity
import com.zaltavio.chat.ui.fragment.PeopleFrag
import com.zaltavio.chat.ui.view.OrbitAvatarView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.FileNotFoundException
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin

/** Jobs 5 and 6: the Messages tab's customer-service row and pull-to-refresh, catching a spark on the People tab. */
@RunWith(RobolectricTestRunner::class)
class BottleTest {
    /**
     * The server is fetched before every test; its result is not kept here, so only the call's
     * side effects matter.
     */
    @Before
    fun server() {
        TestServer.get()
    }

    /**
     * settle() runs after each test, whether it passed or failed.
     */
    @After
    fun settleApp() = settle()


    /** Opens the People tab and taps the first avatar of the inner orbit once the orbit runs. */
    private fun MainActivity.tapAnOrbitingAvatar() {
        // Tab index 1 is taken as the People tab, since the next line casts the shown fragment to
        // PeopleFrag and throws otherwise.
        tab(1)
        val orbit: OrbitAvatarView = (shown() as PeopleFrag).binding.orbitView
        // Positions are read only once the orbit has rings and a nonzero avatar size, so the touch
        // point is not computed from empty data.
        waitUntil { orbit.orbits.isNotEmpty() && orbit.avatarSize > 0 }
        // The avatar's angle is held in degrees and converted to radians for cos and sin.
        val angle = Math.toRadians(orbit.orbits[0][0].angle.toDouble())
        // Polar to screen point on the first ring: x = center.x + r·cos θ, y = center.y + r·sin θ.
        // For example center (500, 500), radius 200 and angle 90° give (500, 700), since screen y
        // grows downward.
        val x = orbit.center.x + orbit.orbitRadii[0] * cos(angle).toFloat()
        val y = orbit.center.y + orbit.orbitRadii[0] * sin(angle).toFloat()
        // A down and an up at the same point form a tap; both are sent straight to the orbit view,
        // not through the window.
        orbit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        orbit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * True when this view is a TextView whose text equals the given text exactly, or a ViewGroup
     * with such a view anywhere below it, searched depth-first; && binds tighter than ||, so each
     * branch tests its own type first.
     */
    private fun View.hasText(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) }

    /**
     * The bottle dialog is the most recently shown dialog still showing that holds a voicePlayer
     * view; null when none is open, so callers can poll for it and assert its absence.
     */
    private fun bottleDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(Id.voicePlayer) != null }

    @Test
    fun messagesTabRowOpensTheCustomerServiceChat() {
        signIn()
        val activity = openMain()
        // Tab index 3 holds the conversation list, as the cast on the next line requires.
        activity.tab(3)
        val root = (activity.shown() as TUIConversationFragment).requireView() as ViewGroup
        // The root's first child is clicked as the customer-service row.
        root.getChildAt(0).performClick()
        // The chat starts after the click, so the test polls with peek, which leaves the intent
        // queued, before nextStartedActivity takes it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals("@customer_service_account", chat.getStringExtra("chatId"))
        // The default 0 makes a missing chatType extra fail the check for 1.
        assertEquals(1, chat.getIntExtra("chatType", 0))
    }

    @Test
    fun aMemberCatchesAnotherMembersSparkAndTheChatOpensWithTheSparkCard() {
        // The first member publishes a spark whose text ends in nanoTime, so the author lookup
        // below can match it by text among all sparks on the server.
        signIn("13900006011")
        runBlocking { ApiCaller.getApi().publishBottle(CommitBottleRequest("捡到我的人你好 ${System.nanoTime()}", "", emptyList())) }
        // A second member signs in as the catcher, different from the author.
        val me = signIn("13900006012").memberProfile!!.memberId.toString()
        val activity = openMain()
        // The tap waits until TUILogin reports this member as the logged-in user.
        waitUntil { TUILogin.getLoginUser() == me }
        activity.tapAnOrbitingAvatar()
        waitUntil { bottleDialog() != null }
        val dialog = bottleDialog()!!
        // The dialog's text is saved because the tapped avatar may belong to any member with a
        // spark; the text identifies which one was caught.
        val text = dialog.findViewById<TextView>(Id.tvContent).text.toString()
        dialog.findViewById<View>(Id.btnOk).performClick()
        // Idles 200 ms of virtual time so the work queued by the OK click can start the chat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The started chat is read from the application's shadow rather than the activity's.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TUIC2CChatActivity::class.java.name, intent.component!!.className)
        // Up to 500 square entries are fetched in one page; first throws if no entry carries the
        // caught text.
        val square = runBlocking { ApiCaller.getApi().getSparkSquare(mapOf("pageNum" to "1", "pageSize" to "500")).body()!!.data!! }
        // chatId must be the caught spark's author id.
        assertEquals(square.list.first { it.sparkText == text }.memberId.toString(), intent.getStringExtra("chatId"))
        // The captured intent builds the real chat page, so its extras decide what the page loads.
        val chat = Robolectric.buildActivity(TUIC2CChatActivity::class.java, intent).setup().visible().get()
        // The last message must be a spark card with the caught text; the cast throws if it is
        // another kind.
        assertEquals(text, (chat.messageBeans.last() as SparkMessageBean).sparkText)
        // The card must also be on screen, not only in the message list.
        assertTrue(chat.window.decorView.hasText(text))
    }

    @Test
    fun catchingASparkInKidModeIsRefused() {
        signIn("13900006013")
        val activity = openMain()
        // The kid flag is set after MainActivity opens and before the tap, so the refusal comes
        // from the check made at tap time.
        DataStoreUtil.instance!!.putBooleanSync("kid_status", true)
        // finally clears the flag even when an assertion fails, so the stored value does not leak
        // into later tests.
        try {
            activity.tapAnOrbitingAvatar()
            assertEquals("抱歉，本平台只对成年人开放", ShadowToast.getTextOfLatestToast())
            // Besides the toast, no bottle dialog may open.
            assertNull(bottleDialog())
        } finally {
            DataStoreUtil.instance!!.putBooleanSync("kid_status", false)
        }
    }

    @Test
    fun pullingTheMessagesTabDownBringsUpAnotherMembersSpark() {
        signIn("13900008011")
        // As in the catch test, nanoTime keeps the spark's text unique.
        runBlocking { ApiCaller.getApi().publishBottle(CommitBottleRequest("消息页拉到的电波 ${System.nanoTime()}", "", emptyList())) }
        signIn("13900008012")
        val activity = openMain()
        activity.tab(3)
        val root = (activity.shown() as TUIConversationFragment).requireView() as ViewGroup
        // The SwipeRefreshLayout is the conversation root's second child.
        val refresh = root.getChildAt(1) as SwipeRefreshLayout
        // Robolectric draws no frames, so a pull's settle animation never ends and never calls the
        // layout's listener; the end of the pull is played by calling the listener the fragment set.
        val pulled = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pulled.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Right after the refresh starts, the activity's loading popup must be visible.
        assertTrue(activity.loadingPopup!!.isShown)
        waitUntil { bottleDialog() != null }
        // Once the dialog is up, the popup must be detached from its parent, not merely hidden.
        assertNull(activity.loadingPopup!!.parent)
        val dialog = bottleDialog()!!
        // A click on the dialog's bg view must dismiss it.
        dialog.findViewById<View>(Id.bg).performClick()
        assertFalse(dialog.isShowing)
    }

    /** A device's recorder: stopped within a second of its start it has written no audio, and stop() throws. */
    @Implements(MediaRecorder::class)
    class DeviceRecorder : ShadowMediaRecorder() {
        /**
         * Uptime at the last start(); 0 before any start.
         */
        private var startedAt = 0L

        @Implementation
        override fun start() {
            super.start()
            // Stored after super.start(), so the timing starts only once the shadow accepts the
            // start.
            startedAt = SystemClock.uptimeMillis()
        }

        @Implementation
        override fun stop() {
            // Throws when stop comes less than 1000 ms after start: start at 10 000 and stop at 10
            // 700 gives 700 and throws, while stop at 13 000 gives 3000 and records. Robolectric's
            // uptime moves with idled looper time, so the press lengths set this gap.
            if (SystemClock.uptimeMillis() - startedAt < 1000) throw RuntimeException("stop failed.")
            super.stop()
        }
    }

    @Test
    @Config(shadows = [DeviceRecorder::class])
    fun aTooShortPressRecordsNothingAndAMissingClipLeavesNoPlayerBehind() {
        signIn("13900006021")
        // RECORD_AUDIO is granted before the page opens so recording is not held back by the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val page = Robolectric.buildActivity(AddBottleActivity::class.java).setup().get()
        val recorder = page.findViewById<View>(Id.recorderView)
        val clip = page.findViewById<VoicePlayerView>(Id.voicePlayer)
        // held for ms (the long press starts recording after 0.5 s), lifted, then a pause before the next press
        fun press(ms: Long) {
            recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            // idleFor advances virtual time by ms and runs what falls due, including the
            // long-press start at 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
            recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
            // The one-second idle after lifting lets stop and its outcome settle before the next
            // press.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // Held 700 ms: recording starts at 500 ms and stops about 200 ms later, under
        // DeviceRecorder's 1000 ms, so stop throws and no clip is shown.
        press(700)
        assertEquals(View.GONE, clip.visibility)
        // Held 3000 ms: about 2500 ms of recording, so stop succeeds and the clip player becomes
        // visible.
        press(3000)
        assertEquals(View.VISIBLE, clip.visibility)
        // The stand-in recorder writes no file, so a device's player could not open this clip.
        ShadowMediaPlayer.addException(DataSource.toDataSource(clip.filePath!!), FileNotFoundException(clip.filePath))
        // Every MediaPlayer created from here on is collected, so the one the play button makes
        // can be checked.
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        clip.findViewById<View>(com.zaltavio.base.R.id.play_button).performClick()
        // single() requires exactly one player; END means it was released after failing to open
        // the clip.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.single()).state)
    }

    @Test
    fun playingASparkCardReleasesThePlayerThatReadItsLength() {
        // The clip URL is on the test server and is the same source the card hands to MediaPlayer.
        val clip = TestServer.get().baseUrl() + "spark-voice.m4a"
        // Registers a 3000 ms duration for that source so ShadowMediaPlayer can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), ShadowMediaPlayer.MediaInfo(3000, 0))
        val author = signIn("13900006031").memberProfile!!.memberId.toString()
        val catcher = signIn("13900006032").memberProfile!!.memberId.toString()
        // the card a catcher's app sends to the author of a spark with a clip
        imAs(catcher)
        // The JSON is sent with businessID spark_event and the clip URL in sparkAudio.
        send(author, """{"businessID":"spark_event","sparkText":"听我说","sparkAudio":"$clip","sparkImages":"","weight":"null","height":"null","cityName":"null","age":"26","nickname":"小鹿","avatar":"null"}""")
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        // The chat page opens with chatId set to the author's id.
        val intent = Intent(RuntimeEnvironment.getApplication(), TUIC2CChatActivity::class.java).putExtra("chatId", author)
        val chat = Robolectric.buildActivity(TUIC2CChatActivity::class.java, intent).setup().get()
        // Polls until the card's text is rendered.
        waitUntil { chat.window.decorView.withText("听我说") != null }
        // The last player created by then is the one that read the clip's length while the card
        // was bound.
        val prepared = players.last()
        (chat.window.decorView.withText("听我说")!!.parent as View).findViewById<View>(com.zaltavio.base.R.id.play_button).performClick()
        // After play is clicked, that earlier player must be released, not left open.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(prepared).state)
    }
}
