package com.zaltavio.chat.ui.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData 观察者
 */
class LiveDataObserver(
    val kind: Int,
    val function: (Any?) -> Unit
): Observer<Any?>, FunctionAdapter {

    /**
     * Two observers are equal when they wrap the same function, so a fresh wrapper around an
     * already registered lambda matches it.
     */
    override fun equals(other: Any?): Boolean {
        if (!(other is Observer<*> && other is FunctionAdapter)) return false
        return function == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hash follows the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) = function.invoke(value)

}
