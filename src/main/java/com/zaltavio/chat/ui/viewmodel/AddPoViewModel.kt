package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.luck.picture.lib.entity.LocalMedia

/**
 * 发布动态页面 ViewModel：保存提交时的文字和所选图片，由提交按钮写入后交给 CommitPoWorker。
 */
class AddPoViewModel : ViewModel() {
    var text: String = ""
    val mediaList: MutableList<LocalMedia> = mutableListOf()
}
