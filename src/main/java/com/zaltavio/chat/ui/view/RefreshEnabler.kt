package com.zaltavio.chat.ui.view

/**
 * Told by CodeEditText when the last box of the code has been filled.
 */
fun interface RefreshEnabler {
    fun enableRefresh()
}
