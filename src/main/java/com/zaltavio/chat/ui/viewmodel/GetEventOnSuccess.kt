/*
 * Passes a non-null event list to onConfirm; a null list is dropped without calling it.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.Event

internal class GetEventOnSuccess(private val onConfirm: (List<Event>) -> Unit) : (List<Event>?) -> Unit {
    override fun invoke(data: List<Event>?) {
        if (data != null) {
            onConfirm(data)
        }
    }
}
