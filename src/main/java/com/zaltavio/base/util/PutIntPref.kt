/*
 * Suspends until value is stored under key as an int, overwriting any earlier value, in one edit.
 */
package com.zaltavio.base.util

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

internal suspend fun DataStoreUtil.putInt(key: String, value: Int) {
    DataStoreProvider.getDataStore(context).edit { preferences ->
        preferences[intPreferencesKey(key)] = value
    }
}
