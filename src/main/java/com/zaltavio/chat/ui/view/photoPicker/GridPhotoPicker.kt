package com.zaltavio.chat.ui.view.photoPicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.Styleable
import com.zaltavio.chat.ui.base.BaseActivity
import com.luck.picture.lib.entity.LocalMedia
import app.photopicker.MediaAdapter
import app.photopicker.PhotoDragCallback
import app.photopicker.PhotoPickerListener
import callbacks.SwitchDelegate

/**
 * Horizontal wrapper around a RecyclerView grid of LocalMedia items that can be reordered by
 * dragging. The grid does nothing until setup is called.
 */
class GridPhotoPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {
    private val recyclerView: RecyclerView
    @JvmField var adapter: MediaAdapter? = null
    var editable = false
    var addEnabled: Boolean = true
    @JvmField var maxSelectCount: Int = 9
    var spanCount: Int = 4
    @JvmField var activity: BaseActivity<*>? = null

    /**
     * Created at construction but only attached in setup, so dragging works only after setup.
     */
    val itemTouchHelper = ItemTouchHelper(PhotoDragCallback(this))
    fun getMItemTouchHelper(): ItemTouchHelper {
        return this.itemTouchHelper
    }

    /**
     * Null until setup creates the adapter.
     */
    fun getData(): ArrayList<LocalMedia>? {
        return adapter?.items
    }

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(Layout.view_grid_photo_picker, this, true)
        recyclerView = findViewById(Id.mRecyclerView)
        context.obtainStyledAttributes(attrs, Styleable.CustomToolbar)
            .recycle()

    }

    /**
     * Forces spanCount to 3, which replaces any value assigned before this call. maxCount also
     * replaces the default of 9.
     */
    fun setup(activity: BaseActivity<*>, maxCount: Int) {
        this.activity = activity
        this.maxSelectCount = maxCount
        spanCount = 3
        val layoutManager = FullyGridLayoutManager(context, spanCount)
        recyclerView.layoutManager = layoutManager
        (recyclerView.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false
        adapter = MediaAdapter(context, ArrayList())

        // 设置最大选择张数,一般为9张
        adapter?.maxCount = maxSelectCount
        recyclerView.adapter = adapter

        //设置回调
        adapter?.callback = PhotoPickerListener(this)
        adapter?.itemListener = SwitchDelegate(this, 0)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
