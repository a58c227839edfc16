/*
 * Throws IllegalStateException when DataStoreUtil has no instance. Otherwise it removes stored
 * user info, overwrites the token entry, then calls the callback.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.util.DataStoreUtil

internal suspend fun logout(
    callback: () -> Unit,
) {
    val dataStore = DataStoreUtil.instance
        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
    dataStore.removeUserInfo()
    dataStore.putString("token", "")
    callback()
}
