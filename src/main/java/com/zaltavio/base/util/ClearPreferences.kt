/*
 * Removes every stored preference in a single suspending DataStore edit.
 */
package com.zaltavio.base.util

import androidx.datastore.preferences.core.edit

internal suspend fun DataStoreUtil.clear() {
    DataStoreProvider.getDataStore(context).edit { preferences ->
        preferences.clear()
    }
}
