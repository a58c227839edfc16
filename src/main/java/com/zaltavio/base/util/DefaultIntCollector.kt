/*
 * Turns each Preferences snapshot into the int stored under "common_config_version", and emits -1
 * downstream when that key is missing; the key and default are fixed.
 */
package com.zaltavio.base.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * 默认整数收集器类，实现 FlowCollector 接口
 * @property downstream 下游的 FlowCollector，用于接收处理后的整数值
 */
class DefaultIntCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(value[intPreferencesKey("common_config_version")] ?: -1)
    }
}
