package com.zaltavio.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import binding2.ActivityKidBinding
import binding2.ActivityReportBinding
import binding2.ActivitySettingBinding
import binding2.FormBinding
import binding2.HelpBinding
import binding2.IceApplyBinding
import binding2.IceListBinding
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.ReportRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.base.net.UpdateUserRequest
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.AboutActivity
import com.zaltavio.chat.ui.activity.CertificationActivity
import com.zaltavio.chat.ui.activity.H5Activity
import com.zaltavio.chat.ui.activity.HelpActivity
import com.zaltavio.chat.ui.activity.IceActivity
import com.zaltavio.chat.ui.activity.IceApplyActivity
import com.zaltavio.chat.ui.activity.IceListActivity
import com.zaltavio.chat.ui.activity.InfoActivity
import com.zaltavio.chat.ui.activity.KidActivity
import com.zaltavio.chat.ui.activity.LoginActivity
import com.zaltavio.chat.ui.activity.ReportActivity
import com.zaltavio.chat.ui.activity.SafeActivity
import com.zaltavio.chat.ui.activity.SettingActivity
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zaltavio.chat.worker.IceApplyWorker
import com.zaltavio.chat.worker.ReportWorker
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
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
import org.robolectric.shadows.ShadowToast
import stubs.server.ApiServer

/** Jobs 17 to 24: my profile, certification, reports, settings, safety, kid mode, help, frozen account. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val store get() = DataStoreUtil.instance!!

    @Before
    fun server() {
        TestServer.get()
    }

    @After
    fun settleApp() = settle()

    /** Signs [phone] in and stores the common config as GetConfigWorker does. */
    private fun signInAs(phone: String): UserProfile = signIn(phone).also {
        store.putObjectSync("common_config", runBlocking { ApiCaller.getApi().getCommonConfig().body()!!.data!! })
    }

    private fun memberId(p: UserProfile) = p.memberProfile!!.memberId

    /** The server's filed reports or applications, each as (memberId, otherId, kind, text). */
    @Suppress("UNCHECKED_CAST")
    private fun filings(name: String): List<List<Any>> {
        val list = ApiServer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(TestServer.get()) as List<Any>
        return synchronized(TestServer.get()) {
            list.map { f -> listOf("memberId", "otherId", "kind", "text").map { k -> f.javaClass.getDeclaredField(k).apply { isAccessible = true }.get(f) } }
        }
    }

    private inline fun <reified A : Activity> open(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    private fun next(a: Activity): Intent {
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        return shadowOf(a).nextStartedActivity
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun clickText(a: Activity, text: String) =
        views(a.window.decorView).first { it is TextView && it.text.toString() == text }.performClick()

    /**
     * Runs the work that the app enqueued with [worker] as WorkManager would: Robolectric has no job
     * scheduler to start it, so the test starts the stored request itself.
     */
    /** Waits for the worker that the screen enqueued to finish under WorkManager. */
    private fun runEnqueued(worker: Class<*>): ListenableWorker.Result {
        val wm = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        var infos: List<WorkInfo> = emptyList()
        waitUntil(20000) { infos = wm.getWorkInfosByTag(worker.name).get(); infos.isNotEmpty() && infos.all { it.state.isFinished } }
        return if (infos.last().state == WorkInfo.State.SUCCEEDED) ListenableWorker.Result.success() else ListenableWorker.Result.failure()
    }

    // ---------------------------------------------------------------- 17: my profile

    @Test
    fun editingMyProfileShowsItAndSavesTheNewName() {
        val me = signInAs("13900004001")
        val old = UpdateUserRequest(nickName = "旧名", gender = 1, birthday = "1990-01-02", personalities = mutableListOf(), likes = mutableListOf())
        me.memberProfile = runBlocking { ApiCaller.getApi().updateMember(old).body()!!.data!! }
        store.putObjectSync("user_info", me)
        val info = open<InfoActivity>(Intent().putExtra("need_fill", true))
        waitUntil { info.binding.etName.text.toString() == "旧名" }
        assertEquals("男", info.binding.tvSex.text.toString())
        imAs(memberId(me).toString())
        info.binding.etName.setText("新名")
        // a weight without a height is saved all the same
        info.binding.etTall.setText("")
        info.binding.etWeight.setText("60")
        info.binding.btnCommit.performClick()
        waitUntil { runBlocking { ApiCaller.getApi().getMyProfile().body()!!.data!!.nickname } == "新名" }
        assertEquals(memberId(me), runBlocking { ApiCaller.getApi().getMyProfile().body()!!.data!!.memberId })
        assertEquals("60kg", runBlocking { ApiCaller.getApi().getMyProfile().body()!!.data!!.weight })
        waitUntil { V2TIMManager.getInstance().selfInfo.nickname == "新名" }
        // an update the server refuses is not passed on to the IM profile
        val again = open<InfoActivity>(Intent().putExtra("need_fill", true))
        waitUntil { again.binding.etName.text.isNotEmpty() }
        again.binding.etName.setText("再改")
        again.binding.etTall.setText("300")
        again.binding.btnCommit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "身高不在合理范围" }
        settle()
        assertEquals("新名", V2TIMManager.getInstance().selfInfo.nickname)
    }

    // ---------------------------------------------------------------- 18: certification

    @Test
    fun certificationChecksTheFormAndCertifiesOnTheServer() {
        signInAs("13900004002")
        val page = open<CertificationActivity>(Intent().putExtra("inInit", false))
        val form = page.binding as FormBinding
        form.zipInput.setText("张三")
        form.addressInput.setText("110105194912310038")
        form.nameInput.setText("6222 0200 0000 0000 1")
        form.phoneInput.setText("工商银行")
        form.noteInput.setText("北京支行")
        form.saveButton.performClick()
        // a man's ID number for a member who did not sign up as a man
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("身份证号码显示为男性"))
        form.addressInput.setText("11010519491231002X")
        form.saveButton.performClick()
        assertEquals("银行卡号输入不正确", ShadowToast.getTextOfLatestToast())
        form.nameInput.setText("4111 1111 1111 1111")
        form.saveButton.performClick()
        waitUntil { page.isFinishing }
        assertEquals(1, runBlocking { ApiCaller.getApi().getMyAssets().body()!!.data!!.certification })
    }

    // ---------------------------------------------------------------- 19: report

    @Test
    fun aReportWithTypeAndTextReachesTheServer() {
        val me = signInAs("13900004003")
        val page = open<ReportActivity>(Intent().putExtra("user_id", 10002L))
        val b = page.binding as ActivityReportBinding
        b.etContent.setText("骗钱")
        b.btnCommit.performClick()
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast())
        b.llType.performClick()
        clickText(page, "虚假资料")
        assertEquals("已选择：虚假资料", b.tvType.text.toString())
        b.btnCommit.performClick()
        assertTrue(page.isFinishing)
        assertEquals(ListenableWorker.Result.success(), runEnqueued(ReportWorker::class.java))
        assertEquals(listOf(memberId(me), 10002L, 4, "骗钱"), filings("reports").last { it[0] == memberId(me) })
    }

    // ---------------------------------------------------------------- 20: settings

    @Test
    fun settingsShowCertificationKidStateAndCacheAndLogOut() {
        signInAs("13800000001")
        val page = open<SettingActivity>()
        val b = page.binding as ActivitySettingBinding
        waitUntil { page.viewModel.certified && b.tvCache.text.isNotEmpty() }
        assertEquals("未开启", b.tvKid.text.toString())
        b.llReal.performClick()
        assertEquals("已实名", ShadowToast.getTextOfLatestToast())
        b.llCache.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "缓存清除成功" }
        b.llHelp.performClick()
        assertEquals(HelpActivity::class.java.name, next(page).component!!.className)
        b.btnLogout.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(Id.btnOk).performClick()
        val login = next(page)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("", store.getStringSync("token"))
    }

    @Test
    fun theOtherSettingsRowsOpenTheirPagesAndDeletingFilesTheRequest() {
        val me = signInAs("13900009001")
        val config = runBlocking { store.getObject<CommonConfig>("common_config") }!!
        val page = open<SettingActivity>()
        val b = page.binding as ActivitySettingBinding
        b.llAbout.performClick()
        assertEquals(AboutActivity::class.java.name, next(page).component!!.className)
        b.llKid.performClick()
        assertEquals(KidActivity::class.java.name, next(page).component!!.className)
        for ((row, title, url) in listOf(Triple(b.llPrivacy, "隐私政策", config.yszcUrl), Triple(b.llUser, "用户协议", config.yhxyUrl),
                Triple(b.llPay, "支付协议", config.czxyUrl), Triple(b.llSocial, "社区规范", config.sqgfUrl))) {
            row.performClick()
            val h5 = next(page)
            assertEquals(H5Activity::class.java.name, h5.component!!.className)
            assertEquals(listOf(title, url), listOf(h5.getStringExtra("title"), h5.getStringExtra("url")))
        }
        b.llSafe.performClick()
        val safe = ShadowDialog.getLatestDialog()
        assertTrue(safe.findViewById<TextView>(Id.tvInfo).text.startsWith("我已完整阅读并承诺"))
        safe.findViewById<View>(Id.btnOk).performClick()
        assertFalse(safe.isShowing)
        b.llDel.performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("账号注销申请经审核通过后，将清除您的所有个人数据，不可恢复。是否继续申请？", confirm.findViewById<TextView>(Id.tvInfo).text.toString())
        confirm.findViewById<View>(Id.btnOk).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号注销申请已提交，请等待审核" }
        assertFalse(confirm.isShowing)
        assertEquals(listOf(memberId(me), 0L, 1, "账号注销"), filings("applications").last { it[0] == memberId(me) })
    }

    @Test
    fun anUncertifiedMemberIsSentToCertification() {
        signInAs("13900004004")
        val page = open<SettingActivity>()
        (page.binding as ActivitySettingBinding).llReal.performClick()
        val started = next(page)
        assertEquals(CertificationActivity::class.java.name, started.component!!.className)
        assertFalse(started.getBooleanExtra("inInit", true))
    }

    // ---------------------------------------------------------------- 21: safety centre

    @Test
    fun theSafetyCentreListsTheBannedMembers() {
        signInAs("13900004005")
        val safe = open<SafeActivity>()
        safe.findViewById<View>(Id.llBg).performClick()
        val started = next(safe)
        assertEquals(IceListActivity::class.java.name, started.component!!.className)
        val list = open<IceListActivity>(started)
        val b = list.binding as IceListBinding
        waitUntil { views(b.rvList).any { it is TextView && it.text.toString() == "老王" } }
        assertEquals(View.VISIBLE, b.swipeRefresh.visibility)
        assertEquals(View.GONE, b.bg.visibility)
    }

    // ---------------------------------------------------------------- 22: kid mode

    @Test
    fun kidModeIsSetWithAPasswordAndClearedOnlyWithIt() {
        signInAs("13900004006")
        val on = open<KidActivity>()
        val b = on.binding as ActivityKidBinding
        assertEquals("开启青少年模式", b.tvTitle.text.toString())
        b.etSmsCode.setText("12")
        b.btnPay.performClick()
        assertEquals("请设置4位数字密码", ShadowToast.getTextOfLatestToast())
        b.etSmsCode.setText("1234")
        b.btnPay.performClick()
        assertTrue(on.isFinishing)
        assertTrue(store.getBoolean("kid_status"))

        val off = open<KidActivity>()
        val c = off.binding as ActivityKidBinding
        assertEquals("关闭青少年模式", c.tvTitle.text.toString())
        c.etSmsCode.setText("9999")
        c.btnPay.performClick()
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(store.getBoolean("kid_status"))
        c.etSmsCode.setText("1234")
        c.btnPay.performClick()
        assertTrue(off.isFinishing)
        assertFalse(store.getBoolean("kid_status"))
    }

    // ---------------------------------------------------------------- 23: help video

    @Test
    fun theHelpVideoPlaysAndPauses() {
        val page = open<HelpActivity>()
        val b = page.binding as HelpBinding
        assertFalse(page.playing)
        b.btnPlayPause.performClick()
        assertTrue(page.playing)
        assertTrue(b.videoView.isPlaying)
        b.btnPlayPause.performClick()
        assertFalse(page.playing)
        assertFalse(b.videoView.isPlaying)
    }

    // ---------------------------------------------------------------- 24: frozen account

    @Test
    fun aFrozenMemberAppealsAndLeavingSignsOut() {
        val frozenPhone = "13900004010"
        val target = memberId(signInAs(frozenPhone))
        for (i in 1..3) {
            signInAs("1390000402$i")
            runBlocking { ApiCaller.getApi().reportMember(ReportRequest(target, 2, "骗钱", emptyList())) }
        }
        store.putStringSync("token", "")
        // the frozen sign-in: ApiCaller keeps the token and profile and reports 1004
        val api = ApiCaller.getApi()
        runBlocking {
            api.sendSmsCode(SmsCodeRequest(frozenPhone))
            val code = TestServer.get().lastSmsCode(frozenPhone)
            ApiCaller.apiCall({ api.login(LoginRequest(frozenPhone, "android", code)) }, {}, onFailed = {})
        }
        val ice = open<IceActivity>(Intent().putExtra("info", "账号已被冻结"))
        assertEquals("账号已被冻结", ice.binding.tvInfo.text.toString())
        ice.binding.btnApply.performClick()
        val started = next(ice)
        assertEquals(IceApplyActivity::class.java.name, started.component!!.className)
        val apply = open<IceApplyActivity>(started)
        val b = apply.binding as IceApplyBinding
        b.btnCommit.performClick()
        assertEquals("请输入申诉理由", ShadowToast.getTextOfLatestToast())
        b.etContent.setText("我没有骗人")
        b.btnCommit.performClick()
        assertTrue(apply.isFinishing)
        assertEquals(ListenableWorker.Result.success(), runEnqueued(IceApplyWorker::class.java))
        assertEquals(listOf(target, 0L, 0, "我没有骗人"), filings("applications").last { it[0] == target })

        ice.onBackPressed()
        assertEquals(LoginActivity::class.java.name, next(ice).component!!.className)
        assertEquals(null, runBlocking { store.getObject<UserProfile>("user_info") })
    }
}
