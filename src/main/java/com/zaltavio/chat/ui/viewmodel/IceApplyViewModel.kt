package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.luck.picture.lib.entity.LocalMedia

/**
 * What IceApplyActivity collects before handing the appeal to IceApplyWorker.
 */
class IceApplyViewModel : ViewModel() {
    // 申诉理由
    var reason = ""
    // 图片
    val mediaList = mutableListOf<LocalMedia?>()
}
