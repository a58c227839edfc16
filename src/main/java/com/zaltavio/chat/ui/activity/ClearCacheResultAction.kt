/*
 * Handles the result of a cache clear: on success it toasts and writes the recomputed cache size
 * into tvCache; on failure it toasts a retry message.
 */
package com.zaltavio.chat.ui.activity

import binding2.ActivitySettingBinding
import com.zaltavio.chat.ui.base.BaseActivity

class ClearCacheResultAction(private val activity: SettingActivity) : (Boolean) -> Unit {
  override fun invoke(success: Boolean) {
    if (success) {
      activity.showShortToast(activity, "缓存清除成功")
      activity.viewModel.calculateCacheSize(activity) { size ->
        (activity.binding as ActivitySettingBinding).tvCache.text = size
      }
    } else {
      activity.showShortToast(activity, "清除失败，请重试")
    }
  }
}
