package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.luck.picture.lib.entity.LocalMedia

/**
 * What ReportActivity collects before handing the report to ReportWorker.
 */
class ReportViewModel : ViewModel() {
    // 被举报的用户ID
    var userId = 0L
    // 举报类型，-1 表示未选择
    var type = -1
    // 举报类型的文字
    var reason = ""
    // 描述
    var content = ""
    // 图片
    val images = mutableListOf<LocalMedia?>()
}
