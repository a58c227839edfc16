/*
 * Robolectric tests that drive the app's screens end to end against the shared test server and
 * check what that server ends up holding. Each test signs in, walks from a screen to the next
 * started activity, fills it in and submits. Uploads run in WorkManager workers; runEnqueued
 * blocks until they finish, and the result is then read back through ApiCaller or straight from
 * the returned file URLs. The payment test instead replays the return intent into PayActivity,
 * with waitWithClock letting delayed checks come due. The photo helper builds JPEGs whose file
 * size depends on how noisy their pixels are.
 */
package com.zaltavio.chat

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.base.util.DataStoreUtil
import binding2.AddBottleBinding
import binding2.PhotoPickerBinding
import com.zaltavio.chat.ui.activity.AddBottleActivity
import com.zaltavio.chat.ui.activity.AddPoActivity
import com.zaltavio.chat.ui.fragment.MeetFrag
import com.zaltavio.chat.worker.CommitBottleWorker
import com.zaltavio.chat.worker.CommitPoWorker
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zaltavio.chat.ui.activity.PayActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.ApiServer
import com.luck.picture.lib.entity.LocalMedia
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.random.Random

/** Jobs 7, 11, 25: drift bottles and posts sent by workers, top-up. */
@RunWith(RobolectricTestRunner::class)
class WorkTest {
    private lateinit var server: ApiServer

    @Before
    fun server() {
        // Runs before each test, so every test and the reflective clean-up below work on the same
        // server object.
        server = TestServer.get()
    }

    @After
    fun settleApp() = settle()


    /** Waits until every enqueued [worker] has finished and returns the last one's state. */
    private fun runEnqueued(worker: Class<*>): WorkInfo.State {
        val wm = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        var infos: List<WorkInfo> = emptyList()
        // WorkManager tags each request with its worker's class name by default, which is why the
        // class name finds it. The non-empty check keeps the wait from passing before anything has
        // been enqueued.
        waitUntil(20000) { infos = wm.getWorkInfosByTag(worker.name).get(); infos.isNotEmpty() && infos.all { it.state.isFinished } }
        // Returns the state of the last entry in WorkManager's list; the wait above has already
        // made every entry finished.
        return infos.last().state
    }

    /** Like waitUntil, but also lets delayed main-looper posts (retries) come due. */
    private fun waitWithClock(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            // Each round moves the paused main looper's clock 200 ms forward. A retry posted 1 s
            // ahead therefore runs after about 5 rounds, which a plain idle() would never reach.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The short real sleep gives background threads, such as network calls, time to post
            // their results.
            Thread.sleep(20)
        }
    }

    /** A JPEG of [width] x [height] px in the cache dir, its pixels from [rgb]. */
    private fun photo(name: String, width: Int, height: Int, rgb: () -> Int) = File(RuntimeEnvironment.getApplication().cacheDir, "$name.jpg").also { f ->
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        // rgb() is called once per pixel. Random noise compresses badly, so a 2600 x 300 noise
        // image far exceeds 100 KB, while a single constant colour stays small.
        for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, rgb())
        ImageIO.write(image, "jpg", f)
    }

    /**
     * getLatestDialog() is null before any dialog has been shown, so call this only once one is
     * up.
     */
    private fun dialogText(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(Id.tvInfo).text.toString()

    // ---------------------------------------------------------------- 7: drift bottle

    @Test
    fun aDriftBottleSentFromThePeopleTabReachesTheServer() {
        signIn()
        val main = openMain()
        // Clicks the second child of the tab bar, then idles so the handlers it posts run before
        // the button lookup.
        main.binding.tabs.container!!.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(Id.btnSend).performClick()
        // nextStartedActivity removes the intent from the queue. Building the page from it keeps
        // whatever extras the main screen added.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(AddBottleActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(AddBottleActivity::class.java, next).setup().get()
        // nanoTime makes the text unique, so the single match below cannot be data left over from
        // another test.
        val text = "瓶子 ${System.nanoTime()}"
        val b = page.binding as AddBottleBinding
        b.inputText.setText(text)
        // a photo over 100 KB and a recorded clip
        val big = photo("bottle", 2600, 300, Random(9)::nextInt)
        // Feeds the result straight into the picker's callback, skipping the gallery UI.
        b.photoPicker.adapter!!.callback.onResult(arrayListOf(LocalMedia().apply { path = big.path; mimeType = "image/jpeg" }))
        // 2048 bytes counting 0..255 over and over: enough to upload as a file, though not real
        // audio.
        val clip = File(page.cacheDir, "clip.m4a").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        b.recorderView.onRecordFinish!!.invoke(clip.path, 3000)
        b.toolbar.rightTextView.performClick()
        // The page closes at once; the upload itself happens in the worker checked next.
        assertTrue(page.isFinishing)
        assertEquals(WorkInfo.State.SUCCEEDED, runEnqueued(CommitBottleWorker::class.java))
        // Lists only this user's items, up to 50 on page 1. single() below fails if the text is
        // missing or appears twice.
        val mine = runBlocking { ApiCaller.getApi().getSparkSquare(mapOf("onlyMine" to "1", "pageNum" to "1", "pageSize" to "50")).body()!!.data!! }
        val spark = mine.list.single { it.sparkText == text }
        // the photo is sent compressed, and each file with its type
        val image = URL(spark.sparkImages.single()).openConnection()
        assertTrue(image.contentType.startsWith("image/"))
        // 1300 is half of the 2600 px source side, showing the bottle photo was compressed before
        // upload.
        assertEquals(1300, ImageIO.read(image.getInputStream()).width)
        assertEquals("audio/m4a", URL(spark.sparkAudio).openConnection().contentType)
        // off the server again: a later test's random catch would hand Robolectric's player a clip it does not know
        synchronized(server) { (ApiServer::class.java.getDeclaredField("sparks").apply { isAccessible = true }.get(server) as MutableMap<*, *>).remove(spark.sparkId) }
    }

    // ---------------------------------------------------------------- 11: post

    @Test
    fun aPostPublishedFromTheMainScreenTopsTheMeetFeed() {
        signIn()
        val main = openMain()
        val feed = main.supportFragmentManager.fragments.filterIsInstance<MeetFrag>().single()
        main.binding.addPo.performClick()
        val next = shadowOf(main).nextStartedActivity
        val page = Robolectric.buildActivity(AddPoActivity::class.java, next).setup().get()
        val text = "动态 ${System.nanoTime()}"
        val b = page.binding as PhotoPickerBinding
        b.inputText.setText(text)
        // a phone photo over 100 KB (Luban halves its 2600 px side) and a small one (sent as it is)
        val big = photo("big", 2600, 300, Random(7)::nextInt)
        val small = photo("small", 40, 40) { 0x3366cc }
        // Guards the premise: if either size landed on the wrong side of 100 KB, the checks below
        // would test nothing.
        assertTrue(big.length() > 100 * 1024 && small.length() < 100 * 1024)
        b.photoPicker.adapter!!.callback.onResult(arrayListOf(big, small).mapTo(ArrayList()) { f -> LocalMedia().apply { path = f.path; mimeType = "image/jpeg" } })
        b.submitButton.performClick()
        assertTrue(page.isFinishing)
        assertEquals(WorkInfo.State.SUCCEEDED, runEnqueued(CommitPoWorker::class.java))
        // setRefreshing(true) does not notify the listener, so the private listener is fetched and
        // called as a real swipe would.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(feed.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Waits until the newest item in the feed is this post.
        waitUntil { feed.adapter.items.firstOrNull()?.poText == text }
        val files = feed.adapter.items.first().poImages.map { URL(it).openConnection() }
        assertTrue(files.all { it.contentType.startsWith("image/") })
        val stored = files.map { it.getInputStream().readBytes() }
        assertEquals(2, stored.size)
        // The small photo must come back byte for byte, so it was not recompressed.
        assertTrue(stored.any { it.contentEquals(small.readBytes()) })
        // ImageIO.read gives null for bytes it cannot decode, hence the safe call.
        assertTrue(stored.any { ImageIO.read(it.inputStream())?.width == 1300 })
    }

    // ---------------------------------------------------------------- 25: top up

    @Test
    fun topUpOrdersTheChosenTierAndOnlyAPaidOrderSucceeds() {
        signIn()
        val controller = Robolectric.buildActivity(PayActivity::class.java).setup()
        val pay = controller.get()
        // More than one child means the tier list has loaded beyond its first row.
        waitUntil { pay.binding.llHolder.childCount > 1 }
        pay.binding.llHolder.getChildAt(1).performClick()
        assertEquals(1, pay.selectedIndex)
        assertTrue(pay.binding.btnPay.text.startsWith("立即支付 ¥ "))
        pay.binding.btnPay.performClick()
        // Keeps this dialog so the wait below can tell when a newer dialog replaces it.
        val methods = ShadowDialog.getLatestDialog()
        methods.findViewById<View>(Id.btnOk).performClick()
        // The order number is filled in once the order request has returned.
        waitUntil { pay.orderNo.isNotEmpty() }

        // Replays the return from payment with result=true while the server still has the order
        // unpaid.
        controller.newIntent(Intent(pay, PayActivity::class.java).putExtra("result", true))
        // Three or more checks, with each delayed retry let through by waitWithClock, must end in
        // a new failure dialog.
        waitWithClock { pay.checkCount >= 3 && ShadowDialog.getLatestDialog() !== methods }
        assertEquals("支付异常，如您已被扣款，请联系客服处理", dialogText())
        // a check whose request fails closes the waiting popup behind its failure dialog too
        val order = pay.orderNo
        // An unknown order number makes the check request itself fail rather than report the order
        // as unpaid.
        pay.orderNo = "no-such-order"
        controller.newIntent(Intent(pay, PayActivity::class.java).putExtra("result", true))
        waitWithClock { dialogText() == "订单不存在,支付异常，如您已被扣款，请联系客服处理" }
        // BasePopupView.dismiss() removes the view from its parent, so a null parent means the
        // waiting popup is gone.
        assertEquals(null, pay.loadingPopup!!.parent)
        pay.orderNo = order

        // Marks the real order paid on the server, so the next check finds it paid and the page
        // finishes with a toast.
        assertTrue(server.markOrderPaid(pay.orderNo))
        controller.newIntent(Intent(pay, PayActivity::class.java).putExtra("result", true))
        waitWithClock { pay.isFinishing }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
    }
}
