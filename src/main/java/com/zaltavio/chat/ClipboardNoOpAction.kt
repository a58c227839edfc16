package com.zaltavio.chat

/**
 * Stateless action for when nothing should happen; one instance serves every caller.
 */
private object ClipboardNoOpAction : () -> Unit {
    override fun invoke() {}
}
