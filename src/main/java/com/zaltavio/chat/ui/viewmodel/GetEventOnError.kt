package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.Event

// Errors while loading events are ignored.
internal object GetEventOnError : (BaseResponse<List<Event>>?) -> Unit {
    /**
     * A single stateless object suffices, since no callback is held.
     */
    override fun invoke(response: BaseResponse<List<Event>>?) {}
}
