package com.zaltavio.chat.util

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView

import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.view.voicerecord.PreviewEventListener
import com.luck.picture.lib.engine.ImageEngine

object LinkTextUtil {
    val defaultListener = PreviewEventListener(7)

    /** The image engine for PictureSelector previews: the app's one UiHelper. */
    @JvmField
    val defaultHandler: ImageEngine = AppUtil.uiHelper

    /**
     * 把 [linkMap] 中每个 (子串 → 处理逻辑) 映射到 TextView 中与子串匹配的位置上；点击链接后执行对应逻辑。
     * 链接不加下划线。
     *
     * @param text 完整文案
     * @param linkMap 子串 → 点击逻辑的映射，找不到的子串会被跳过
     * @param highlightColor 链接文字颜色
     */
    fun applyLinks(
        textView: TextView,
        text: String,
        linkMap: Map<String, () -> Unit>,
        highlightColor: Int
    ) {
        val spannable = SpannableString(text)
        for ((substr, action) in linkMap) {
            // Only the first occurrence is linked. For example, "用户协议" in "我已阅读用户协议" spans 4 to 8.
            val start = text.indexOf(substr)
            if (start < 0) continue
            spannable.setSpan(
                LinkSpan(action, highlightColor, false),
                start, start + substr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannable
        // Without LinkMovementMethod the spans would not receive clicks.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A value of 0 makes the press highlight transparent.
        textView.highlightColor = 0
    }
}
