/*
 * On a failed list load, sets firstPos to true and leaves posData unchanged.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.PoList

class PosListError(private val vm: ProfileViewModel) {
    operator fun invoke(r: BaseResponse<PoList>?) {
        vm.firstPos = true
    }
}
