/*
 * Suspends until value is written under key as a boolean, replacing any earlier value, in one
 * DataStore edit.
 */
package com.zaltavio.base.util

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

internal suspend fun DataStoreUtil.putBoolean(key: String, value: Boolean) {
    DataStoreProvider.getDataStore(context).edit { preferences ->
        preferences[booleanPreferencesKey(key)] = value
    }
}
