/*
 * Login callback that ignores success. On any error it launches a new coroutine in the given scope
 * that calls MainActivity.loginIm again.
 */
package com.zaltavio.chat.ui.activity

import com.tencent.qcloud.tuicore.interfaces.TUICallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImLoginCallback(
    private val activity: MainActivity,
    private val scope: CoroutineScope
) : TUICallback() {
    override fun onSuccess() {
    
    }
    
    override fun onError(errorCode: Int, errorMessage: String?) {
        scope.launch { activity.loginIm(scope) }
    }
}
