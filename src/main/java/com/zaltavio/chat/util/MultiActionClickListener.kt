/*
 * A single click listener whose three untyped slots mean different things per kind. Kind 0 holds a
 * SysNotice, its Dialog and an Activity. Kind 1 holds an Int callback, a Dialog and an IntRef. Any
 * other kind holds a ReadableBottomBar, the clicked BottomBarItem and its BottomBarItemView.
 * onClick casts the slots to these types, so a slot of the wrong type throws ClassCastException.
 */
package com.zaltavio.chat.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout

import com.zaltavio.base.net.SysNotice
import com.zaltavio.chat.ui.activity.MainTabHost
import com.zaltavio.chat.ui.view.readablebottombar.BottomBarItem
import com.zaltavio.chat.ui.view.readablebottombar.BottomBarItemView
import com.zaltavio.chat.ui.view.readablebottombar.ReadableBottomBar

import binding2.FragPeopleBinding
import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess

/**
 * 按 [kind] 分派的点击监听：0 系统公告按钮，1 带类型的确认弹窗，其余为底部栏切换。
 */
class MultiActionClickListener(
    owner: Any?,
    extra: Any?,
    kind: Int,
    extra2: Any?,
) : View.OnClickListener {
    private val owner = owner
    private val extra = extra
    private val kind = kind
    private val extra2 = extra2

    /**
     * The callback goes into owner, the dialog into extra and the IntRef last, matching the casts
     * in branch 1.
     */
    constructor(onConfirm: (Int) -> Unit, type: Ref.IntRef, dialog: Dialog) : this(onConfirm, dialog, 1, type)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner as SysNotice; extra as Dialog; extra2 as Activity
                // btnAction 1 only closes the notice, 2 finishes the task's activities and ends
                // the process, and any other value does nothing.
                if (owner.btnAction == 1) {
                    extra.dismiss()
                } else if (owner.btnAction == 2) {
                    extra2.finishAffinity()
                    exitProcess(0)
                }
            }
            1 -> {
                owner as (Int) -> Unit; extra2 as Ref.IntRef; extra as Dialog
                // The IntRef is read at click time, so the value passed is whatever it holds then.
                val index = extra2.element
                owner(index)
                extra.dismiss()
            }
            else -> {
                owner as ReadableBottomBar; extra as BottomBarItem; extra2 as BottomBarItemView
                // A click on the item that is already selected does nothing.
                if (view != owner.selectedItem) {
                    val indicator = owner.indicator
                    val params = indicator?.layoutParams as? LinearLayout.LayoutParams
                    // The slide starts from the indicator's current left margin, or from 0 without
                    // LinearLayout params; for example, index 2 with itemWidth 120 slides to 240.
                    val fromX = params?.leftMargin?.toFloat() ?: 0f
                    val index = extra.index
                    val toX = index * owner.itemWidth
                    owner.animator?.setFloatValues(fromX, toX.toFloat())
                    owner.animator?.start()
                    owner.selectedItem?.animatedView?.startAnimation(owner.selectedItem?.scaleOut)
                    owner.selectedItem = extra2
                    extra2.animatedView.startAnimation(extra2.scaleIn)
                    val listener = owner.itemSelectListener
                    if (listener != null) {
                        // A non-null listener must be a MainTabHost, or this cast throws.
                        val activity = (listener as MainTabHost).mainActivity
                        activity.selectTab(index)
                        // 切到 People 页时恢复动画与播报；切到其他 tab 则停止
                        val point = activity.peopleFrag
                        if (point != null) {
                            // Index 1 is the People tab.
                            if (index != 1) {
                                val av = point.binding as FragPeopleBinding
                                // When leaving People, this stops orbiting, drops pending orbit
                                // handler messages, pauses the pulse and stops the broadcast.
                                av.orbitView.isOrbiting = false
                                av.orbitView.orbitHandler.removeCallbacksAndMessages(null)
                                point.pulseAnimator?.pause()
                                point.stopBroadcast()
                            } else {
                                val av = point.binding as FragPeopleBinding
                                av.orbitView.resume()
                                point.pulseAnimator?.resume()
                                // The broadcast restarts only if there are events and it is not
                                // already running.
                                if (point.events.isNotEmpty() && !point.broadcastRunning) {
                                    point.startBroadcast()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
