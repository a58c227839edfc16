/*
 * Suspends until value is stored under key as a long, overwriting any earlier value, in one edit.
 */
package com.zaltavio.base.util

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey

internal suspend fun DataStoreUtil.putLong(key: String, value: Long) {
    DataStoreProvider.getDataStore(context).edit { preferences ->
        preferences[longPreferencesKey(key)] = value
    }
}
