/*
 * Routes clicks for several views through one listener class, choosing the action by the integer
 * type fixed at construction and casting the target to the class that action expects. Types 0 and
 * 1 drive a three-state play and pause toggle for the network and the local voice player, sharing
 * each view's player, state, handler and animation runnable with the listeners and reset methods
 * of those views. Other types open a one-to-one chat, finish an activity, dismiss a popup or
 * forward the click elsewhere. A target of the wrong class for its type throws a
 * ClassCastException on click.
 */
package com.zaltavio.base.view.voicerecord

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import com.zaltavio.base.R
import com.zaltavio.base.net.MemberProfile
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message.SelectTextHelper
import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.AudioCallerWaitingAndAcceptedView
import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.VideoCallerWaitingView
import com.tencent.qcloud.tuikit.tuicallkit.view.component.inviteuser.InviteUserButton
import com.tencent.qcloud.tuikit.tuicallkit.view.component.joiningroupcall.JoinInGroupCallView
import com.tencent.qcloud.tuikit.tuicallkit.view.component.videolayout.SingleCallVideoLayout
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment
import app.intimacy.popup.RulerCenterPopup

/**
 * Type and target must be set as a matching pair; any type not listed falls through to the last
 * branch, which expects a VideoCallerWaitingView.
 */
internal class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val playerView = target as NetVoicePlayerView

                // With no URL yet set through setAudioUrl, the click is ignored and the state
                // stays unchanged.
                val url = playerView.audioUrl ?: return

                // State 0 starts fresh playback, 1 pauses, -1 resumes the paused player; any other
                // value is ignored.
                when (playerView.playState) {
                    0 -> {
                        // Case 0
                        try {
                            // Preparation is asynchronous, so audio starts only in
                            // AutoStartPreparedListener; the state switch below happens at once,
                            // before any audio plays.
                            val mediaPlayer0 = MediaPlayer().apply {
                                setDataSource(url)
                                prepareAsync()
                            }
                            // The player is stored before listeners are attached, so a reset from
                            // the error callback releases this player.
                            // The player setAudioUrl prepared for the duration is released first.
                            playerView.mediaPlayer?.release()
                            playerView.mediaPlayer = mediaPlayer0

                            // 设置事件
                            mediaPlayer0.setOnPreparedListener(
                                AutoStartPreparedListener(
                                    mediaPlayer0,
                                    playerView
                                )
                            )
                            mediaPlayer0.setOnErrorListener(NetVoiceErrorListener(playerView))
                            // Completion uses type 0 so CompletionListener resets this network
                            // view.
                            mediaPlayer0.setOnCompletionListener(CompletionListener(playerView, 0))

                            // The runnable posted here stops at its first tick if preparation is
                            // not done yet, since isPlaying is still false; the prepared listener
                            // posts it again.
                            playerView.playState = 1
                            playerView.playButton.setImageResource(R.drawable.ic_pause)
                            playerView.handler.post(playerView.progressRunnable)

                        } catch (e: Exception) {
                            // Any exception returns the view to state 0 with its stored player
                            // released.
                            playerView.reset()
                        }
                    }

                    1 -> {
                        // Case 1
                        playerView.mediaPlayer?.pause()
                        // Pausing keeps the player so state -1 can resume from the same position;
                        // the third frame is shown as the still image.
                        playerView.playState = -1
                        playerView.playButton.setImageResource(R.drawable.ic_play)
                        playerView.handler.removeCallbacks(playerView.progressRunnable)
                        playerView.animView.setBackgroundResource(R.drawable.voice3)
                    }

                    -1 -> {
                        // Case -1
                        playerView.mediaPlayer?.start()
                        // Resuming reposts the animation loop that the pause removed.
                        playerView.playState = 1
                        playerView.playButton.setImageResource(R.drawable.ic_pause)
                        playerView.handler.post(playerView.progressRunnable)
                    }
                }
            }

            1 -> {
                val playerView = target as VoicePlayerView

                // The local player needs a file path set through setFilePath; without one the
                // click is ignored.
                val url = playerView.filePath ?: return

                when (playerView.playState) {
                    0 -> {
                        // Case 0
                        try {
                            // prepare() is synchronous here, so start can follow at once and a
                            // missing or unreadable file throws inside this try.
                            val mediaPlayer0 = MediaPlayer().apply {
                                // Stored at once, so the reset in the catch releases it when the
                                // file is missing or unreadable.
                                playerView.mediaPlayer = this
                                setDataSource(url)
                                prepare()
                            }

                            // 开始播放
                            mediaPlayer0.start()

                            // 设置事件
                            mediaPlayer0.setOnCompletionListener(CompletionListener(playerView, 1))

                            // 引用保存
                            playerView.mediaPlayer = mediaPlayer0

                            // 更新 UI
                            playerView.playState = 1
                            playerView.playButton.setImageResource(R.drawable.ic_pause)

                            // 启动进度更新
                            playerView.handler.post(playerView.progressRunnable)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            playerView.reset()
                        }
                    }

                    1 -> {
                        // Case 1
                        playerView.mediaPlayer?.pause()
                        // As for the network player, pause keeps the player and its position for
                        // state -1.
                        playerView.playState = -1
                        playerView.playButton.setImageResource(R.drawable.ic_play)
                        playerView.handler.removeCallbacks(playerView.progressRunnable)
                        playerView.animView.setBackgroundResource(R.drawable.voice3)
                    }

                    -1 -> {
                        // Case -1
                        playerView.mediaPlayer?.start()
                        playerView.playState = 1
                        playerView.playButton.setImageResource(R.drawable.ic_pause)
                        playerView.handler.post(playerView.progressRunnable)
                    }
                }

            }

            2 -> {
                //发消息
                val memberProfile = target as MemberProfile
                val chatBundle = Bundle()
                // Keys and values passed as extras to the screen registered under
                // TUIC2CChatActivity; the member id is sent as a string.
                chatBundle.putInt("chatType", 1)
                chatBundle.putString("chatId", memberProfile.memberId.toString())
                TUICore.startActivity("TUIC2CChatActivity", chatBundle)

            }

            3 -> {
                //返回
                val context = target as Context
                // A context that is not an activity makes the back click do nothing.
                if (context is Activity) {
                    context.finish()
                }

            }

            // Cases 6 to 10, 12 and else pass the target and the clicked view to a static member
            // of the target's class.
            6 -> {
                val selectTextHelper = target as SelectTextHelper
                SelectTextHelper.b(selectTextHelper, v)
            }

            7 -> {
                val inviteUserButton = target as InviteUserButton
                InviteUserButton.a(inviteUserButton, v)
            }

            8 -> {
                val joinInGroupCallView = target as JoinInGroupCallView
                JoinInGroupCallView.a(joinInGroupCallView, v)
            }

            9 -> {
                val singleCallVideoLayout = target as SingleCallVideoLayout
                SingleCallVideoLayout.f(singleCallVideoLayout, v)
            }

            10 -> {
                val tuiConversationFragment = target as TUIConversationFragment
                TUIConversationFragment.b(tuiConversationFragment, v)
            }

            11 -> {
                val rulerCenterPopup = target as RulerCenterPopup
                // Only type 11 calls an instance method directly instead of forwarding the view.
                rulerCenterPopup.dismiss()
            }

            12 -> {
                val audioCallerWaitingAndAcceptedView =
                    target as AudioCallerWaitingAndAcceptedView
                AudioCallerWaitingAndAcceptedView.d(audioCallerWaitingAndAcceptedView, v)
            }

            else -> {
                // Catches every type not matched above, not only one specific value.
                val videoCallerWaitingView = target as VideoCallerWaitingView
                VideoCallerWaitingView.a(videoCallerWaitingView, v)
            }
        }
    }
}
