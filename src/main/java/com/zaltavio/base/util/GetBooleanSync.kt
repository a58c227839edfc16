/*
 * Reads one boolean from DataStore synchronously, blocking the caller; a missing key yields
 * defaultValue.
 */
package com.zaltavio.base.util

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

internal fun DataStoreUtil.getBooleanSync(key: String, defaultValue: Boolean): Boolean {
    return runBlocking {
        // first() takes only the current snapshot, so later updates to the flow are never
        // collected.
        DataStoreProvider.getDataStore(context).data.map { preferences ->
            preferences[booleanPreferencesKey(key)] ?: defaultValue
        }.first()
    }
}
