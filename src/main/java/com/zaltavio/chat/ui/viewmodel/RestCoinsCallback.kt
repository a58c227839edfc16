/*
 * Passes non-null asset data to onConfirm and drops a null result without any callback.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.RestCoins

internal fun RestCoinsCallback(onConfirm: (RestCoins) -> Unit): (RestCoins?) -> Unit = {
    it?.let(onConfirm)
}
