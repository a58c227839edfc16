/*
 * Tests wallet pages, chat cards, the intimacy sheet, group notices, customer-service messages and
 * app-wide sign-out, freeze, screenshot and share-code handling against one shared API server.
 * Before each test, TestServer.get() starts the server if needed and clears the stored session.
 * After each test, settle drains in-flight requests and resets app-wide live data, so no test
 * inherits another's state. Data is set up through real API calls: signIn stores a session,
 * earnDiamonds pays a member by calls, and imAs and send fill the IM layer before a chat opens.
 * Pages are built with Robolectric, driven by clicks, and awaited by idling the main looper while
 * real threads answer.
 */
package com.zaltavio.chat

import android.content.Intent
import android.app.Activity
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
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
import com.zaltavio.chat.ui.activity.IceActivity
import com.zaltavio.chat.ui.activity.LoginActivity
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import binding2.CardBinding
import androidx.core.view.WindowCompat
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.DiaCountRequest
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.CoinActivity
import com.zaltavio.chat.ui.activity.CoinDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import binding2.GetMoneyBinding
import com.zaltavio.base.net.CanCallRequest
import com.zaltavio.base.net.CertificationRequest
import com.zaltavio.base.net.OrderRequest
import com.zaltavio.base.net.TrtcRecordRequest
import com.zaltavio.base.net.UpdateUserRequest
import com.zaltavio.chat.ui.activity.CertificationActivity
import com.zaltavio.chat.ui.activity.DiamondActivity
import com.zaltavio.chat.ui.activity.DiamondDetailActivity
import com.zaltavio.chat.ui.activity.GetMoneyActivity
import com.zaltavio.chat.ui.activity.ProfileActivity
import com.zaltavio.chat.ui.fragment.MineFrag
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.zaltavio.base.net.ReportRequest
import java.util.UUID

/** Jobs 25 to 33: wallet pages, chat cards, intimacy, groups, service widgets, app-wide events. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    /**
     * Each test starts signed out: get() empties the token and user info every time it is called,
     * not only when it starts the server.
     */
    @Before
    fun server() {
        TestServer.get()
    }

    /**
     * Runs after failing tests too, so a failure does not leave requests or live-data values for
     * the next test to pick up.
     */
    @After
    fun settleApp() = settle()


    /** Like waitUntil, but also lets delayed main-looper posts (retries) come due. */
    private fun waitWithClock(done: () -> Boolean) {
        // Uses a fixed 10 s limit. Unlike waitUntil, idleFor moves the looper clock ahead 200 ms
        // each round, so posts delayed by up to that much become due. There is no final idle once
        // done holds.
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    /**
     * Collects every TextView's text below this view, depth-first, including hidden views and
     * empty strings. Any other leaf view adds nothing.
     */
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
        // The balance arrives after a request, so the loop pumps the looper until the title shows
        // the 500 this newly signed-in phone is expected to hold.
        waitUntil { b.titleText.text.toString() == "500" }
        b.subtitleText.performClick()
        // A click only records the start in the shadow. The test builds the ledger from that
        // recorded intent so that its extras reach the page.
        val next = shadowOf(coins).nextStartedActivity
        assertEquals(CoinDetailActivity::class.java.name, next.component!!.className)
        val ledger = Robolectric.buildActivity(CoinDetailActivity::class.java, next).setup().get()
        waitUntil { ledger.findViewById<View>(Id.rvList).texts().contains("注册赠送") }
        // the page's white navigation bar gets dark icons
        assertTrue(WindowCompat.getInsetsController(ledger.window, ledger.window.decorView).isAppearanceLightNavigationBars)
    }

    /**
     * The peer is passed as the chatId extra. setup() runs create, start, resume and makes the
     * window visible.
     */
    private fun openChat(id: String) =
        Robolectric.buildActivity(TUIC2CChatActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TUIC2CChatActivity::class.java).putExtra("chatId", id)).setup().get()

    /**
     * Finds the first view of type T from the window's decor view down, so views added to the
     * window, such as popups, are found too.
     */
    private inline fun <reified T : View> Activity.shown(): T? = find(window.decorView, T::class.java)

    /**
     * Matches the view itself first, then searches children in order. A view that neither matches
     * nor is a group gives null.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? =
        if (type.isInstance(v)) type.cast(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    @Test
    fun flowerAndSparkCardsAreDrawnInTheChat() {
        // Signing in as 10002 makes the messages below come from 10002, so the chat opened with
        // 10001 holds them.
        imAs("10002")
        send("10001", """{"businessID":"flower_event","diamonds":"5"}""")
        // The audio and avatar are the string "null" and the photo list is empty, so this card has
        // no clip and no photos.
        send("10001", """{"businessID":"spark_event","sparkText":"听雨入睡","sparkAudio":"null","sparkImages":"","weight":"null","height":"165","cityName":"广州","age":"26","nickname":"小鹿","avatar":"null"}""")
        val chat = openChat("10001")
        waitUntil { chat.window.decorView.texts().containsAll(listOf("你送给了TA一朵花", "小鹿", "26岁，165，广州", "听雨入睡")) }
        val clip = TestServer.get().baseUrl() + "clip.mp3"
        // The media-player shadow only accepts a data source that has registered info, here a 3000
        // ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), ShadowMediaPlayer.MediaInfo(3000, 0))
        send("10003", """{"businessID":"spark_event","sparkText":"听海","sparkAudio":"$clip","sparkImages":"a.png,b.png","weight":"50kg","height":"165cm","cityName":"广州市","age":"31","nickname":"小鹿","avatar":"null"}""")
        val clipChat = openChat("10003")
        waitUntil { clipChat.window.decorView.withText("31岁，165cm，50kg，广州市") != null }
        // a clip keeps the card as wide as its photos, and its frames cycle while it plays
        val card = clipChat.window.decorView.withText("听海")!!.parent as View
        val photos = card.findViewById<ViewGroup>(Id.llImgs)
        // The second photo's right edge must lie within the photo row's width.
        assertTrue(photos.getChildAt(1).right <= photos.width)
        card.findViewById<View>(com.zaltavio.base.R.id.play_button).performClick()
        val ani = card.findViewById<View>(com.zaltavio.base.R.id.ani)
        // Samples the resource that the ani view's background came from three times, 200 ms of
        // looper time apart. Three distinct ids mean the frames changed at each step.
        val frames = (1..3).map { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); shadowOf(ani.background).createdFromResId }
        assertEquals(3, frames.toSet().size)
        // a height and weight sent as numbers are shown as text too
        send("10004", """{"businessID":"spark_event","sparkText":"听风","sparkAudio":"null","sparkImages":"","weight":50,"height":165,"cityName":"广州","age":"26","nickname":"小鹿","avatar":"null"}""")
        val numbers = openChat("10004")
        // Only the start of the line is checked, because numeric height and weight may be shown
        // differently from string ones.
        waitUntil { numbers.window.decorView.texts().let { it.contains("听风") && it.any { t -> t.startsWith("26岁，165") } } }
    }

    @Test
    fun theIntimacySheetListsTheLevelsAndOpensTheRuler() {
        signIn()
        imAs("10001")
        val chat = openChat("10002")
        // The title bar's right group opens the intimacy sheet, which appears asynchronously,
        // hence the wait below.
        chat.shown<TitleBarLayout>()!!.rightGroup.performClick()
        waitUntil { chat.shown<IntimacyBottomPopup>() != null }
        val sheet = chat.shown<IntimacyBottomPopup>()!!
        assertTrue(sheet.findViewById<TextView>(Id.tvInfo).text.startsWith("当前亲密度为"))
        assertTrue(sheet.texts().containsAll(listOf("相识", "好友", "挚友", "恋人")))
        sheet.findViewById<View>(IdRes.tvRuler).performClick()
        waitUntil { chat.shown<RulerCenterPopup>() != null }
        // The ruler opened from the sheet must list the 2000 level.
        assertTrue(chat.shown<RulerCenterPopup>()!!.texts().contains("2000亲密度"))
    }

    @Test
    fun groupNoticeIsOpenedFromGroupInfoAndEdited() {
        // setCanManage(true) lets this member edit; the next test leaves it unset.
        val group = GroupProfileBean().apply { groupID = "g1"; notification = "周五聚会"; setCanManage(true) }
        val app = RuntimeEnvironment.getApplication()
        val info = Robolectric.buildActivity(GroupInfoActivity::class.java, Intent(app, GroupInfoActivity::class.java).putExtra("groupInfo", group)).setup().get()
        waitUntil { info.window.decorView.texts().any { it.contains("周五聚会") } }
        // This local version shadows the top-level withText and matches text that contains t
        // rather than equals it, since the row's text may hold more than the notice.
        fun View.withText(t: String): View? = if (this is TextView && text.contains(t)) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(t) } }
        info.window.decorView.withText("周五聚会")!!.performClick()
        val next = shadowOf(info).nextStartedActivity
        assertEquals(GroupNoticeActivity::class.java.name, next.component!!.className)
        val notice = Robolectric.buildActivity(GroupNoticeActivity::class.java, next).setup().get()
        val edit = notice.findViewById<EditText>(com.tencent.qcloud.tuikit.tuichat.R.id.group_notice_text)
        assertEquals("周五聚会", edit.text.toString())
        val bar = notice.findViewById<TitleBarLayout>(com.tencent.qcloud.tuikit.tuichat.R.id.group_notice_title_bar)
        // The first click of the right group enters edit mode. From then on, clicks alternate
        // between saving and editing again.
        bar.rightGroup.performClick()
        // entering edit mode opens the keyboard
        assertTrue(shadowOf(notice.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        edit.setText("周六聚会")
        bar.rightGroup.performClick()
        // getGroupNotification reads the notice saved for group g1.
        assertEquals("周六聚会", GroupProfilePresenter.getGroupNotification("g1"))
        // changing it back is a change too
        bar.rightGroup.performClick()
        edit.setText("周五聚会")
        bar.rightGroup.performClick()
        // The second save writes back the value the page opened with and must still reach the
        // presenter.
        assertEquals("周五聚会", GroupProfilePresenter.getGroupNotification("g1"))
    }

    @Test
    fun aMemberWhoCannotManageTheGroupCannotEditItsNotice() {
        val group = GroupProfileBean().apply { groupID = "g2"; notification = "周五聚会" }
        val app = RuntimeEnvironment.getApplication()
        val notice = Robolectric.buildActivity(GroupNoticeActivity::class.java, Intent(app, GroupNoticeActivity::class.java).putExtra("groupInfo", group)).setup().get()
        notice.findViewById<TitleBarLayout>(com.tencent.qcloud.tuikit.tuichat.R.id.group_notice_title_bar).rightGroup.performClick()
        // Without manage rights, the edit click leaves the field unable to take focus.
        assertFalse(notice.findViewById<EditText>(com.tencent.qcloud.tuikit.tuichat.R.id.group_notice_text).isFocusable)
    }

    @Test
    fun customerServiceShowsStreamedTextAndBranchOptions() {
        imAs("10001")
        // The content carries bold markers, which the page is expected to remove before showing
        // the text.
        send("@customer_service_account", """{"businessID":"stream_text","content":"**您好**，请问有什么可以帮您？","src":1}""")
        send("@customer_service_account", """{"businessID":"tasks_branch","head":"请选择问题类型","optionType":1,"itemList":[{"content":"充值问题"},{"content":"提现问题"}]}""")
        val chat = openChat("@customer_service_account")
        // Right after opening, the streamed text is not yet fully shown: it is revealed over time
        // by delayed posts.
        assertTrue(chat.window.decorView.texts().none { it.contains("请问有什么可以帮您？") })
        // waitWithClock is needed because those delayed posts only come due as the looper clock
        // advances.
        waitWithClock { chat.window.decorView.texts().let { t -> t.any { it.contains("请问有什么可以帮您？") } && t.containsAll(listOf("请选择问题类型", "充值问题", "提现问题")) } }
        assertTrue(chat.window.decorView.texts().none { it.contains("**") })
    }

    @Test
    fun beingKickedOfflineSignsOutToTheSignInPage() {
        signIn()
        imAs("10001")
        // Triggers the IM layer's kicked-offline callback as a server push would.
        V2TIMManager.getInstance().simulateKickedOffline()
        val app = RuntimeEnvironment.getApplication()
        // peek leaves the intent in place. The wait ends once the sign-in page is the next started
        // activity.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        // Sign-out also clears the stored user info, which happens after the page start, hence a
        // second wait.
        waitUntil { DataStoreUtil.instance!!.getStringSync("user_info").isEmpty() }
    }

    @Test
    fun aMemberFrozenWhileSignedInIsSentToTheFrozenNoticeOnce() {
        // The member is reported three times below; the test expects the server to freeze them
        // then.
        val me = signIn("13900005006")
        for (reporter in listOf("13900005007", "13900005008", "13900005009")) {
            signIn(reporter)
            runBlocking { ApiCaller.getApi().reportMember(ReportRequest(me.memberProfile!!.memberId, 2, "骗钱", emptyList())) }
        }
        // Each reporter's signIn replaced the stored session, so the frozen member's token and
        // profile are put back before the main screen opens.
        DataStoreUtil.instance!!.putStringSync("token", me.token)
        DataStoreUtil.instance!!.putObjectSync("user_info", me)
        val main = openMain()
        // The fifth tab's requests get the frozen-account server code, which opens IceActivity.
        main.tab(4)
        val app = RuntimeEnvironment.getApplication()
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == IceActivity::class.java.name }
        // Lets the remaining requests and their main-thread work run, so any second notice would
        // be started before the count.
        settle()
        // Drains every started activity until none is left, keeping only frozen-notice pages.
        val notices = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component!!.className == IceActivity::class.java.name }.toList()
        assertEquals(1, notices.size)
        assertTrue(notices[0].getStringExtra("info")!!.startsWith("账号已被冻结至"))
        // The toast must carry the same text as the notice's info extra.
        assertEquals(notices[0].getStringExtra("info"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shotDisableBlocksScreenshotsOnEveryPage() {
        signIn()
        val open = Robolectric.buildActivity(CoinActivity::class.java).setup().get()
        // FLAG_SECURE is unset while the stored shot_disable flag is absent.
        assertEquals(0, open.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        DataStoreUtil.instance!!.putBooleanSync("shot_disable", true)
        val blocked = Robolectric.buildActivity(CoinActivity::class.java).setup().get()
        // Only a page created after the flag is stored is checked; the first page is left as it
        // was.
        assertTrue(blocked.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    /**
     * [phone]'s member earns 200 diamonds a call the way the server pays them: 13900005001 buys coins
     * (paid by the test's own payment callback) and makes [calls] connected video calls to them.
     */
    private fun earnDiamonds(phone: String, calls: Int) {
        val server = TestServer.get() // before the sign-ins: get() signs out
        // The earner signs in first only to learn their member id.
        val to = signIn(phone).memberProfile!!.memberId
        signIn("13900005001")
        val api = ApiCaller.getApi()
        runBlocking {
            // The coin order is created, then marked paid on the server by its order number, so
            // the payer has coins for the calls.
            server.markOrderPaid(api.buyCoins(OrderRequest(3, 2)).body()!!.data!!.orderNo)
            repeat(calls) {
                // Each call is checked first and then recorded as connected with a new random id,
                // so no two records share one.
                api.checkCanCall(CanCallRequest(to, "video"))
                api.recordVideoCall(TrtcRecordRequest(to, 1, UUID.randomUUID().toString()))
            }
        }
        // Signing the earner back in leaves the test on their session.
        signIn(phone)
    }

    /** The diamond page as the Mine tab's diamond count opens it, with a count not yet loaded. */
    private fun diamondPage() = Robolectric.buildActivity(DiamondActivity::class.java, Intent().putExtra("diamonds", "0")).setup().get()

    /**
     * Reads the signed-in member's assets straight from the API, bypassing any page.
     */
    private fun assets() = runBlocking { ApiCaller.getApi().getMyAssets().body()!!.data!! }

    @Test
    fun diamondsAreExchangedForCoinsThroughTheDialog() {
        // One call earns 200 diamonds, the most the dialog should allow.
        earnDiamonds("13900005002", 1)
        val page = diamondPage()
        waitUntil { page.binding.titleText.text.toString() == "200" }
        page.binding.cancelButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val count = dialog.findViewById<EditText>(Id.etCount)
        // 300 exceeds the 200 held, so the exchange is refused with a toast.
        count.setText("300")
        dialog.findViewById<View>(Id.btnOk).performClick()
        assertEquals("兑换数量不能大于200", ShadowToast.getTextOfLatestToast())
        // an amount too long for an Int gets the same answer
        ShadowToast.reset()
        // Eleven digits exceed Int's maximum of 2147483647, yet the answer must match the
        // over-balance one.
        count.setText("99999999999")
        dialog.findViewById<View>(Id.btnOk).performClick()
        assertEquals("兑换数量不能大于200", ShadowToast.getTextOfLatestToast())
        count.setText("100")
        dialog.findViewById<View>(Id.btnOk).performClick()
        assertFalse(dialog.isShowing)
        waitUntil { ShadowToast.getTextOfLatestToast() == "兑换成功" && page.binding.titleText.text.toString() == "100" }
        // Exchanging 100 leaves 100 diamonds, and the member, who held no coins, ends with 100.
        assertEquals(100 to 100, assets().let { it.diamonds to it.coins })
        // Ten more exchanges of 1 each add ledger entries beyond the first page's ten.
        runBlocking { repeat(10) { ApiCaller.getApi().convertDiamondsToCoins(DiaCountRequest(1)) } }
        page.binding.footerText.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(DiamondDetailActivity::class.java.name, next.component!!.className)
        val ledger = Robolectric.buildActivity(DiamondDetailActivity::class.java, next).setup().get()
        waitUntil { ledger.window.decorView.texts().contains("兑换金币") }
        // the page held more than the ten shown: the rest come from it, not from another request
        waitUntil { ledger.adapter.itemCount == 10 }
        // hasMore shows that the page knows more entries exist beyond those shown.
        assertTrue(ledger.hasMore)
    }

    @Test
    fun aCertifiedMemberCashesOutATierAndItsDiamondsAreFrozen() {
        // Twenty-five calls at 200 each make 5000 diamonds.
        earnDiamonds("13900005003", 25)
        val uncertified = diamondPage()
        waitUntil { uncertified.binding.titleText.text.toString() == "5000" }
        // An uncertified member's cash-out goes through a dialog whose OK starts certification.
        uncertified.binding.okButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(Id.btnOk).performClick()
        val certify = shadowOf(uncertified).nextStartedActivity
        assertEquals(CertificationActivity::class.java.name, certify.component!!.className)
        // The default of true makes the check fail if the inInit extra is missing.
        assertFalse(certify.getBooleanExtra("inInit", true))

        runBlocking { ApiCaller.getApi().submitCertification(CertificationRequest("张三", "11010519491231002X", "4111111111111111", "工商银行", "北京支行")) }
        val page = diamondPage()
        // Only a page created after the certification was submitted is expected to see it.
        waitUntil { page.isCertified }
        page.binding.okButton.performClick()
        val cash = Robolectric.buildActivity(GetMoneyActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val b = cash.binding as GetMoneyBinding
        waitUntil { b.llHolder.childCount == 3 }
        // The second of the three tiers is the 5000 one, as the confirm text shows.
        b.llHolder.getChildAt(1).performClick()
        b.btnCash.performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("确定将5000钻石兑现吗？", confirm.findViewById<TextView>(Id.tvInfo).text.toString())
        confirm.findViewById<View>(Id.btnOk).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "兑现申请已提交，请等待打款" && b.tvTotal.text.toString() == "钻石余额：¥ 0" }
        // Cashing out moves the diamonds from the balance to frozen, rather than removing them.
        assertEquals(0 to 5000, assets().let { it.diamonds to it.frozenDiamonds })
        // the diamond pages behind reload on the cash-out's signal
        waitUntil { listOf(uncertified, page).all { it.binding.subtitleText.text.toString() == "可用余额0, 已冻结5000" } }
    }

    /**
     * The AppLifecycleObserver that this test's App registered: every App of the sandbox adds one
     * to the one process lifecycle, and older ones would take a shared clip first.
     */
    @Suppress("UNCHECKED_CAST")
    private fun appObserver(app: App): AppLifecycleObserver {
        // Reads LifecycleRegistry's private observerMap from the process lifecycle by reflection.
        // It iterates as entries keyed by observer.
        val map = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(ProcessLifecycleOwner.get().lifecycle) as Iterable<Map.Entry<Any, Any>>
        val owner = AppLifecycleObserver::class.java.getDeclaredField("app").apply { isAccessible = true }
        // single throws unless exactly one observer holds this App in its private app field.
        return map.map { it.key }.filterIsInstance<AppLifecycleObserver>().single { owner.get(it) === app }
    }

    @Test
    fun aCopiedShareCodeOpensThatProfileWhenTheAppComesBack() {
        val me = signIn("13900005004").memberProfile!!.memberId
        // The nickname gives the test a value to wait for once the Mine tab loads the profile.
        runBlocking { ApiCaller.getApi().updateMember(UpdateUserRequest(nickName = "分享者", personalities = mutableListOf(), likes = mutableListOf())) }
        val main = openMain()
        main.tab(4)
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFrag>().single()
        waitUntil { mine.viewModel.profile?.nickname == "分享者" }
        mine.binding.btnShare.performClick()
        // Confirming the share dialog is what copies the code that a return to the app reads.
        ShadowDialog.getLatestDialog().findViewById<View>(Id.btnOk).performClick()
        val app = RuntimeEnvironment.getApplication() as App
        // profiles opened on a return to the app (app-wide events of earlier tests may start other pages)
        fun profilesOnReturn() = appObserver(app).onStart(ProcessLifecycleOwner.get()).let {
            generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component!!.className == ProfileActivity::class.java.name }.toList()
        }
        // The profile opened carries the sharer's own member id in user_id; an intent without the
        // extra would read as 0.
        assertEquals(listOf(me), profilesOnReturn().map { it.getLongExtra("user_id", 0) })
        // the code is used once: the next return opens nothing
        assertEquals(0, profilesOnReturn().size)
    }
}
