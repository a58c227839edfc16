/*
 * Collects profile edits in mutable fields and turns them into an UpdateUserRequest for
 * doCommitReal. An empty string or -1 marks a field as unset. doCommit puts only nickname, hobbies
 * and labels into the constructor and copies each other field only when it is set, so untouched
 * fields stay null in the request. uploadImg commits directly when there is no local image path
 * and otherwise goes through the upload helper.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.zaltavio.base.net.UpdateUserRequest
import com.zaltavio.chat.ui.activity.InfoActivity

class InfoViewModel : ViewModel() {
    var avatar = ""
    var birthday = ""
    var nickname = ""
    var occupation = -1
    var height = -1
    var weight = -1
    var signature = ""
    var gender = -1
    var hometown = ""
    var province = -1
    var city = -1
    var district = -1
    var cities: List<Any> = mutableListOf()
    var inviteCode = ""
    var greeted = false
    var education = -1
    var income = -1
    val hobbies = ArrayList<Int>()
    val labels = ArrayList<Int>()

    fun doCommit(onConfirm: (Boolean, String) -> Unit) {
        // Nickname is always sent, even when empty, while the guarded fields below are filled in
        // only when set.
        val param = UpdateUserRequest(
            null, nickname, null,
            null, null, null,
            null, null, null,
            null, null, null,

            null, hobbies, labels
        )

        if (avatar.isNotEmpty())
            param.avatar = avatar

        if (birthday.isNotEmpty())
            param.birthday = birthday

        // For example, gender left at -1 keeps the request's gender null.
        if (gender != -1)
            param.gender = gender

        if (height != -1)
            param.height = height

        if (weight != -1)
            param.weight = weight

        if (province != -1)
            param.province = province

        if (city != -1)
            param.city = city

        if (district != -1)
            param.district = district

        if (education != -1)
            param.education = education

        if (income != -1)
            param.income = income

        if (occupation != -1)
            param.occupation = occupation

        if (inviteCode.isNotEmpty())
            param.inviteCode = inviteCode

        doCommitReal(param, onConfirm)
    }

    fun uploadImg(context: InfoActivity, pathLocal: String, onConfirm: (Boolean, String) -> Unit) {
        // An empty path means there is no new image to upload, so the profile is committed with
        // the current avatar value.
        if (pathLocal.isEmpty()) {
            doCommit(onConfirm)
            return
        }
        // The upload helper receives onConfirm, so the result still goes to the caller.
        uploadImg(pathLocal, context, onConfirm)
    }
}
