/*
 * Handles the two buttons of IceApplyActivity: mode 0 validates the appeal text, stores it with
 * the picked media in the view model and hands both to a background IceApplyWorker before closing,
 * while any other mode just closes the screen.
 */
package com.zaltavio.chat.ui.activity

import android.view.View
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import binding2.IceApplyBinding
import com.zaltavio.chat.App
import com.zaltavio.chat.worker.IceApplyWorker

class IceApplyClickListener(val activity: IceApplyActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.run {
                    val binding = binding as IceApplyBinding
                    if (binding.etContent.text.isNullOrEmpty()) {
                        showShortToast(this, "请输入申诉理由")
                        return
                    }
                    // The length counts UTF-16 characters, so exactly 200 still passes.
                    if (binding.etContent.text.length > 200) {
                        showShortToast(this, "文字不能超过200字哦")
                        return
                    }

                    viewModel.apply {
                        reason = binding.etContent.text.toString()
                        mediaList.clear()
                        binding.picker.data?.let { mediaList.addAll(it) }
                        // Paths are joined with "|" after dropping null and blank ones, e.g.
                        // [a.jpg, null, "", b.jpg] gives "a.jpg|b.jpg"; no media gives an empty
                        // string.
                        val dataStr = mediaList.mapNotNull { it?.availablePath }.filter { it.isNotBlank() }.joinToString("|")
                        val data = Data.Builder()
                                .putString("text", reason)
                                .putString("images", dataStr)
                                .build()
                        val request = OneTimeWorkRequestBuilder<IceApplyWorker>()
                                .setInputData(data)
                                .build()
                        // Enqueued through the application context, so the work is not bound to
                        // this activity, which finishes right after.
                        WorkManager.getInstance(App.instance).enqueue(request)
                        finish()
                    }
                }
            }
            else -> {
                activity.finish()
            }
        }
    }

}
