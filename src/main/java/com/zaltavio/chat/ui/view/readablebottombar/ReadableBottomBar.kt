/*
 * Builds a vertical bottom bar whose tabs are read once, at construction, from the XML resource
 * named by the rbb_tabs attribute and combined with shared text and color styling into
 * BottomBarItem records. Parsing goes through a TimePickerConfirmListener: its endFormat is used
 * as the pull parser, and its callback list collects one DrawableStateItem per tab element. Sizes
 * are captured in onSizeChanged, which then posts a DispatchRunnable.
 */
package com.zaltavio.chat.ui.view.readablebottombar

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import bottombar.IndicatorSlideListener
import bottombar.ItemSelectListener
import com.zaltavio.chat.Styleable
import com.zaltavio.chat.util.TimePickerConfirmListener
import app.dispatch.DispatchRunnable
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import tab.DrawableStateItem

@Suppress("unused")
class ReadableBottomBar @JvmOverloads @Throws(Exception::class) constructor(context: Context, attributeSet: AttributeSet? = null)
    : LinearLayout(context, attributeSet, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Mirrors the int stored in the rbb_activeItemType attribute; fromValue returns null for any
     * other int, such as 2.
     */
    enum class ItemType(val value: Int) {
        Text(0), Icon(1);

        companion object {
            fun fromValue(value: Int): ItemType? = values().find { it.value == value }
        }
    }

    var barWidth: Float = 0f
    var barHeight: Float = 0f
    var itemWidth: Float = 0f
    var savedHeight: Float = 0f
    var selectedItem: BottomBarItemView? = null
    var indicator: View? = null
    var itemSelectListener: ItemSelectListener? = null
    var container: LinearLayout? = null
    @JvmField var backgroundColor: Int = Color.WHITE
    var indicatorColor: Int = Color.BLACK
    var indicatorHeight: Int = 10
    val items: ArrayList<BottomBarItem>
    /**
     * Starts as 0 to 0; only its 300 ms duration and its update listener are set here.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 0f)
    val initialIndex: Int

    init {
        animator.duration = 300L
        animator.addUpdateListener(IndicatorSlideListener(this, 4))

        val a = context.theme.obtainStyledAttributes(attributeSet, Styleable.ReadableBottomBar, 0, 0)
        backgroundColor = a.getColor(Styleable.ReadableBottomBar_rbb_backgroundColor, Color.WHITE)
        indicatorColor = a.getColor(Styleable.ReadableBottomBar_rbb_indicatorColor, Color.BLACK)
        // Falls back to 10 pixels when the attribute is absent.
        indicatorHeight = a.getDimensionPixelSize(Styleable.ReadableBottomBar_rbb_indicatorHeight, 10)
        initialIndex = a.getInt(Styleable.ReadableBottomBar_rbb_initialIndex, 0)
        val textSize = a.getDimension(Styleable.ReadableBottomBar_rbb_textSize, 12f)
        val textColor = a.getColor(Styleable.ReadableBottomBar_rbb_textColor, Color.RED)
        val iconColor = a.getColor(Styleable.ReadableBottomBar_rbb_iconColor, Color.GREEN)
        val type = a.getInt(Styleable.ReadableBottomBar_rbb_activeItemType, ItemType.Icon.value)
        // An unknown attribute value falls back to Icon; for example, 5 gives null from fromValue
        // and then Icon.
        val activeItemType = ItemType.fromValue(type) ?: ItemType.Icon

        val items = ArrayList<BottomBarItem>()
        val menuResourceId = a.getResourceId(Styleable.ReadableBottomBar_rbb_tabs, 0)
        val tabParser = TimePickerConfirmListener(context, menuResourceId)
        val parser = tabParser.endFormat as XmlResourceParser
        val tabs = tabParser.callback as ArrayList<DrawableStateItem>
        // Cleared so that only tabs from this parse are kept.
        tabs.clear()
        try {
            var eventType: Int
            // Walks every parser event up to END_DOCUMENT and turns each start tag named tab into
            // one item, so tabs keep document order and other tags are skipped.
            do {
                eventType = parser.next()
                if (eventType == XmlPullParser.START_TAG && "tab" == parser.name) {
                    tabs.add(tabParser.parseItem(parser))
                }
            } while (eventType != XmlPullParser.END_DOCUMENT)
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            throw Exception()
        }
        setBackgroundColor(backgroundColor)
        orientation = VERTICAL
        for (tab in tabs) {
            items.add(BottomBarItem(tab.index, tab.text, textSize, textColor, iconColor, tab.drawable, tab.drawableSelect, activeItemType))
        }
        // Assigns the local list, which shadows the property of the same name inside init.
        this.items = items

        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        barWidth = w.toFloat()
        barHeight = h.toFloat()
        // Each item gets an equal share of the width; for example, 1080 px over 4 tabs gives 270
        // px. With no tabs this float division yields Infinity rather than throwing.
        itemWidth = barWidth / items.size
        savedHeight = barHeight
        // Posted, so the runnable runs later from the UI thread's message queue rather than inside
        // onSizeChanged.
        post(DispatchRunnable(this, 29))
    }

    fun setOnItemSelectListener(itemSelectListener: ItemSelectListener) {
        this.itemSelectListener = itemSelectListener
    }
}
