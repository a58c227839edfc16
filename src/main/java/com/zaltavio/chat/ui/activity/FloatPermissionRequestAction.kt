/*
 * A function object that, when invoked, asks the TUICore permission requester for both the
 * overlay-window and background-activity-start permissions in one request.
 */
package com.zaltavio.chat.ui.activity

import com.tencent.qcloud.tuicore.permission.PermissionRequester

internal object FloatPermissionRequestAction : () -> Unit {

    override fun invoke() {
        PermissionRequester.newInstance(
            "PermissionOverlayWindows",
            "PermissionStartActivityFromBackground"
        ).request()
    }

}
