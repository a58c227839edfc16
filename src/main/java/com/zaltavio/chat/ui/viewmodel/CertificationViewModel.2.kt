package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.CertificationRequest
import kotlinx.coroutines.launch

class CertificationViewModel : ViewModel() {

    /**
     * The fields are read into the request before launching, so later edits don't affect a commit
     * already in flight.
     */
    fun commit(onConfirm: (Any?, Any?) -> Unit) {
        val param = CertificationRequest(
            realName,
            idCardNumber,
            frontImagePath,
            backImagePath,
            facePhotoPath
        )

        viewModelScope.launch {
            doCommitReal(param, onConfirm)
        }
    }

    var canSubmit = true
    var realName = ""
    var idCardNumber = ""
    var frontImagePath = ""
    var backImagePath = ""
    var facePhotoPath = ""
    var isVisible = true

    /**
     * Passes itself so the helper works against this view model's fields.
     */
    fun loadUserProfile() {
        viewModelScope.launch {
            getUserProfile(this@CertificationViewModel)
        }
    }
}
