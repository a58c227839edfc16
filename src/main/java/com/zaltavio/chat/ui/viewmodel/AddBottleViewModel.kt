package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.luck.picture.lib.entity.LocalMedia

/**
 * 发电波页面的输入：文字、所选图片和录音文件路径（空串表示没有录音）。
 */
class AddBottleViewModel : ViewModel() {
    var audioPath = ""
    var text = ""
    val mediaList = ArrayList<LocalMedia>()
}
