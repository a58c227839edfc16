/*
 * Turns a Preferences flow into a Boolean flow. Each Preferences snapshot is looked up under the
 * boolean key named key, and the stored value is emitted downstream, or defaultValue when the key
 * is absent.
 */
package com.zaltavio.base.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * DefaultBooleanCollector 类用于处理布尔值的收集和转换
 * @param downstream 下游的流收集器
 * @param key 要检索的键
 * @param defaultValue 默认值，当获取不到数据时使用
 */
class DefaultBooleanCollector(
    private val downstream: FlowCollector<Boolean>,
    private val key: String,
    private val defaultValue: Boolean
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(value[booleanPreferencesKey(key)] ?: defaultValue)
    }
}
