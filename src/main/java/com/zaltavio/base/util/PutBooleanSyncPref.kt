/*
 * Blocking variant of the boolean write, for callers outside a coroutine.
 */
package com.zaltavio.base.util

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

internal fun DataStoreUtil.putBooleanSync(key: String, value: Boolean) {
    // The calling thread waits here until DataStore has committed the edit.
    runBlocking {
        DataStoreProvider.getDataStore(context).edit { mutablePreferences ->
            mutablePreferences[booleanPreferencesKey(key)] = value
        }
    }
}
