/*
 * Exercises the Meet feed in MainActivity against a shared server that the test also calls
 * directly over OkHttp. api sends JSON with the current token and returns the parsed envelope;
 * signIn caches login data per phone, sets the token and writes token, profile and common config
 * to DataStoreUtil before any activity opens. openFeed builds MainActivity and waits for
 * MeetFrag's first items, row scrolls to a position and waits for its holder, and
 * confirmLatestDialog waits for a dialog whose tvInfo holds some text and clicks its OK. Each test
 * then compares rows with server state for paging and refresh, likes, report and profile links,
 * flower and call costs, and top-up offers.
 */
package com.zaltavio.chat

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.cloud.tuikit.engine.call.TUICallObserver
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.MainActivity
import com.zaltavio.chat.ui.activity.PayActivity
import com.zaltavio.chat.ui.activity.ProfileActivity
import com.zaltavio.chat.ui.activity.ReportActivity
import com.zaltavio.chat.ui.adapter.PoViewHolder
import com.zaltavio.chat.ui.adapter.PoAdapterListener
import com.zaltavio.chat.ui.fragment.MeetFrag
import com.zaltavio.chat.util.LoadingLiveData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 8 to 10: the Meet feed, flowers on a post, calls from a post. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    /**
     * Kept in the companion because JUnit creates a new test instance for each test method.
     */
    companion object {
        /** Login data per phone: the server allows one SMS code a minute per phone. */
        private val logins = HashMap<String, String>()
    }

    private val http = OkHttpClient()
    /**
     * Bearer token for api; empty until signIn sets it.
     */
    private var token = ""
    private lateinit var server: stubs.server.ApiServer

    @Before
    fun server() {
        // Assigned before each test, so api can be called only after setup.
        server = TestServer.get()
    }

    @After
    fun settleApp() = settle()

    /** Calls the stand-in server as the signed-in member; returns the whole envelope. */
    private fun api(path: String, body: String? = null): JsonObject {
        // Every request carries the current token; when body is null it stays a GET.
        val req = Request.Builder().url(server.baseUrl() + "api/" + path).header("Authorization", "Bearer $token")
        if (body != null) req.post(body.toRequestBody("application/json".toMediaType()))
        // use closes the response; the body is parsed as one JSON object.
        return http.newCall(req.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Signs in through the server's SMS code and login, and stores what LoginCallback and GetConfigWorker store. */
    private fun signIn(phone: String): UserProfile {
        // getOrPut runs the SMS and login calls only the first time a phone is seen; later calls
        // reuse the saved data JSON.
        val data = logins.getOrPut(phone) {
            api("nono/smscode", """{"phoneNumber":"$phone"}""")
            // The code is read from the server's own record of what it issued.
            val code = server.lastSmsCode(phone)
            // data is kept as JSON text and parsed into a fresh profile on each call.
            api("nono/login", """{"phoneNumber":"$phone","smsCode":"$code"}""").get("data").toString()
        }
        val profile = Gson().fromJson(data, UserProfile::class.java)
        // The token must be non-null; it becomes the bearer for every later api call.
        token = profile.token!!
        val store = DataStoreUtil.instance!!
        store.putStringSync("token", token)
        store.putObjectSync("user_info", profile)
        // The config is fetched with the new token, so this line must follow the token assignment.
        store.putObjectSync("common_config", Gson().fromJson(api("nono/common/config").get("data"), CommonConfig::class.java))
        return profile
    }

    private fun openFeed(): Pair<MainActivity, MeetFrag> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Exactly one MeetFrag must be attached; single throws otherwise.
        val feed = main.supportFragmentManager.fragments.filterIsInstance<MeetFrag>().single()
        waitUntil { feed.adapter.items.isNotEmpty() }
        return main to feed
    }

    private fun MeetFrag.row(position: Int): PoViewHolder {
        // Scrolling makes RecyclerView lay out the position; its holder exists only after layout,
        // hence the wait.
        binding.rvList.scrollToPosition(position)
        waitUntil { binding.rvList.findViewHolderForAdapterPosition(position) != null }
        return binding.rvList.findViewHolderForAdapterPosition(position) as PoViewHolder
    }

    /**
     * Reads up to the first 50 post texts straight from the server, in server order.
     */
    private fun feedTexts(): List<String> =
        api("po/list?onlyMine=0&pageNum=1&pageSize=50").getAsJsonObject("data").getAsJsonArray("list").map { it.asJsonObject.get("poText").asString }

    private fun confirmLatestDialog(text: String) {
        // Polls until the latest dialog's tvInfo contains the text, which also waits out a dialog
        // that replaces an earlier one.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(Id.tvInfo)?.text?.toString()?.contains(text) == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(Id.btnOk).performClick()
    }

    @Test
    fun theFeedPagesThroughPostsAndRefreshShowsNewOnes() {
        signIn("13800000002")
        // Publishes until the server has at least 12 posts, so the feed has more than the 10 of
        // one page.
        while (feedTexts().size < 12) api("po/publish", """{"poText":"fill ${System.nanoTime()}","poImages":[]}""")
        val (_, feed) = openFeed()
        val newest = feedTexts()
        // The first page holds 10 items, matching the server's newest 10.
        waitUntil { feed.adapter.items.size == 10 }
        assertEquals(newest.take(10), feed.adapter.items.map { it.poText })
        // Showing row 9, the last of the first page, must load more items.
        feed.row(9)
        waitUntil { feed.adapter.items.size > 10 }
        // Across pages the feed keeps server order: its items equal the server's first n texts.
        assertEquals(newest.take(feed.adapter.items.size), feed.adapter.items.map { it.poText })

        api("po/publish", """{"poText":"fresh post","poImages":["seed/photo.png","seed/photo.png"]}""")
        // The refresh is played by calling the listener stored in SwipeRefreshLayout's private
        // mListener field.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(feed.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { feed.adapter.items.firstOrNull()?.poText == "fresh post" }
        val row = feed.row(0)
        assertEquals("fresh post", row.binding.titleText.text.toString())
        // The fresh post has two pictures, so its second picture card is shown.
        assertEquals(View.VISIBLE, row.binding.cardSecond.visibility)
        // the row recycled for a post without pictures shows none of the earlier ones
        feed.adapter.onBindViewHolder(row, 1)
        assertEquals(View.GONE, row.binding.cardSecond.visibility)
        // nor the earlier author's name for a post that has none
        PoAdapterListener(feed.adapter).onBind(row, 1, feed.adapter.items[1].copy(nickname = ""))
        assertEquals("", (row.binding.sectionTwo as TextView).text.toString())
    }

    @Test
    fun aLikeCountsOnTheRowAndOnTheServer() {
        signIn("13800000002")
        val (_, feed) = openFeed()
        val row = feed.row(0)
        val po = feed.adapter.items[0]
        val before = po.thumbs
        row.binding.iconBottom.performClick()
        // The row shows thumbs + 1 at once, before the server replies; 4 becomes 5.
        assertEquals((before + 1).toString(), row.binding.dateText.text.toString())
        // The server write completes later, so the test polls until this post's hasThumbed is 1.
        waitUntil {
            api("po/list?onlyMine=0&pageNum=1&pageSize=50").getAsJsonObject("data").getAsJsonArray("list")
                .map { it.asJsonObject }.first { it.get("poId").asLong == po.poId }.get("hasThumbed").asInt == 1
        }
    }

    @Test
    fun aRowOpensTheReportPageAndTheAuthorsProfile() {
        signIn("13800000002")
        val (main, feed) = openFeed()
        val row = feed.row(0)
        val author = feed.adapter.items[0].memberId
        // sectionThree opens ReportActivity; the default 0 makes a missing user_id fail the author
        // check.
        row.binding.sectionThree.performClick()
        val report = shadowOf(main).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        assertEquals(author, report.getLongExtra("user_id", 0))
        // The avatar opens ProfileActivity with the same author id.
        row.binding.avatarView.performClick()
        val profile = shadowOf(main).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(author, profile.getLongExtra("user_id", 0))
    }

    @Test
    fun aFlowerCostsCoinsAndPaysTheAuthor() {
        val me = signIn("13800000001")
        // The balance is read before any flower is sent.
        val coins = api("rights/my-assets").getAsJsonObject("data").get("coins").asInt
        val (_, feed) = openFeed()
        // A post by another member is chosen so the flower is paid to someone else.
        val index = feed.adapter.items.indexOfFirst { it.memberId != me.memberProfile!!.memberId }
        val row = feed.row(index)
        val flowers = feed.adapter.items[index].flowers
        row.binding.iconTop.performClick()
        // The first dialog is the cost confirmation; its OK sends the flower.
        confirmLatestDialog("送花需要消耗10金币")
        // The row's flower count shows flowers + 1.
        assertEquals((flowers + 1).toString(), row.binding.subtitleText.text.toString())
        confirmLatestDialog("送花成功")
        // The balance must drop by exactly 10.
        assertEquals(coins - 10, api("rights/my-assets").getAsJsonObject("data").get("coins").asInt)
    }

    @Test
    fun aFlowerWithoutCoinsOffersATopUp() {
        signIn("13900000201")
        val (main, feed) = openFeed()
        feed.row(0).binding.iconTop.performClick()
        // Two dialogs in turn: the cost prompt, then the shortage prompt, whose OK opens
        // PayActivity.
        confirmLatestDialog("送花需要消耗")
        confirmLatestDialog("您当前余额不足，无法送花")
        assertEquals(PayActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVideoCallIsCheckedConfirmedPlacedAndRecorded() {
        val me = signIn("13800000001")
        val calls = mutableListOf<String>()
        // The observer collects the id of each call that ends.
        TUICallEngine.createInstance(RuntimeEnvironment.getApplication()).addObserver(object : TUICallObserver() {
            override fun onCallEnd(callId: String, userIds: List<String>, mediaType: TUICallDefine.MediaType, role: TUICallDefine.Role, totalTimeMillis: Long) {
                calls += callId
            }
        })
        val (_, feed) = openFeed()
        val index = feed.adapter.items.indexOfFirst { it.memberId != me.memberProfile!!.memberId }
        val author = feed.adapter.items[index].memberId
        // The loading value is set false first so the wait below only passes on a new true.
        LoadingLiveData.liveData.value = false
        // The row's container places a video call after the cost dialog is confirmed.
        feed.row(index).binding.container.performClick()
        confirmLatestDialog("拨打视频电话需要消耗40金币/分钟")
        // At the call's end the caller's side records it, reads its reward, then raises the balance signal.
        waitUntil { calls.isNotEmpty() && LoadingLiveData.liveData.value == true }
        // The caller's side recorded the call: the server refuses a second record.
        assertEquals("通话已记录", api("trtc/record", """{"toMemberId":$author,"done":0,"callId":"${calls[0]}"}""").get("message").asString)
    }

    @Test
    fun aCallWithoutCoinsOffersATopUp() {
        signIn("13900000202")
        val (main, feed) = openFeed()
        // detailsLayout starts a call; without coins only the shortage dialog appears, and its OK
        // opens PayActivity.
        feed.row(0).binding.detailsLayout.performClick()
        confirmLatestDialog("您当前余额不足，请先去充值")
        assertEquals(PayActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
