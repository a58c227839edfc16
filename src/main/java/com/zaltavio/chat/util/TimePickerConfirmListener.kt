/*
 * Takes one of two roles depending on the constructor, and both roles store their data in the same
 * three Any fields. From two format strings and a callback, it formats a confirmed date twice and
 * passes both strings on. From a Context and an XML resource id, the fields hold the Context, the
 * opened parser and an empty item list for parseItem.
 */
package com.zaltavio.chat.util

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.zaltavio.base.util.AppUtil
import com.lxj.xpopupext.listener.TimePickerListener
import tab.DrawableStateItem
import java.util.Date

class TimePickerConfirmListener : TimePickerListener {

    // 时间选择时为两个日期格式和回调；解析 xml 时为 Context、XmlResourceParser 和条目列表

    val startFormat: Any
    val endFormat: Any
    val callback: Any

    constructor(startFormat: String, endFormat: String, onConfirm: (String, String) -> Unit) {
        this.startFormat = startFormat
        this.endFormat = endFormat
        this.callback = onConfirm
    }

    /**
     * Works only after the Context constructor, because of the casts. Each of the text, drawable
     * and drawableSelect attributes is read as a resource id, and the build throws if any of them
     * is absent.
     */
    fun parseItem(parser: XmlResourceParser): DrawableStateItem {
        var drawable: Drawable? = null
        var drawableSelect: Drawable? = null
        var text: String? = null
        val attrs = parser.attributeCount
        (startFormat as Context).let {
            for(i in 0 until attrs){
                // Attributes that have no name are skipped.
                val attrName = parser.getAttributeName(i) ?: continue
                when(attrName) {
                    "text" -> text = it.getString(parser.getAttributeResourceValue(i, 0))
                    "drawableSelect" -> drawableSelect = ContextCompat.getDrawable(it ,parser.getAttributeResourceValue(i, 0))!!
                    "drawable" -> drawable = ContextCompat.getDrawable(it ,parser.getAttributeResourceValue(i, 0))!!
                }
            }
            // The last argument is the current size of the item list.
            return DrawableStateItem(
                text!!,
                drawable!!,
                drawableSelect!!,
                (callback as ArrayList<*>).size
            )
        }
    }

    constructor(context: Context, source: Int) {
        this.startFormat = context
        this.endFormat = context.resources.getXml(source)
        this.callback = arrayListOf<DrawableStateItem>()
    }

    override fun onTimeConfirm(date: Date, v: View?) {
        // Both strings come from the same picked date and differ only by pattern.
        val start = AppUtil.formatDate(date, startFormat as String)
        val end = AppUtil.formatDate(date, endFormat as String)
        (callback as ((String, String) -> Unit)).invoke(start, end)
    }

    /**
     * Cancel and scroll changes do nothing, so only a confirm reaches the callback.
     */
    override fun onCancel() {}

    override fun onTimeChanged(date: Date?) {}
}
