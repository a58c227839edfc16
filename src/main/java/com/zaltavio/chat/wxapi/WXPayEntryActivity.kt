/*
 * Receives the payment result that the opensdk delivers through an intent and passes it on to
 * PayActivity. onCreate and onNewIntent both hand the intent to handleIntent, which calls back
 * onResp. A pay response with errCode 0 sends result true, -2 sends nothing, and any other code
 * sends false; the activity then finishes.
 */
package com.zaltavio.chat.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zaltavio.chat.App
import com.zaltavio.chat.ui.activity.PayActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, App.WX_APP_ID, true)
        api?.handleIntent(intent, this)
    }

    /**
     * A reused instance gets later intents here, and without this call their responses would never
     * reach onResp.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}
    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                0 -> {
                    val intent = Intent(this, PayActivity::class.java)
                    intent.putExtra("result", true)
                    // With CLEAR_TOP and SINGLE_TOP, an existing PayActivity in the task is
                    // brought to the front and receives the extra in onNewIntent instead of a new
                    // instance being created.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
                -1 -> {
                    val intent = Intent(this, PayActivity::class.java)
                    intent.putExtra("result", false)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
                -2 -> {
                    // Cancelled by the user: nothing to report.
                }
                else -> {
                    val intent = Intent(this, PayActivity::class.java)
                    intent.putExtra("result", false)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
            }
            // This runs for every pay response, cancel included, while responses of other types
            // leave the activity open.
            finish()
        }
    }
}
