/*
 * Robolectric tests sign members in against the shared TestServer and walk the Star and Mine tabs,
 * a profile, and the follow, fan, visitor, spark-record and diamond pages. They check list rows,
 * started intents and server state. A list is read by laying its RecyclerView out on a 1080 by
 * 6000 screen, so that many rows get child views, and then searching those rows by the text of
 * their TextViews. Each direct ApiCaller request is preceded by a signIn, so the request runs as
 * that phone's member. Data one member creates this way is then checked through another member's
 * UI.
 */
package com.zaltavio.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.CommitBottleRequest
import com.zaltavio.base.net.CommitPoRequest
import com.zaltavio.base.net.DelPoRequest
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.DiamondDetailActivity
import com.zaltavio.chat.ui.activity.FollowActivity
import com.zaltavio.chat.ui.activity.MainActivity
import com.zaltavio.chat.ui.activity.ProfileActivity
import com.zaltavio.chat.ui.activity.StarActivity
import com.zaltavio.chat.ui.activity.VisitActivity
import com.zaltavio.chat.ui.adapter.PostViewHolder
import com.zaltavio.chat.ui.adapter.ProfileTopAdapter
import com.zaltavio.chat.ui.adapter.ProfileViewHolder
import com.zaltavio.chat.ui.adapter.StarItem
import com.zaltavio.chat.ui.adapter.StarItemViewHolder
import com.zaltavio.chat.ui.adapter.StarListAdapter
import com.zaltavio.chat.ui.fragment.MineFrag
import com.zaltavio.chat.ui.fragment.StarFragment
import com.zaltavio.chat.ui.fragment.StarLatestFrag
import com.zaltavio.chat.ui.fragment.StarRecommendFrag
import com.zaltavio.chat.ui.view.CustomToolbar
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

/** Jobs 12 to 16: the Star tab, a member's profile, the Mine tab, spark records, fans, follows and visitors. */
@RunWith(RobolectricTestRunner::class)
class MembersTest {
    @Before
    fun server() {
        TestServer.get()
    }

    @After
    fun settleApp() = settle()


    /**
     * Runs the main-looper tasks that are already due, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lays the list out on a tall screen and gives its rows. */
    private fun RecyclerView.rows(): List<View> {
        // Idles first so adapter updates posted to the main looper are applied before measuring.
        idle()
        // The tall exact height lets the RecyclerView lay out many rows at once; a row below 6000
        // would get no view and could not be found.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        // Only attached children are returned, in layout order.
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Walks the view tree depth first, so nested labels inside a row are collected; views that are
     * neither TextView nor ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches by substring and returns the first row with any label containing the text, or null.
     */
    private fun RecyclerView.rowWith(text: String): View? = rows().firstOrNull { r -> texts(r).any { text in it } }

    /**
     * Reads the application's shadow, so activity starts from any activity or fragment are seen;
     * each call consumes one recorded intent.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Consumes the next started intent, so it must follow straight after the click that opens the
     * chat.
     */
    private fun assertChat(memberId: String) {
        val chat = nextStarted()!!
        assertEquals(TUIC2CChatActivity::class.java.name, chat.component!!.className)
        assertEquals(memberId, chat.getStringExtra("chatId"))
    }

    private fun openTab(index: Int): MainActivity {
        // Builds a fresh MainActivity on every call.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Tab buttons are the children of the view tagged TAG_CONTAINER; the tests use 2 for the
        // Star tab and 4 for Mine.
        main.binding.tabs.findViewWithTag<ViewGroup>("TAG_CONTAINER").getChildAt(index).performClick()
        idle()
        return main
    }

    private fun openMine(): MineFrag {
        // single() fails unless the tab created exactly one MineFrag.
        val mine = openTab(4).supportFragmentManager.fragments.filterIsInstance<MineFrag>().single()
        // Waiting for more than one row means the list holds something beyond its first, header
        // row.
        waitUntil { mine.binding.rvList.rows().size > 1 }
        return mine
    }

    private fun profileOf10001(): ProfileActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java).putExtra("user_id", 10001L)
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
    }

    @Test
    fun starTabListsRecommendedAndNewestMembersAndSayHiOpensAChat() {
        signIn("13800000001")
        val star = openTab(2).supportFragmentManager.fragments.filterIsInstance<StarFragment>().single()
        val recommend = star.childFragmentManager.fragments.filterIsInstance<StarRecommendFrag>().single()
        // The absence check runs only after the expected member has loaded, so an empty list
        // cannot pass it.
        waitUntil { (recommend.binding!!.rvList as RecyclerView).rowWith("阿杰") != null }
        assertEquals(null, (recommend.binding!!.rvList as RecyclerView).rowWith("小鹿"))

        // Page 1 of the pager holds StarLatestFrag, which is looked up only after the switch and
        // an idle.
        star.binding.viewPager.currentItem = 1
        idle()
        val latest = star.childFragmentManager.fragments.filterIsInstance<StarLatestFrag>().single()
        waitUntil { (latest.binding!!.rvList as RecyclerView).rowWith("晴天") != null }
        val row = (latest.binding!!.rvList as RecyclerView).rowWith("晴天")!!
        // The say-hi button sits inside the row; its chat intent is checked first, and then the
        // row itself is clicked for the profile intent.
        row.findViewById<View>(Id.start).performClick()
        assertChat("10003")
        row.performClick()
        val profile = nextStarted()!!
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        // Profile intents carry the member id as a long user_id extra; the default 0 makes a
        // missing extra fail.
        assertEquals(10003L, profile.getLongExtra("user_id", 0))
    }

    @Test
    fun aProfileShowsItsHeaderAndPostsTogglesFollowAndOpensAChat() {
        signIn("13800000002")
        val page = profileOf10001()
        // More than one item means the header and at least one post have arrived.
        waitUntil { page.adapter.itemCount > 1 }
        val rows = page.binding.rvList.rows()
        // The first argument is the failure message, so a missing label prints the header's full
        // text list.
        assertTrue(texts(rows.first()).toString(), texts(rows.first()).containsAll(listOf("小鹿", "LV3", "女", "165cm")))
        assertTrue(rows.drop(1).any { r -> "今天的晚霞好美～" in texts(r) })
        val top = page.binding.rvList.getChildViewHolder(rows.first()) as ProfileViewHolder
        val header = page.adapter.items[0]
        // Rebinds the real header holder with a copy whose height is empty, to check that the
        // height view is hidden rather than showing an empty value.
        ProfileTopAdapter(page.adapter).onBind(top, 0, header.copy(profile = header.profile!!.copy(height = "")))
        assertEquals(View.GONE, top.binding.tall.visibility)

        // Two clicks must bring back the first label, so the test leaves the follow state as it
        // found it.
        val before = page.binding.btnConcern.text.toString()
        page.binding.btnConcern.performClick()
        waitUntil { page.binding.btnConcern.text.toString() != before }
        page.binding.btnConcern.performClick()
        waitUntil { page.binding.btnConcern.text.toString() == before }

        page.binding.btnChat.performClick()
        assertChat("10001")
    }

    @Test
    fun aLikeOnAPostDeletedMeanwhileIsTakenBack() {
        signIn("13800000001")
        // The post is published as the first phone's member and then shown on the profile of 10001
        // that the second phone views.
        runBlocking { ApiCaller.getApi().publishPo(CommitPoRequest("就要删掉的动态", 0, emptyList())) }
        signIn("13800000002")
        val page = profileOf10001()
        waitUntil { page.binding.rvList.rowWith("就要删掉的动态") != null }
        val post = page.adapter.items.first { it.poText == "就要删掉的动态" }
        signIn("13800000001")
        // The delete runs while the page still holds the post, so the page's data is stale when
        // the like is tapped.
        runBlocking { ApiCaller.getApi().deletePo(DelPoRequest(post.poId)) }
        signIn("13800000002")
        val row = page.binding.rvList.getChildViewHolder(page.binding.rvList.rowWith("就要删掉的动态")!!) as PostViewHolder
        val before = row.binding.tvLike.text.toString()
        row.binding.tvLikeImg.performClick()
        // The count goes up at once, before the server answers.
        assertEquals((before.toInt() + 1).toString(), row.binding.tvLike.text.toString())
        // The server refuses a like on the deleted post, and the page shows this toast for that
        // answer.
        waitUntil { ShadowToast.getTextOfLatestToast() == "动态不存在" }
        // After the refusal, the count returns to its value from before the tap.
        assertEquals(before, row.binding.tvLike.text.toString())
    }

    @Test
    fun mineTabShowsMyHeaderShareCodeAndMyPostsAndSparks() {
        signIn("13800000001")
        // Assets come straight from the API, so the header is compared with the server's numbers
        // rather than with constants.
        val assets = runBlocking { ApiCaller.api.getMyAssets().body()!!.data!! }
        val mine = openMine()
        assertEquals("小鹿", mine.binding.nickname.text.toString())
        assertEquals("邀请码：LU0001", mine.binding.invent.text.toString())
        val header = mine.binding.rvList.rows().first()
        assertEquals(assets.coins.toString(), header.findViewById<TextView>(Id.money_left).text.toString())
        assertEquals(assets.diamonds.toString(), header.findViewById<TextView>(Id.money_right).text.toString())

        mine.binding.btnShare.performClick()
        // The share dialog's OK button puts the share text on the clipboard.
        ShadowDialog.getLatestDialog().findViewById<View>(Id.btnOk).performClick()
        val clip = (mine.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // Only the prefix is checked; the text continues after the opening parenthesis.
        assertTrue(clip.getItemAt(0).text.toString().startsWith("复制后打开电波，查看小鹿的主页("))

        waitUntil { mine.binding.rvList.rowWith("今天的晚霞好美～") != null }
        // The header's spark tab switches the same list from posts to sparks, so a post is waited
        // for first.
        header.findViewById<View>(Id.tabStar).performClick()
        waitUntil { mine.binding.rvList.rowWith("雨声") != null }
        val spark = mine.binding.rvList.getChildViewHolder(mine.binding.rvList.rowWith("雨声")!!) as StarItemViewHolder
        val star = mine.adapter.items.filterIsInstance<StarItem>().first { "雨声" in it.star.sparkText }.star
        // Rebinding with an empty nickname must leave the subtitle blank.
        StarListAdapter(mine.adapter).onBind(spark, 0, StarItem(star.copy(nickname = "")))
        assertEquals("", spark.binding.subtitleText.text.toString())
    }

    @Test
    fun aSparkOfMineListsWhoCaughtItAndARowOpensTheirProfile() {
        // nanoTime makes the text unique, so sparks from earlier runs on the shared server cannot
        // match it.
        val text = "谁捡到了我的电波 ${System.nanoTime()}"
        signIn("13900006001")
        runBlocking { ApiCaller.getApi().publishBottle(CommitBottleRequest(text, "", emptyList())) }
        // The catcher's member id is kept to check the profile intent at the end.
        val catcher = signIn("13900006002").memberProfile!!.memberId
        // Calls findSpark up to 50 times and returns early once the second member has caught this
        // exact spark; if none match, the test carries on and fails later.
        runBlocking { repeat(50) { if (ApiCaller.getApi().findSpark().body()!!.data!!.sparkText == text) return@runBlocking } }
        signIn("13900006001")
        val mine = openTab(4).supportFragmentManager.fragments.filterIsInstance<MineFrag>().single()
        waitUntil { mine.binding.rvList.rows().isNotEmpty() }
        mine.binding.rvList.rows().first().findViewById<View>(Id.tabStar).performClick()
        waitUntil { mine.binding.rvList.rowWith(text) != null }
        // The detail button starts the records page, which is built from the intent that
        // nextStarted returns.
        mine.binding.rvList.rowWith(text)!!.findViewById<View>(R.id.detail).performClick()
        val records = Robolectric.buildActivity(StarActivity::class.java, nextStarted()).setup().get()
        waitUntil { records.binding.rvList.rows().isNotEmpty() }
        // single() requires exactly one catch record, the one made above.
        records.binding.rvList.rows().single().performClick()
        val profile = nextStarted()!!
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(catcher, profile.getLongExtra("user_id", 0))
    }

    @Test
    fun aPostOfMineIsDeletedFromTheMineTab() {
        signIn("13800000001")
        runBlocking { ApiCaller.getApi().publishPo(CommitPoRequest("待删除的动态", 0, emptyList())) }
        val mine = openMine()
        waitUntil { mine.binding.rvList.rowWith("待删除的动态") != null }
        // iv_right opens the post's menu, whose delete entry is found by its text anywhere in the
        // activity's window.
        mine.binding.rvList.rowWith("待删除的动态")!!.findViewById<View>(R.id.iv_right).performClick()
        mine.requireActivity().window.decorView.withText("删除")!!.performClick()
        waitUntil { mine.binding.rvList.rowWith("待删除的动态") == null }
        // Both the list row and the server's copy must disappear; the server is asked for the
        // member's own posts, 50 per page.
        waitUntil {
            runBlocking { ApiCaller.getApi().getPoList(mapOf("onlyMine" to "1", "pageNum" to "1", "pageSize" to "50")) }
                .body()!!.data!!.list.none { it.poText == "待删除的动态" }
        }
    }

    @Test
    fun fansFollowsAndVisitorsListTheMembersWhoCame() {
        signIn("13800000003")
        val page = profileOf10001()
        waitUntil { page.viewModel.memberProfile != null }
        // Follows 10001 only if not already following, so the test works whatever state earlier
        // runs left.
        if (page.binding.btnConcern.text.toString() == "关注") {
            page.binding.btnConcern.performClick()
            waitUntil { page.binding.btnConcern.text.toString() == "取消关注" }
        }
        val mine = openMine()
        val header = mine.binding.rvList.rows().first()
        header.findViewById<View>(Id.llFollow).performClick()
        val follows = Robolectric.buildActivity(FollowActivity::class.java, nextStarted()).setup().get()
        // FollowActivity serves both lists, and the toolbar title shows which one the header
        // opened.
        assertEquals("关注", follows.findViewById<CustomToolbar>(Id.toolbar).title)
        waitUntil { follows.findViewById<RecyclerView>(Id.rvList).rowWith("小鹿") != null }

        // Signs in as the followed member, whose fan list should then include the follower.
        signIn("13800000001")
        val mine2 = openMine()
        val header2 = mine2.binding.rvList.rows().first()
        header2.findViewById<View>(Id.llFans).performClick()
        val fans = Robolectric.buildActivity(FollowActivity::class.java, nextStarted()).setup().get()
        assertEquals("粉丝", fans.findViewById<CustomToolbar>(Id.toolbar).title)
        waitUntil { fans.findViewById<RecyclerView>(Id.rvList).rowWith("晴天") != null }
        // The header row is still attached, so its visitor button can be clicked after the fans
        // page was built.
        header2.findViewById<View>(Id.llVisitor).performClick()
        val visits = Robolectric.buildActivity(VisitActivity::class.java, nextStarted()).setup().get()
        waitUntil { visits.binding.rvList.rowWith("晴天") != null }
        // bg is the empty-state view, which stays hidden while there are visitors.
        assertEquals(View.GONE, visits.binding.bg.visibility)

        signIn("13900007001")
        // A fresh member has no visitors, so the empty view shows and the list is hidden.
        val none = Robolectric.buildActivity(VisitActivity::class.java).setup().get()
        waitUntil { none.binding.bg.visibility == View.VISIBLE }
        assertEquals(View.GONE, none.binding.swipeRefresh.visibility)
        // so do a new member's other empty lists: follows, diamond ledger, a spark nobody caught
        val noFollows = Robolectric.buildActivity(FollowActivity::class.java, Intent().putExtra("type", 0)).setup().get()
        val noDiamonds = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup().get()
        runBlocking { ApiCaller.getApi().publishBottle(CommitBottleRequest("没人捡的电波", "", emptyList())) }
        // Asking for one of the member's own sparks per page makes single() return the one just
        // published.
        val spark = runBlocking { ApiCaller.getApi().getSparkSquare(mapOf("onlyMine" to "1", "pageNum" to "1", "pageSize" to "1")).body()!!.data!!.list.single() }
        // StarActivity takes the spark id as a string extra named id.
        val noCatchers = Robolectric.buildActivity(StarActivity::class.java, Intent().putExtra("id", spark.sparkId.toString())).setup().get()
        // All three pages use a view with id bg for their empty state, so they are checked
        // together.
        waitUntil { listOf(noFollows, noDiamonds, noCatchers).all { it.findViewById<View>(Id.bg).visibility == View.VISIBLE } }
    }
}
