/*
 * Suspends until the entry under key is deleted in one DataStore edit; a missing key changes
 * nothing.
 */
package com.zaltavio.base.util

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

internal suspend fun DataStoreUtil.remove(key: String) {
    DataStoreProvider.getDataStore(context).edit { preferences ->
        preferences.remove(stringPreferencesKey(key))
    }
}
