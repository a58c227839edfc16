/*
 * Holds the five tab pages in one list and shows them in the mainCl container through selectTab,
 * which the bottom bar's listener MainTabHost reaches on each tab click. onCreate builds the pages
 * before it selects the first tab, since selectTab indexes that list. It then starts the IM
 * sign-in in lifecycleScope and runs two server checks whose callbacks open the system notice or
 * the update dialog. openCustomerService is what AiDeskCallback calls once the AI desk sign-in
 * succeeds.
 */
package com.zaltavio.chat.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import binding2.ActivityMainBinding
import com.lxj.xpopup.core.BasePopupView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment
import com.tencentcloud.tencentcloudcustomer.TencentAiDeskCustomer
import com.zaltavio.base.net.SysNotice
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.fragment.MeetFrag
import com.zaltavio.chat.ui.fragment.MineFrag
import com.zaltavio.chat.ui.fragment.PeopleFrag
import com.zaltavio.chat.ui.fragment.StarFragment
import com.zaltavio.chat.ui.view.readablebottombar.ReadableBottomBar
import com.zaltavio.chat.ui.viewmodel.MainViewModel
import com.zaltavio.chat.util.ChatDialogUtil
import com.zaltavio.chat.util.MultiActionClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 主页：底部五个 tab（遇见、电波、星球、消息、我的），页面只创建一次，切换时显示或隐藏。
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * The viewModels delegate creates this on first access and keeps it across configuration
     * changes for this activity.
     */
    val mainViewModel: MainViewModel by viewModels()
    var loadingPopup: BasePopupView? = null
    /**
     * Index into fragments. It starts at 0, so the first page shown is MeetFrag, and it is not
     * restored from savedInstanceState here.
     */
    var selectedTab = 0
    /** Set once the People page has been added, so its view exists whenever this is non-null. */
    var peopleFrag: PeopleFrag? = null
    /**
     * Kept as a field, not only in fragments, so onCreate can set its refresh and server sign-in
     * listeners. It sits at index 3.
     */
    private val conversationFrag = TUIConversationFragment()
    private val fragments = ArrayList<Fragment>()

    override fun createBinding(): ActivityMainBinding {
        val view = layoutInflater.inflate(Layout.activity_main, null, false)
        // id always holds the view looked up last, so the exception below names the first missing
        // one.
        var id = Id.addPo
        val addPo = ViewBindings.findChildViewById<ImageView>(view, id)
        if (addPo != null) {
            val main = view as FrameLayout
            id = Id.mainCl
            val mainCl = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (mainCl != null) {
                id = Id.tabs
                val tabs = ViewBindings.findChildViewById<ReadableBottomBar>(view, id)
                if (tabs != null) {
                    return ActivityMainBinding(main, addPo, main, mainCl, tabs)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.NORMAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listener = MainConversationListener(this)
        conversationFrag.setOnRefreshListener(listener)
        conversationFrag.setOnLoginServerListener(listener)
        // This order is the index order that selectTab and selectedTab use: 0 Meet, 1 People, 2
        // Star, 3 conversations, 4 Mine.
        fragments.addAll(listOf(MeetFrag(), PeopleFrag(), StarFragment(), conversationFrag, MineFrag()))
        binding.tabs.setOnItemSelectListener(MainTabHost(this))
        binding.addPo.setOnClickListener(ActivityActionListener(this, 9))
        selectTab(selectedTab)

        // The sign-in is launched in lifecycleScope, so it is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch { loginIm(lifecycleScope) }
        mainViewModel.appStartCheck { showSysNotice(it) }
        mainViewModel.appUpdateCheck { version ->
            ChatDialogUtil.showConfirmDialog(this, {}, "发现新版本 v$version，请前往应用市场更新")
        }
    }

    /** Adds the page at index the first time it is chosen, then shows it and hides the others. */
    fun selectTab(index: Int) {
        selectedTab = index
        val transaction = supportFragmentManager.beginTransaction()
        // A page is added only the first time it is chosen, and only added pages are hidden, so a
        // page that is never chosen is never attached. For example, going from tab 0 to tab 1
        // hides MeetFrag, then adds and shows PeopleFrag.
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                if (!fragment.isAdded) transaction.add(Id.mainCl, fragment)
                transaction.show(fragment)
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        // Committed at once, so the tab click that follows can reach the People page's views.
        transaction.commitNow()
        (fragments[index] as? PeopleFrag)?.let { peopleFrag = it }
    }

    /** 系统公告：showWarning 时弹出，按钮动作见 MultiActionClickListener 0。 */
    private fun showSysNotice(notice: SysNotice) {
        if (!notice.showWarning) return
        val dialog = Dialog(this)
        val dialogView = layoutInflater.inflate(Layout.dialog_system_notice, null)
        dialog.setContentView(dialogView)
        // cancelable governs both the back key and outside taps, so neither one closes a notice
        // that is not cancelable.
        dialog.setCancelable(notice.cancelable)
        dialog.setCanceledOnTouchOutside(notice.cancelable)
        dialogView.findViewById<TextView>(Id.tvTitle).text = notice.title
        dialogView.findViewById<TextView>(Id.tvInfo).text = notice.content
        val btnOk = dialogView.findViewById<Button>(Id.btnOk)
        btnOk.text = notice.btnTitle
        btnOk.setOnClickListener(MultiActionClickListener(notice, dialog, 0, this))
        dialog.show()
    }

    /** 打开客服会话并置顶。 */
    fun openCustomerService() {
        // The conversation is pinned with no callback, so a failed pin goes unnoticed.
        startActivity(TencentAiDeskCustomer.getInstance().getCustomerServiceChatIntent(this))
        V2TIMManager.getConversationManager()
            .pinConversation("@customer_service_account", true, null)
    }

    /**
     * Delegates to loginImBody with the scope that onCreate passes in, which is its
     * lifecycleScope.
     */
    suspend fun loginIm(scope: CoroutineScope) = loginImBody(scope)

    suspend fun loginServerAndGo() = loginServerAndGoBody()
}
