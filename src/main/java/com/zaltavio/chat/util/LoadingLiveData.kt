package com.zaltavio.chat.util

import androidx.lifecycle.MutableLiveData

/**
 * One "balances or profile changed" signal: a call's end, a flower, a follow, a top-up, an
 * exchange, a cash-out or a profile edit sets it, and the pages that show balances or the profile
 * reload when it fires. Its other names are the ones its callers use.
 */
object LoadingLiveData {
    @JvmField
    val liveData = MutableLiveData<Boolean>()
    val loadingState get() = liveData
    val loading get() = liveData
    val refresh get() = liveData
    val profileUpdated get() = liveData
}

/** Set after a paid top-up; the same signal as LoadingLiveData. */
val AppInitLiveData get() = LoadingLiveData.liveData
