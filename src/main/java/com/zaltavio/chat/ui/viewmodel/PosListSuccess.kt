/*
 * Sets firstPos to true and publishes a non-null list to posData; a null list leaves posData
 * unchanged.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.PoList

class PosListSuccess(private val vm: ProfileViewModel) {

    operator fun invoke(list: PoList?) {
        vm.firstPos = true

        list?.let {
            vm.posData.value = it
        }
    }
}
