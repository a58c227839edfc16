/*
 * Sends a settings row click to its action, chosen by an integer code: confirm dialogs for codes 0
 * and 1, cache clearing for 2, and screens or a dialog for 3 to 6. Any other code opens
 * KidActivity. Every branch works through the given SettingActivity, using its view model, toasts
 * and startActivity.
 */
package com.zaltavio.chat.ui.activity

import android.content.Intent
import android.view.View
import com.zaltavio.chat.util.ChatDialogUtil

class SettingItemClickListener(private val activity: SettingActivity,private val action: Int):View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            2->{
                // 清除缓存
                activity.viewModel.clearCache(activity, ClearCacheResultAction(activity))
            }
            3->{
                // 实名认证
                if (activity.viewModel.certified){
                    activity.showShortToast(activity, "已实名")
                    return
                }
                val intent = Intent(activity, CertificationActivity::class.java)
                // inInit is false because this screen is opened from settings.
                intent.putExtra("inInit", false)
                activity.startActivity(intent)
            }
            5->{
                // 关于我们
                val intent = Intent(activity, AboutActivity::class.java)
                activity.startActivity(intent)
            }
            4->{
                // 帮助
                val intent = Intent(activity, HelpActivity::class.java)
                activity.startActivity(intent)
            }
            6->{
                ChatDialogUtil.showSafeDialog(activity, true)
            }
            0->{
                // 账号注销
                ChatDialogUtil.showConfirmDialog(
                    activity,
                    DeleteAccountAction(activity),
                    "账号注销申请经审核通过后，将清除您的所有个人数据，不可恢复。是否继续申请？",
                    confirmText = "继续",
                )
            }
            1->{
                // 退出登录
                ChatDialogUtil.showConfirmDialog(
                    activity,
                    LogoutAction(activity),
                    "确定退出当前登录的账号？"
                )
            }
            else->{
                // Every code not listed above opens KidActivity.
                val intent = Intent(activity, KidActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
