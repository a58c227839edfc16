package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.chat.util.LoadingLiveData

class ConcernSuccess(private val vm: ProfileViewModel) {

    operator fun invoke(s: String?) {
        // flip the concern state after the server accepted the switch
        vm.isConcerned.value = vm.isConcerned.value!!.not()
        LoadingLiveData.loading.value = true
    }
}
