/*
 * Dispatches clicks on InfoActivity's profile form by mode: 0 opens a birthday picker, 1 gathers
 * the form into the view model and validates it, 2 checks camera and image permissions before
 * opening the album, 3 asks for gender, 4 opens a region picker, and 5, 6 and any other value list
 * occupations, educations and annual incomes. The pickers hand their results to separate callback
 * classes; AvatarPickCallback and OptionSelectListener write into the same activity's binding and
 * viewModel, which is the state these paths share.
 */
package com.zaltavio.chat.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.zaltavio.chat.util.TimePickerConfirmListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.popup.CityPickerPopup
import com.lxj.xpopupext.popup.TimePickerPopup
import java.util.Calendar
import kotlin.jvm.internal.Ref

class InfoActionClickListener(val activity: InfoActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.run {
                    //生日
                    val dateConfirmListener = BirthdayPickedCallback(this)
                    // Both bounds are built from this one instant, so they stay exactly 82 years
                    // apart; if today is in year Y, the picker allows years Y-100 to Y-18 and
                    // opens on the day 18 years ago.
                    val today = Calendar.getInstance()
                    val startDate = Calendar.getInstance().apply {
                        timeInMillis = today.timeInMillis
                        add(Calendar.YEAR, -100)
                    }
                    val endDate = Calendar.getInstance().apply {
                        timeInMillis = today.timeInMillis
                        add(Calendar.YEAR, -18)
                    }
                    val pickerPopup = TimePickerPopup(this)
                            .setShowLabel(false)
                            .setDefaultDate(endDate)
                            .setYearRange(today[Calendar.YEAR] - 100, today[Calendar.YEAR] - 18)
                            .setDateRange(startDate, endDate)
                            .setTimePickerListener(TimePickerConfirmListener("yyyy-MM-dd", "yyyy年M月d日", dateConfirmListener))
                    XPopup.Builder(this)
                            .asCustom(pickerPopup)
                            .show()
                }
            }
            1 -> {
                activity.run {
                    viewModel.apply {
                        // Every field is written to the view model before any check, so a failed
                        // validation below still leaves these values updated.
                        nickname = binding.etName.text.toString()
                        inviteCode = binding.etCode.text.toString()
                        // Height and weight are parsed each on its own: a field that fails (for
                        // example an empty one) keeps its old value, and the other is still read.
                        try {
                            height = binding.etTall.text.toString().toInt()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        try {
                            weight = binding.etWeight.text.toString().toInt()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        // Cleared and rebuilt from the picked flags on each click, so repeated
                        // submissions never add an id twice; primaryTags feed hobbies and
                        // secondaryTags feed labels.
                        hobbies.clear()
                        labels.clear()
                        primaryTags?.forEach {
                            if (it.picked) {
                                hobbies.add(it.id)
                            }
                        }
                        secondaryTags?.forEach {
                            if (it.picked) {
                                labels.add(it.id)
                            }
                        }
                        // onConfirm receives (false, message) for the first failing check and the
                        // method returns, or (true, "") once everything passes; checks run in the
                        // order nickname, birthday, gender, invite code.
                        val onConfirm: (Boolean, String) -> Unit = CommitResultCallback(this@run)
                        // Required fields are only checked when not editing an existing profile
                        if (!greeted) {
                            if (nickname.isEmpty()) {
                                onConfirm(false, "请输入昵称")
                                return
                            }
                            if (birthday.isNullOrEmpty()) {
                                onConfirm(false, "请选择出生日期")
                                return
                            }
                            if (gender == -1) {
                                onConfirm(false, "请选择性别")
                                return
                            }
                            // The invite code is optional, but if given it must have exactly 6
                            // characters: "" passes, "12345" fails.
                            if (inviteCode.isNotEmpty() && inviteCode.length != 6) {
                                onConfirm(false, "邀请码是6位的")
                                return
                            }
                        }
                        onConfirm(true, "")
                    }
                }
            }
            2 -> {
                activity.run {
                    // Collects camera plus the image-reading permission that fits the API level:
                    // READ_MEDIA_IMAGES from API 33 (TIRAMISU) up, READ_EXTERNAL_STORAGE below it.
                    val permissionsArray = ArrayList<String>()
                    with(Manifest.permission.CAMERA) {
                        if (ContextCompat.checkSelfPermission(this@run, this) != PackageManager.PERMISSION_GRANTED) {
                            permissionsArray.add(this)
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        with(Manifest.permission.READ_MEDIA_IMAGES) {
                            if (ContextCompat.checkSelfPermission(this@run, this) != PackageManager.PERMISSION_GRANTED) {
                                permissionsArray.add(this)
                            }
                        }
                    } else {
                        with(Manifest.permission.READ_EXTERNAL_STORAGE) {
                            if (ContextCompat.checkSelfPermission(this@run, this) != PackageManager.PERMISSION_GRANTED) {
                                permissionsArray.add(this)
                            }
                        }
                    }
                    // Only permissions still not granted are requested; if none remain the album
                    // opens at once.
                    val permissionsToRequest = ArrayList<String>()
                    permissionsArray.forEach {
                        if (ContextCompat.checkSelfPermission(this@run, it) != PackageManager.PERMISSION_GRANTED) {
                            permissionsToRequest.add(it)
                        }
                    }
                    if (permissionsToRequest.isNotEmpty()) {
                        // The tip is shown before the system dialog; PermissionResultCallback sets
                        // it back to GONE when it handles a result.
                        binding.tvTip.visibility = View.VISIBLE
                        permissionLauncher.launch(permissionsToRequest.toTypedArray())
                    } else {
                        openAlbum()
                    }
                }
            }
            3 -> {
                activity.run {
                    XPopup.Builder(activity)
                            .asBottomList("请选择一项", arrayOf("男", "女"), RefreshListenerHolder(this, 5))
                            .show()
                }
            }
            4 -> {
                activity.run {
                    CityPickerPopup(this)
                            .apply {
                                setData(viewModel.cities)
                                // AvatarPickCallback.onCityConfirm writes the three region labels
                                // to tvLive and their numeric values to province, city and
                                // district.
                                setCityPickerListener(AvatarPickCallback(this@run, 2))
                            }
                            .also {
                                XPopup.Builder(activity)
                                        .asCustom(it)
                                        .show()
                            }
                }
            }
            5 -> {
                activity.run {
                    loadCommonConfig()
                    // options holds the labels shown and optionsRef the ids at the same indices;
                    // OptionSelectListener maps the tapped position back to an id through
                    // optionsRef, so both lists must be filled together and in the same order.
                    var options = ArrayList<String>()
                    val optionsRef = Ref.ObjectRef<MutableList<Int>>().apply {
                        element = ArrayList()
                    }
                    // If commonConfig is null here, both lists stay empty and the popup shows no
                    // items.
                    commonConfig?.occupations?.forEach {
                        options.add(it.value)
                        optionsRef.element!!.add(it.id)
                    }
                    XPopup.Builder(activity)
                            .asBottomList("请选择一项", options.toTypedArray(), OptionSelectListener(this, optionsRef, 0))
                            .show()
                }
            }
            6 -> {
                activity.run {
                    loadCommonConfig()
                    // Same parallel label and id lists as the occupation case, built from
                    // educations; the pick lands in viewModel.education.
                    var options = ArrayList<String>()
                    val optionsRef = Ref.ObjectRef<MutableList<Int>>().apply {
                        element = ArrayList()
                    }
                    commonConfig?.educations?.forEach {
                        options.add(it.value)
                        optionsRef.element!!.add(it.id)
                    }
                    XPopup.Builder(activity)
                            .asBottomList("请选择一项", options.toTypedArray(), OptionSelectListener(this, optionsRef, 1))
                            .show()
                }
            }
            else -> {
                activity.run {
                    loadCommonConfig()
                    // Same parallel label and id lists as the occupation case, built from
                    // annualIncomes; the pick lands in viewModel.income.
                    var options = ArrayList<String>()
                    val optionsRef = Ref.ObjectRef<MutableList<Int>>().apply {
                        element = ArrayList()
                    }
                    commonConfig?.annualIncomes?.forEach {
                        options.add(it.value)
                        optionsRef.element!!.add(it.id)
                    }
                    XPopup.Builder(activity)
                            .asBottomList("请选择一项", options.toTypedArray(), OptionSelectListener(this, optionsRef, 2))
                            .show()
                }
            }
        }
    }

}
