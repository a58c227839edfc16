/*
 * Wraps a lambda as a LiveData Observer that passes each new value straight to it. Equality and
 * hash follow the wrapped function rather than the wrapper instance.
 */
package com.zaltavio.chat.ui.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver2(
    private val action: Int,
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        when (action) {
            else -> {
                function.invoke(t)
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (action) {
            else -> {
                function
            }
        }
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with the same function delegate. Two
     * FunctionObserver2 wrappers around one lambda therefore compare equal, and hashCode below
     * uses that same function to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return when (action) {
            else -> {
                (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)
            }
        }
    }

    override fun hashCode(): Int {
        return when (action) {
            else -> {
                function.hashCode()
            }
        }
    }
}
