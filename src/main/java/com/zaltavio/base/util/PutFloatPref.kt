/*
 * Suspends until value is stored under key as a float, overwriting any earlier value, in one
 * DataStore edit.
 */
package com.zaltavio.base.util

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey

internal suspend fun DataStoreUtil.putFloat(key: String, value: Float) {
    DataStoreProvider.getDataStore(context).edit { preferences ->
        preferences[floatPreferencesKey(key)] = value
    }
}
