/*
 * Opens H5Activity with a url and page title picked by type. The url is read from the shared
 * CommonConfig at click time. If the config is not yet set or the chosen url is null, the click
 * does nothing.
 */
package com.zaltavio.chat.ui.activity

import android.content.Intent
import android.view.View
import com.zaltavio.base.net.CommonConfig
import kotlin.jvm.internal.Ref

/**
 * The config sits in an ObjectRef, so a value stored in it after the listener is built is still
 * seen on click.
 */
class ProtocolLinkClickListener(
    private val config: Ref.ObjectRef<CommonConfig?>,
    private val activity: SettingActivity,
    private val type: Int
) :View.OnClickListener{

    companion object{
        private const val YSZC = 0
        private const val YHXY = 1
        private const val CZXY = 2
    }

    override fun onClick(v: View?) {
       // Types 0, 1 and 2 pick the yszc, yhxy and czxy urls; any other value falls through to the
       // sqgf url.
       when(type){
           YHXY -> {
               // 用户协议
               val intent = Intent(activity, H5Activity::class.java)
               // The elvis return leaves onClick before any activity starts when the config or
               // this url is null.
               intent.putExtra("url", config.element?.yhxyUrl?:return)
               intent.putExtra("title", "用户协议")
               activity.startActivity(intent)
           }
           CZXY -> {
               //充值协议
               val intent = Intent(activity, H5Activity::class.java)
               intent.putExtra("url", config.element?.czxyUrl?:return)
               intent.putExtra("title", "支付协议")
               activity.startActivity(intent)
           }
           YSZC -> {
               // 隐私政策
               val intent = Intent(activity, H5Activity::class.java)
               intent.putExtra("url", config.element?.yszcUrl?:return)
               intent.putExtra("title", "隐私政策")
               activity.startActivity(intent)
           }
           else -> {
               // 社区规范
               val intent = Intent(activity, H5Activity::class.java)
               intent.putExtra("url", config.element?.sqgfUrl?:return)
               intent.putExtra("title", "社区规范")
               activity.startActivity(intent)
           }
       }
    }
}
