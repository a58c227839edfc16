/*
 * Suspends until value is stored under key as a string, overwriting any earlier value, in one
 * DataStore edit.
 */
package com.zaltavio.base.util

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

internal suspend fun DataStoreUtil.putString(key: String, value: String) {
    DataStoreProvider.getDataStore(context).edit { preferences ->
        preferences[stringPreferencesKey(key)] = value
    }
}
