/*
 * Receives the failed concern-switch response and does nothing with it.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse

object ConcernError {
    fun invoke(r: BaseResponse<String>?) {}
}
