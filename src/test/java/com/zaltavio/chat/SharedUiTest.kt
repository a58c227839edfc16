/*
 * Robolectric tests check shared widgets: the safety dialog's timed OK button, the photo picker
 * grid inside ReportActivity, and the birthday and city pickers that InfoActivity opens. Timed
 * behaviour is driven by advancing the main looper's clock instead of waiting. The InfoActivity
 * tests first sign in and store the server's common config, then find the picker views by tag in
 * the activity window and compare them with the calendar and the view model.
 */
package com.zaltavio.chat

import android.os.Looper
import android.widget.Button
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.photopicker.MediaViewHolder
import app.photopicker.PhotoDragCallback
import binding2.ActivityReportBinding
import com.luck.picture.lib.entity.LocalMedia
import android.widget.NumberPicker
import com.lxj.xpopupext.bean.City
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.InfoActivity
import com.zaltavio.chat.ui.activity.ReportActivity
import kotlinx.coroutines.runBlocking
import java.util.Calendar
import com.zaltavio.chat.ui.activity.SafeActivity
import com.zaltavio.chat.util.ChatDialogUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Shared UI rules: the safety pledge's countdown, the photo grid picker, and InfoActivity's birthday and city pickers (XPopupExt stand-ins). */
@RunWith(RobolectricTestRunner::class)
class SharedUiTest {
    @Before
    fun server() {
        TestServer.get()
    }

    @After
    fun settleApp() = settle()

    @Test
    fun theSafetyPledgeUnlocksItsButtonWhenTheCountdownEnds() {
        val activity = Robolectric.buildActivity(SafeActivity::class.java).setup().get()
        // The dialog is shown with false as its second argument, on a plain SafeActivity.
        ChatDialogUtil.showSafeDialog(activity, false)
        val dialog = ShadowDialog.getLatestDialog()
        val ok = dialog.findViewById<Button>(R.id.btnOk)
        // After 3 simulated seconds, the button is still locked and its label still counts down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(ok.isEnabled)
        assertTrue(ok.text.toString(), ok.text.toString().startsWith("请阅读"))
        // Another 8 seconds, 11 in all, pass the end of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertTrue(ok.isEnabled)
        assertEquals("好的", ok.text.toString())
        ok.performClick()
        assertFalse(dialog.isShowing)
    }

    /**
     * Only path and MIME type are set, which is all the grid reads in this test.
     */
    private fun photo(name: String) = LocalMedia().apply { path = "/sdcard/$name.jpg"; mimeType = "image/jpeg" }

    @Test
    fun thePhotoGridAddsRemovesAndReorders() {
        val page = Robolectric.buildActivity(ReportActivity::class.java, Intent().putExtra("user_id", 10002L)).setup().get()
        // The binding is cast to ActivityReportBinding to reach the picker view.
        val picker = (page.binding as ActivityReportBinding).picker
        val rv = picker.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Measures at width 1080 with height capped at 2000, then idles so pending adapter posts
        // apply; each change is followed by this so holders exist for the new positions.
        fun layout() { rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST)); rv.layout(0, 0, 1080, rv.measuredHeight); shadowOf(Looper.getMainLooper()).idle() }
        fun cell(i: Int) = rv.findViewHolderForAdapterPosition(i) as MediaViewHolder
        layout()
        // An empty picker holds one cell, the add cell.
        assertEquals(1, rv.adapter!!.itemCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        cell(0).thumbnail.performClick()
        assertTrue(shadowOf(page).nextStartedActivity != null)
        // the gallery returns three photos through the picker's listener
        picker.adapter!!.callback.onResult(arrayListOf(photo("a"), photo("b"), photo("c")))
        layout()
        // Three photos plus the add cell make four.
        assertEquals(4, rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, cell(0).deleteView.visibility)
        // The add cell, now at position 3, keeps its delete button invisible.
        assertEquals(View.INVISIBLE, cell(3).deleteView.visibility)
        // Deleting position 1 removes photo b, leaving a and c and three cells.
        cell(1).deleteView.performClick()
        layout()
        assertEquals(listOf("/sdcard/a.jpg", "/sdcard/c.jpg"), picker.data!!.map { it.path })
        assertEquals(3, rv.adapter!!.itemCount)
        // a drag of the first photo onto the second swaps them; dropping on the add cell does nothing
        val drag = PhotoDragCallback(picker)
        // Moving cell 0 onto cell 1 is accepted and swaps a and c.
        assertTrue(drag.onMove(rv, cell(0), cell(1)))
        layout()
        // Position 2 is now the add cell, so this move leaves the order as c, a.
        drag.onMove(rv, cell(1), cell(2))
        assertEquals(listOf("/sdcard/c.jpg", "/sdcard/a.jpg"), picker.data!!.map { it.path })
    }

    /** Signs [phone] in and stores the common config as GetConfigWorker does. */
    private fun signInAs(phone: String) = signIn(phone).also {
        // Stores the config under common_config before any InfoActivity is built.
        DataStoreUtil.instance!!.putObjectSync("common_config", runBlocking { ApiCaller.getApi().getCommonConfig().body()!!.data!! })
    }

    /**
     * Searches the whole window, because the picker views are not in the activity's binding.
     */
    private fun <V : View> InfoActivity.tagged(tag: String): V = window.decorView.findViewWithTag(tag)

    @Test
    fun theBirthdayPickerOffersAges18To100AndFillsTheForm() {
        signInAs("13900007001")
        val info = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        info.binding.ivBirthday.performClick()
        val year = info.tagged<NumberPicker>("year")
        val now = Calendar.getInstance()
        // For a current year Y, the wheel runs from Y minus 100 to Y minus 18 and starts on Y
        // minus 18.
        assertEquals(now[Calendar.YEAR] - 100, year.minValue)
        assertEquals(now[Calendar.YEAR] - 18, year.maxValue)
        assertEquals(now[Calendar.YEAR] - 18, year.value)
        // Confirming without scrolling picks the date exactly 18 years before today.
        info.tagged<View>("btnConfirm").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val latest = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        val y = latest[Calendar.YEAR]; val m = latest[Calendar.MONTH] + 1; val d = latest[Calendar.DAY_OF_MONTH]
        // The label writes month and day unpadded, while the stored value pads them, so month 3
        // and day 7 become 03 and 07.
        assertEquals("${y}年${m}月${d}日", info.binding.tvBirthday.text.toString())
        assertEquals(String.format("%d-%02d-%02d", y, m, d), info.viewModel.birthday)
    }

    @Test
    fun theCityPickerShowsTheServersCitiesAndFillsTheForm() {
        signInAs("13900007002")
        val info = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        // The city list loads from the server asynchronously, so the picker is opened only after
        // it arrives.
        waitUntil { info.viewModel.cities.isNotEmpty() }
        info.binding.ivLive.performClick()
        val provinces = info.viewModel.cities.map { it as City }
        // The first wheel lists every province label in the view model's order.
        assertEquals(provinces.map { it.label }, info.tagged<NumberPicker>("options1").displayedValues.toList())
        info.tagged<View>("btnConfirm").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming without scrolling picks the first province, its first city and its first
        // area, or an empty area label if the city has none.
        val p = provinces[0]; val c = p.children[0]; val a = c.children.firstOrNull()?.label ?: ""
        assertEquals("${p.label} ${c.label} $a", info.binding.tvLive.text.toString())
        // The stored province is the province's value parsed as an Int.
        assertEquals(p.value.toInt(), info.viewModel.province)
    }
}
