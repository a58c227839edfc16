/*
 * Singleton callable whose invoke does nothing, for slots needing a no-argument action.
 */
package com.zaltavio.chat.ui.fragment

/**
 * 空操作。
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
