package com.zaltavio.chat

import android.content.Intent
import android.app.Activity
import android.view.WindowManager
import app.intimacy.model.LevelInfo
import app.intimacy.popup.IntimacyBottomPopup
import app.intimacy.popup.RulerCenterPopup
import app.resids.IdRes
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupInfoActivity
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupNoticeActivity
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupProfilePresenter
import com.zaltavio.base.util.LiveDataHub
import com.zaltavio.chat.ui.activity.IceActivity
import com.zaltavio.chat.ui.activity.LoginActivity
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import binding2.CardBinding
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.CoinActivity
import com.zaltavio.chat.ui.activity.CoinDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 25 to 33: wallet pages, chat cards, intimacy, groups, service widgets, app-wide events. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @Before
    fun server() {
        TestServer.get()
    }


    /** Like waitUntil, but also lets delayed main-looper posts (retries) come due. */
    private fun waitWithClock(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun coinPageShowsTheBalanceAndOpensTheLedger() {
        signIn("13800000002")
        val coins = Robolectric.buildActivity(CoinActivity::class.java).setup().get()
        val b = coins.binding as CardBinding
        waitUntil { b.titleText.text.toString() == "500" }
        b.subtitleText.performClick()
        val next = shadowOf(coins).nextStartedActivity
        assertEquals(CoinDetailActivity::class.java.name, next.component!!.className)
        val ledger = Robolectric.buildActivity(CoinDetailActivity::class.java, next).setup().get()
        waitUntil { ledger.findViewById<View>(Id.rvList).texts().contains("注册赠送") }
    }

    private fun imAs(id: String) {
        V2TIMManager.getInstance().login(id, "sig", null)
        waitUntil { V2TIMManager.getInstance().loginUser == id }
    }

    private fun send(to: String, json: String) {
        val mm = V2TIMManager.getMessageManager()
        mm.sendMessage(mm.createCustomMessage(json.toByteArray()), to, null, 2, false, null, null)
    }

    private fun openChat(id: String) =
        Robolectric.buildActivity(TUIC2CChatActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TUIC2CChatActivity::class.java).putExtra("chatId", id)).setup().get()

    private inline fun <reified T : View> Activity.shown(): T? = find(window.decorView, T::class.java)

    private fun <T : View> find(v: View, type: Class<T>): T? =
        if (type.isInstance(v)) type.cast(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    @Test
    fun flowerAndSparkCardsAreDrawnInTheChat() {
        imAs("10002")
        send("10001", """{"businessID":"flower_event","diamonds":"5"}""")
        send("10001", """{"businessID":"spark_event","sparkText":"听雨入睡","sparkAudio":"null","sparkImages":"","weight":"null","height":"165","cityName":"广州","age":"26","nickname":"小鹿","avatar":"null"}""")
        val chat = openChat("10001")
        waitUntil { chat.window.decorView.texts().containsAll(listOf("你送给了TA一朵花", "小鹿", "26岁，165，广州", "听雨入睡")) }
    }

    @Test
    fun theIntimacySheetListsTheLevelsAndOpensTheRuler() {
        signIn()
        imAs("10001")
        val chat = openChat("10002")
        chat.shown<TitleBarLayout>()!!.rightGroup.performClick()
        waitUntil { chat.shown<IntimacyBottomPopup>() != null }
        val sheet = chat.shown<IntimacyBottomPopup>()!!
        assertTrue(sheet.findViewById<TextView>(Id.tvInfo).text.startsWith("当前亲密度为"))
        assertTrue(sheet.texts().containsAll(listOf("相识", "好友", "挚友", "恋人")))
        sheet.findViewById<View>(IdRes.tvRuler).performClick()
        waitUntil { chat.shown<RulerCenterPopup>() != null }
        assertTrue(chat.shown<RulerCenterPopup>()!!.texts().contains("2000亲密度"))
    }

    @Test
    fun groupNoticeIsOpenedFromGroupInfoAndEdited() {
        val group = GroupProfileBean().apply { groupID = "g1"; notification = "周五聚会"; setCanManage(true) }
        val app = RuntimeEnvironment.getApplication()
        val info = Robolectric.buildActivity(GroupInfoActivity::class.java, Intent(app, GroupInfoActivity::class.java).putExtra("groupInfo", group)).setup().get()
        waitUntil { info.window.decorView.texts().any { it.contains("周五聚会") } }
        fun View.withText(t: String): View? = if (this is TextView && text.contains(t)) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(t) } }
        info.window.decorView.withText("周五聚会")!!.performClick()
        val next = shadowOf(info).nextStartedActivity
        assertEquals(GroupNoticeActivity::class.java.name, next.component!!.className)
        val notice = Robolectric.buildActivity(GroupNoticeActivity::class.java, next).setup().get()
        val edit = notice.findViewById<EditText>(com.tencent.qcloud.tuikit.tuichat.R.id.group_notice_text)
        assertEquals("周五聚会", edit.text.toString())
        val bar = notice.findViewById<TitleBarLayout>(com.tencent.qcloud.tuikit.tuichat.R.id.group_notice_title_bar)
        bar.rightGroup.performClick()
        edit.setText("周六聚会")
        bar.rightGroup.performClick()
        assertEquals("周六聚会", GroupProfilePresenter.getGroupNotification("g1"))
    }

    @Test
    fun customerServiceShowsStreamedTextAndBranchOptions() {
        imAs("10001")
        send("@customer_service_account", """{"businessID":"stream_text","content":"**您好**，请问有什么可以帮您？","src":1}""")
        send("@customer_service_account", """{"businessID":"tasks_branch","head":"请选择问题类型","optionType":1,"itemList":[{"content":"充值问题"},{"content":"提现问题"}]}""")
        val chat = openChat("@customer_service_account")
        assertTrue(chat.window.decorView.texts().none { it.contains("请问有什么可以帮您？") })
        waitWithClock { chat.window.decorView.texts().let { t -> t.any { it.contains("请问有什么可以帮您？") } && t.containsAll(listOf("请选择问题类型", "充值问题", "提现问题")) } }
        assertTrue(chat.window.decorView.texts().none { it.contains("**") })
    }

    @Test
    fun beingKickedOfflineSignsOutToTheSignInPage() {
        signIn()
        imAs("10001")
        V2TIMManager.getInstance().simulateKickedOffline()
        val app = RuntimeEnvironment.getApplication()
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        waitUntil { DataStoreUtil.instance!!.getStringSync("user_info").isEmpty() }
    }

    @Test
    fun aFrozenCodeToastOpensTheFrozenNotice() {
        signIn()
        Robolectric.buildActivity(CoinActivity::class.java).setup()
        val app = RuntimeEnvironment.getApplication()
        LiveDataHub.toastEvent.postValue(LevelInfo().apply { level = 1004; title = "账号已被冻结" })
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == IceActivity::class.java.name }
        assertEquals("账号已被冻结", shadowOf(app).nextStartedActivity.getStringExtra("info"))
        assertEquals("账号已被冻结", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shotDisableBlocksScreenshotsOnEveryPage() {
        signIn()
        val open = Robolectric.buildActivity(CoinActivity::class.java).setup().get()
        assertEquals(0, open.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        DataStoreUtil.instance!!.putBooleanSync("shot_disable", true)
        val blocked = Robolectric.buildActivity(CoinActivity::class.java).setup().get()
        assertTrue(blocked.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }
}
