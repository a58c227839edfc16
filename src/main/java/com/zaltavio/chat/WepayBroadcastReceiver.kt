/*
 * Re-registers App.WX_APP_ID with the shared WeChat API each time the refresh broadcast that
 * App.onCreate subscribes to arrives; the intent's contents are ignored.
 */
package com.zaltavio.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.openapi.IWXAPI

class WepayBroadcastReceiver(val api: IWXAPI) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // 收到微信刷新广播时重新注册App
        api.registerApp(App.WX_APP_ID)
    }
}
