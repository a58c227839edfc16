/*
 * Wraps a Preferences DataStore, fetched from DataStoreProvider on every call, in typed read and
 * write helpers shared through one lazily created instance. Suspend methods edit or read the store
 * directly. Objects are stored as Gson JSON strings under a string key and parsed back with a
 * fallback default. The Sync variants wrap the same calls in runBlocking, so they block the
 * calling thread until the read or write finishes.
 */
package com.zaltavio.base.util

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class DataStoreUtil(val context: Context) {
    val gson = Gson()

    companion object {
        @Volatile
        @JvmField
        var instance: DataStoreUtil? = null

        // Synchronized so that two threads cannot both create an instance; once one exists, later
        // calls ignore their context argument and return the first instance.
        @Synchronized
        fun getInstance(context: Context): DataStoreUtil {
            if (instance == null) {
                instance = DataStoreUtil(context)
            }
            return instance!!
        }
    }

    /**
     * Writes to one fixed key rather than a caller-supplied one; putLong, putBoolean and
     * removeUserInfo likewise each use their own fixed key.
     */
    suspend fun putInt(value: Int) {
        DataStoreProvider.getDataStore(context).edit {
            it[intPreferencesKey("common_config_version")] = value
        }
    }

    suspend fun putLong(value: Long) {
        DataStoreProvider.getDataStore(context).edit {
            it[longPreferencesKey("my_member_id")] = value
        }
    }

    suspend fun putBoolean(value: Boolean) {
        DataStoreProvider.getDataStore(context).edit {
            it[booleanPreferencesKey("shot_disable")] = value
        }
    }

    suspend fun removeUserInfo() {
        DataStoreProvider.getDataStore(context).edit {
            it.remove(stringPreferencesKey("user_info"))
        }
    }

    suspend fun getString(key: String, default: String): String {
        // first() takes the store's current snapshot and stops collecting, so the call returns one
        // value instead of following later changes.
        return DataStoreProvider.getDataStore(context).data
            .map { it[stringPreferencesKey(key)] ?: default }
            .first()
    }

    suspend fun putString(key: String, value: String) {
        DataStoreProvider.getDataStore(context).edit {
            it[stringPreferencesKey(key)] = value
        }
    }

    /**
     * Returns default when the key is missing, when Gson yields null, or when parsing throws; for
     * example, putObject with a null value stores the text null, which Gson parses back to null,
     * so default comes back.
     */
    suspend fun <T> getObject(key: String, type: Type, default: T): T {
        // 首先尝试获取存储的JSON字符串
        val jsonString = getString(key, "")

        // 如果JSON字符串为空或发生异常，返回默认值
        if (jsonString.isEmpty()) return default

        return try {
            // 将JSON字符串转换为指定类型的对象
            gson.fromJson<T>(jsonString, type) ?: default
        } catch (e: Exception) {
            // 如果JSON解析失败，返回默认值
            default
        }
    }

    /**
     * Passes only T's class, so the type arguments of a generic T are lost before Gson sees them;
     * a missing or unreadable value gives null.
     */
    suspend inline fun <reified T> getObject(key: String): T? = getObject(key, T::class.java, null)

    suspend fun get(key: String, default: String): String = getString(key, default)

    /**
     * Blocks the caller because it delegates to getBooleanSync; an absent key reads as false.
     */
    fun getBoolean(key: String): Boolean = getBooleanSync(key)

    suspend fun <T> putObject(key: String, value: T) {
        // 将对象转换为JSON字符串并存储
        val jsonString = gson.toJson(value)
        putString(key, jsonString)
    }

    fun getStringSync(key: String): String {
        return runBlocking {
            getString(key, "")
        }
    }

    // 写入字符串同步方法
    fun putStringSync(key: String, value: String) {
        runBlocking {
            putString(key, value)
        }
    }

    // 写入布尔同步方法
    fun putBooleanSync(key: String, value: Boolean) {
        runBlocking {
            DataStoreProvider.getDataStore(context).edit {
                it[booleanPreferencesKey(key)] = value
            }
        }
    }

    // 获取布尔值同步方法
    fun getBooleanSync(key: String): Boolean {
        return runBlocking {
            DataStoreProvider.getDataStore(context).data
                .map { it[booleanPreferencesKey(key)] ?: false }
                .first()
        }
    }

    fun <T> putObjectSync(key: String, value: T) {
        runBlocking {
            putObject(key, value)
        }
    }

    fun removeUserInfoSync(){
        runBlocking {
            removeUserInfo()
        }
    }
}
