/*
 * Runs one of many unrelated deferred actions chosen by an integer code, so a single Runnable
 * class can carry all of them. The constructor stores the target and the code. run() casts the
 * target to the type that code expects, then either calls one method on it or, in the fallback
 * branch, builds a ReadableBottomBar's indicator and tab row. Any code not listed falls through to
 * that fallback, so a code that does not match its target shows up only as a ClassCastException
 * when run() executes.
 */
package app.dispatch

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.camera.core.impl.CameraStateRegistry

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.App
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.view.readablebottombar.BottomBarItemView
import com.zaltavio.chat.ui.view.readablebottombar.ReadableBottomBar
import com.zaltavio.chat.util.MultiActionClickListener
import com.google.android.material.motion.MaterialBackOrchestrator
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveBattleManagerImpl
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveConnectionManagerImpl
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveLayoutManagerImpl
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.qcloud.tuikit.deskchat.component.camera.view.CameraView
import com.tencent.qcloud.tuikit.deskchat.component.pinned.GroupPinnedView
import com.tencent.qcloud.tuikit.deskchat.minimalistui.widget.message.ChatReplyDialogFragment
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView

import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.CountDownLatch

import layout.TabLayoutListener

/**
 * target is nullable, but every branch casts it with a non-null as, so a null target throws as
 * soon as run() executes.
 */
class DispatchRunnable(val target: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            
            1 -> {
                (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            }

            7 -> {
                // The application holder must be set before this runs; otherwise an
                // IllegalStateException is thrown and no toast appears.
                val application: App = AppUtil.app ?: throw IllegalStateException("ApplicationProvider not initialized")
                val response = target as BaseResponse<*>
                // The toast shows the response's own message text for the short duration.
                Toast.makeText(application, response.message, Toast.LENGTH_SHORT).show()
                response.message
            }
            
            8 -> {
                val activity: Activity = target as BaseActivity<*>
                // DataStoreUtil must be initialised first, or this branch throws instead of
                // touching the window.
                val dataStore = DataStoreUtil.instance ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                // FLAG_SECURE is added only when the shot_disable flag reads true; it keeps the
                // window's content out of screenshots and non-secure displays, and a false reading
                // leaves the window unchanged.
                if (dataStore.getBoolean("shot_disable")) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }

            12 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            13 -> {
                InputConfirmPopupView.a(target as InputConfirmPopupView)
            }
            14 -> {
                XPopupUtils.a(target as Runnable)
            }
            15 -> {
                TUILiveBattleManagerImpl.f(target as TUILiveBattleManagerImpl)
            }
            16 -> {
                TUILiveConnectionManagerImpl.g(target as TUILiveConnectionManagerImpl)
            }
            17 -> {
                TUILiveLayoutManagerImpl.a(target as TUILiveLayoutManagerImpl)
            }
            18 -> {
                TUIRoomEngineImpl.x(target as TUIRoomDefine.ActionCallback)
            }
            19 -> {
                CameraView.a(target as CameraView)
            }
            20 -> {
                GroupPinnedView.PinnedMessageListPopWindow.a(target as GroupPinnedView.PinnedMessageListPopWindow)
            }
            21 -> {
                ChatReplyDialogFragment.b(target as ChatReplyDialogFragment)
            }
            22 -> {
                (target as InputView).hideSoftInput()
            }
            23 -> {
                com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraView.a(target as com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraView)
            }
            24 -> {
                com.tencent.qcloud.tuikit.tuichat.component.pinned.GroupPinnedView.PinnedMessageListPopWindow.a(target as com.tencent.qcloud.tuikit.tuichat.component.pinned.GroupPinnedView.PinnedMessageListPopWindow)
            }
            25 -> {
                com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.ChatReplyDialogFragment.b(target as com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.ChatReplyDialogFragment)
            }
            // Decrements the latch; threads blocked in await() are released once the count reaches
            // zero.
            27 -> {
                (target as CountDownLatch).countDown()
            }
            // Cancels the RxJava subscription; disposing an already disposed Disposable has no
            // further effect.
            28 -> {
                (target as Disposable).dispose()
            }
            else -> {
                // Codes not matched above, including unlisted numbers such as 0, reach this
                // branch, so the target must be a ReadableBottomBar or the cast throws.
                val bar = target as ReadableBottomBar
                val indicator: View = View(bar.context)
                val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(bar.itemWidth.toInt(), bar.indicatorHeight)
                // set indicator initial position. layout params.
                val initialIndex = bar.initialIndex
                // The left margin shifts the indicator under the initial tab: with initialIndex 2
                // and itemWidth 120f the margin is 240 pixels.
                layoutParams.setMargins((initialIndex * bar.itemWidth).toInt(), 0, 0, 0)
                indicator.layoutParams = layoutParams
                indicator.setBackgroundColor(bar.indicatorColor)
                bar.indicator = indicator
                // The indicator is added before the tab container, so it is the bar's first child.
                bar.addView(indicator)

                // set a container for the tabs
                val container = LinearLayout(bar.context)
                val containerParams = LinearLayout.LayoutParams(bar.barWidth.toInt(), bar.barHeight.toInt())
                container.layoutParams = containerParams
                container.orientation = LinearLayout.HORIZONTAL
                container.tag = "TAG_CONTAINER"
                bar.container = container
                for (item in bar.items) {
                    val tab: BottomBarItemView = BottomBarItemView(bar.context)
                    // Each tab fills the saved height minus the indicator strip: savedHeight 56f
                    // and indicatorHeight 4 give tabs 52 pixels tall.
                    val tabHeight = bar.savedHeight.toInt() - bar.indicatorHeight
                    val tabParams = LinearLayout.LayoutParams(bar.itemWidth.toInt(), tabHeight)
                    tab.layoutParams = tabParams
                    tab.setText(item.text)
                    tab.setItemType(item.type)

                    val drawable: Drawable = item.drawable
                    val drawableSelect: Drawable = item.drawableSelect

                    tab.imageView.setImageDrawable(drawable)
                    tab.imageViewSelect.setImageDrawable(drawableSelect)
                    tab.textView.setTextColor(item.textColor)
                    tab.textViewSelect.setTextColor(item.iconColor)
                    tab.imageView.setColorFilter(item.textColor)
                    tab.imageViewSelect.setColorFilter(item.iconColor)
                    tab.setTextSize(item.textSize)
                    tab.setTabColor(bar.backgroundColor)
                    // The click listener receives the bar, the item, the code 4 and this tab view.
                    tab.setOnClickListener(MultiActionClickListener(bar, item, 4, tab))
                    // bar.container was assigned just above, so each tab is appended to the new
                    // row in item order.
                    bar.container?.addView(tab)
                    // Only an item whose index equals initialIndex becomes selectedItem. If none
                    // matches, selectedItem keeps its previous value, and if several match, the
                    // last one wins.
                    if (item.index == initialIndex) {
                        bar.selectedItem = tab
                        // listen for the selected tab's layout
                        tab.viewTreeObserver.addOnGlobalLayoutListener(TabLayoutListener(tab))
                    }
                }
                // The container is attached only after all tabs are in it, so it becomes the child
                // after the indicator.
                bar.addView(bar.container)
            }
        }
    }
}
