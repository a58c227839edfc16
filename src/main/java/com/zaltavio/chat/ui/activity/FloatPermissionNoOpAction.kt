/*
 * A function object that does nothing when invoked.
 */
package com.zaltavio.chat.ui.activity

internal object FloatPermissionNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
