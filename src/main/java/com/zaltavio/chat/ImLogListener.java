/*
 * Takes IM SDK log callbacks and drops each one unread.
 */
package com.zaltavio.chat;

import com.tencent.imsdk.v2.V2TIMLogListener;

public final class ImLogListener extends V2TIMLogListener {
    @Override
    public final void onLog(int logLevel, String logContent) {
    }
}
