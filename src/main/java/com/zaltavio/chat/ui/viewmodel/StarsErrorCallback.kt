/*
 * Used as onException: sets firstStars, then forwards errInfo to onError only when one was
 * supplied.
 */
package com.zaltavio.chat.ui.viewmodel

class StarsErrorCallback(
    private val viewModel: MineViewModel,
    private val onError: ((String) -> Unit)?
) : Function1<String, Unit> {
    override fun invoke(errInfo: String) {
        viewModel.firstStars = true
        onError?.invoke(errInfo)
    }
}
