package com.zaltavio.chat.util

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView

import com.zaltavio.base.view.voicerecord.PreviewEventListener

val defaultListener = PreviewEventListener(7)

/**
 * 把 [parts] 中每个 (子串 → 处理逻辑) 映射到 TextView 中与子串匹配的位置上；点击链接后执行对应逻辑。
 * 链接不加下划线。
 *
 * @param fullText 完整文案
 * @param parts 子串 → 点击逻辑的映射，找不到的子串会被跳过
 * @param color 链接文字颜色
 */
fun TextView.applyLinks(
    fullText: String,
    parts: Map<String, () -> Unit>,
    color: Int
) {
    val spannable = SpannableString(fullText)
    for ((substr, action) in parts) {
        // Only the first occurrence is linked. For example, "用户协议" in "我已阅读用户协议" spans 4 to 8.
        val start = fullText.indexOf(substr)
        if (start < 0) continue
        spannable.setSpan(
            LinkSpan(action, color, false),
            start, start + substr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    text = spannable
    // Without LinkMovementMethod the spans would not receive clicks.
    movementMethod = LinkMovementMethod.getInstance()
    // A value of 0 makes the press highlight transparent.
    highlightColor = 0
}
