package com.zaltavio.base.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * 默认字符串收集器类，实现 FlowCollector 接口
 * @param downstream 下游的 FlowCollector，用于接收收集到的字符串
 * @param key 在 Preferences 中查找的键
 * @param defaultValue 当键不存在时返回的默认值
 */
class DefaultStringCollector(
    private val downstream: FlowCollector<String>,
    private val key: String,
    private val defaultValue: String
) : FlowCollector<Preferences> {
    /**
     * 收集 Preferences 中的值并发送给下游
     * @param value Preferences 对象，包含要查找的键值对
     */
    override suspend fun emit(value: Preferences) {
        // Emits once per Preferences snapshot; a missing key gives defaultValue, so downstream
        // never sees null and always gets a value for each change.
        downstream.emit(value[stringPreferencesKey(key)] ?: defaultValue)
    }
}
