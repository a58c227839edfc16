/*
 * Deletes the entry stored under key, blocking the calling thread until the DataStore edit
 * completes.
 */
package com.zaltavio.base.util

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.runBlocking

internal fun DataStoreUtil.removeSync(key: String) {
    // runBlocking gives non-suspending callers a finished removal before returning.
    runBlocking {
        DataStoreProvider.getDataStore(context).edit { mutablePreferences ->
            mutablePreferences.remove(stringPreferencesKey(key))
        }
    }
}
