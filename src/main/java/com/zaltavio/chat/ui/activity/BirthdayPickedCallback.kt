/*
 * Holds InfoActivity weakly, so a pick arriving after it is collected is dropped; otherwise it
 * shows birthdayString and stores birthday in the view model.
 */
package com.zaltavio.chat.ui.activity

import java.lang.ref.WeakReference

internal class BirthdayPickedCallback(info: InfoActivity): (String, String) -> Unit {

    private val activityRef: WeakReference<InfoActivity> = WeakReference(info)

    override fun invoke(birthday: String, birthdayString: String) {
        activityRef.get()?.apply {
            binding.tvBirthday.text = birthdayString
            viewModel.birthday = birthday
        }
    }

}
