package com.zaltavio.base.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
            store = IoEdits(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("app_store") })
            owner = app
        }
        return store!!
    }
}

/**
 * DataStore runs an edit's block in the caller's context. An edit begun on the main thread would
 * then wait for the main thread while holding the store, and a *Sync call there deadlocks: edits
 * run on IO instead.
 */
private class IoEdits(private val store: DataStore<Preferences>) : DataStore<Preferences> by store {
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        withContext(Dispatchers.IO) { store.updateData(transform) }
}
