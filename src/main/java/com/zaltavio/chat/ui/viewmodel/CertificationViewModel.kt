/*
 * Holds the fields of a certification form, submits them, and separately decides isVisible from a
 * cached user profile. commit packs the five string fields into a CertificationRequest in
 * constructor order and passes it to doCommitReal, which runs the API call in viewModelScope and
 * reports the result through onConfirm. loadUserProfile reads the profile in a coroutine, so
 * isVisible stays false until that coroutine finishes.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.CertificationRequest
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import kotlinx.coroutines.launch

class CertificationViewModel : ViewModel() {

    var isVisible = false

    fun getUserProfile() {
        viewModelScope.launch {
            // If the store is missing, this throws inside the launched coroutine, not to the
            // caller of getUserProfile.
            val store = DataStoreUtil.instance
                ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
            val json = store.getString("user_info", "")
            val profile = if (json.isNotEmpty()) {
                try {
                    store.gson.fromJson(json, UserProfile::class.java)
                } catch (_: Exception) {
                    null
                }
            } else null
            // A missing, empty or unparsable profile gives null here, which leaves isVisible
            // false.
            isVisible = profile?.memberProfile?.gender == "男"
        }
    }

    private fun doCommitReal(
        request: CertificationRequest,
        onConfirm: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            // On failure, onConfirm gets false only when the response has a message; with a null
            // response or message it is never called.
            ApiCaller.apiCall(
                call = { ApiCaller.getApi().submitCertification(request) },
                onSuccess = { onConfirm(true, "") },
                onList = { resp ->
                    resp?.message?.let { onConfirm(false, it) }
                }
            )
        }
    }

    fun commit(onConfirm: (Boolean, String) -> Unit) {
        val param = CertificationRequest(
            realName,
            idCardNumber,
            frontImagePath,
            backImagePath,
            facePhotoPath
        )

        doCommitReal(param, onConfirm)
    }

    var canSubmit = true
    var realName = ""
    var idCardNumber = ""
    var frontImagePath = ""
    var backImagePath = ""
    var facePhotoPath = ""

    fun loadUserProfile() {
        getUserProfile()
    }
}
