package com.zaltavio.base.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/**
 * The app's one preferences DataStore, made on first use for the application context.
 */
object DataStoreProvider {
    private var store: DataStore<Preferences>? = null
    private var owner: Context? = null

    @Synchronized
    fun getDataStore(context: Context): DataStore<Preferences> {
        val app = context.applicationContext
        if (owner !== app) {
            store = PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("app_store") }
            owner = app
        }
        return store!!
    }
}
