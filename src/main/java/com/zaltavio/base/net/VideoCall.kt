/*
 * Pairs the coin and diamond ledger entries returned after recording a call.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class VideoCall(
    val coinFlow: CoinFlow,
    val diamondFlow: DiamondFlow
)
