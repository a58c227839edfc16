/*
 * Collects a text message, up to the photo picker's selection and one recorded voice clip, then
 * hands them to a background WorkManager job and closes. The layout is inflated and bound by hand
 * in createBinding, and onCreate casts the resulting binding to AddBottleBinding to wire the
 * views. The recorder callback and the clip's remove button both write viewModel.audioPath, which
 * the publish button reads later. On publish the input is checked, copied into the view model,
 * flattened into string input data for CommitBottleWorker, and the activity finishes right after
 * enqueueing.
 */
package com.zaltavio.chat.ui.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import binding2.AddBottleBinding
import com.zaltavio.base.view.voicerecord.VoicePlayerView
import com.zaltavio.base.view.voicerecord.VoiceRecorderView
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.WebLauncher
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker
import com.zaltavio.chat.ui.viewmodel.AddBottleViewModel
import com.zaltavio.chat.worker.CommitBottleWorker

class AddBottleActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel: AddBottleViewModel by viewModels()
    /**
     * Each required child is looked up in turn, and id is set before each lookup, so id always
     * names the view that failed. For example, if the picker is missing, the exception reports the
     * resource name of Id.picker.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(Layout.activity_addbottle, null, false)
        var id = Id.etContent
        val inputText = ViewBindings.findChildViewById<EditText>(view, id)
        if (inputText != null) {
            // This cast throws ClassCastException if the layout's root is not a LinearLayout.
            val root = view as LinearLayout
            id = Id.picker
            val photoPicker = ViewBindings.findChildViewById<GridPhotoPicker>(view, id)
            if (photoPicker != null) {
                id = Id.recorderView
                val recorderView = ViewBindings.findChildViewById<VoiceRecorderView>(view, id)
                if (recorderView != null) {
                    id = Id.toolbar
                    val toolbar = ViewBindings.findChildViewById<CustomToolbar>(view, id)
                    if (toolbar != null) {
                        id = Id.voicePlayer
                        val voicePlayer = ViewBindings.findChildViewById<VoicePlayerView>(view, id)
                        if (voicePlayer != null) {
                            return AddBottleBinding(root, inputText, photoPicker, recorderView, toolbar, voicePlayer)
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. No binding is returned in that case.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.TOOLBAR
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as AddBottleBinding).run {
            // 语音录制
            recorderView.setMaxDuration(30 * 1000L)
            // The duration arrives in milliseconds and is shown in whole seconds. For example,
            // 12500 ms is shown as "12''". The stored path is what gets submitted.
            recorderView.onRecordFinish = { path, duration ->
                viewModel.audioPath = path
                voicePlayer.visibility = View.VISIBLE
                voicePlayer.filePath = path
                voicePlayer.setLength("${(duration / 1000).toInt()}''")
            }
            recorderView.setOnClickListener(ActivityActionListener(this@AddBottleActivity, 4))

            // Clearing audioPath matters because both the empty check and the "audio" input value
            // read it. Hiding the player alone would still submit the old clip.
            voicePlayer.setRemoveBtn {
                voicePlayer.visibility = View.GONE
                viewModel.audioPath = ""
            }

            // 确认提交
            toolbar.setRightButton("发布") {
                // Publishing is refused only when the text, the photo list and the audio path are
                // all empty.
                if (inputText.text.isNullOrEmpty() && photoPicker.data?.size == 0 && viewModel.audioPath.isEmpty()) {
                    showShortToast(this@AddBottleActivity, "电波不能空着哦～")
                    return@setRightButton
                }
                // The limit counts characters, so 200 passes and 201 is rejected.
                if (inputText.text.length > 200) {
                    showShortToast(this@AddBottleActivity, "文字不能超过200字哦")
                    return@setRightButton
                }


                val text = inputText.text.toString()
                viewModel.text = text
                // The list is cleared first so that pressing publish again does not append the
                // photos twice.
                viewModel.mediaList.clear()
                photoPicker.data?.toMutableList()?.let {
                    viewModel.mediaList.addAll(it)
                }

                // Null and blank paths are dropped, and the rest are joined with "|". For example,
                // ["a.jpg", null, " ", "b.jpg"] becomes "a.jpg|b.jpg", and no photos gives an
                // empty string.
                val images = viewModel.mediaList.mapNotNull {
                    it?.availablePath
                }.filter { it.isNotBlank() }
                    .joinToString("|")

                // The worker receives plain strings only. "audio" is an empty string when there is
                // no clip.
                val inputData = workDataOf(
                    "text" to viewModel.text,
                    "audio" to viewModel.audioPath,
                    "images" to images
                )

                val workRequest = OneTimeWorkRequestBuilder<CommitBottleWorker>()
                    .setInputData(inputData).build()

                // WorkManager runs the request apart from this activity, so the commit continues
                // after finish() closes the screen.
                WorkManager.getInstance(WebLauncher.getContext()).enqueue(workRequest)
                finish()
            }
            //上传图片
            photoPicker.setup(this@AddBottleActivity, 3)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied result for request 1001, or an empty result array, shows a toast telling the
        // user to enable recording permission in the phone settings.
        if (requestCode == 1001) {
            val granted =
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                Toast.makeText(this, "未授权录音权限，请到手机设置里开启", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
