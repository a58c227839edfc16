/*
 * A callback that does nothing, for callers that need a () -> Unit.
 */
package com.zaltavio.chat

internal object ClipboardNoOpAction : () -> Unit {
    override fun invoke() {}
}
