/*
 * Handles clicks on the report page, chosen by action code: 0 validates and submits the report, 1
 * closes the page, and any other code opens a picker for the report type. Submitting reads the
 * form and the view model, may notify a fixed IM account, and hands the upload to WorkManager so
 * it continues after the page closes. The type picker loads the common config once and caches it
 * on the activity.
 */
package com.zaltavio.chat.ui.activity

import android.view.View
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import binding2.ActivityReportBinding
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.App
import com.zaltavio.chat.worker.ReportWorker
import com.lxj.xpopup.XPopup
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.runBlocking

class ReportClickListener(val activity: ReportActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> with(activity) {
                val binding = binding as ActivityReportBinding
                val viewModel = getViewModel()
                // -1 means no type has been chosen yet; the picker in the else branch sets a real
                // id.
                if (viewModel.type == -1) {
                    showShortToast(this, "请选择举报类型")
                    return
                }
                if (binding.etContent.text.isNullOrEmpty()) {
                    showShortToast(this, "请输入对方违规信息的描述")
                    return
                }
                // The checks run in order and stop at the first failure: type, then empty text,
                // then more than 200 characters.
                if (binding.etContent.text.length > 200) {
                    showShortToast(this, "文字不能超过200字哦")
                    return
                }
                //如果是诈骗、诱导、骚扰、引流，就发消息通知 1000003
                if (viewModel.reason.contains("诈骗") || viewModel.reason.contains("诱导") || viewModel.reason.contains(
                        "骚扰"
                    ) || viewModel.reason.contains("引流")
                ) {
                    val dataStoreUtil = DataStoreUtil.instance
                        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                    // runBlocking reads the stored profile synchronously on the click thread; a
                    // missing profile or member id puts -1 into the message.
                    val userProfile = runBlocking { dataStoreUtil.getObject<UserProfile>("user_info") }
                    val content = buildString {
                        append(userProfile?.memberProfile?.memberId ?: -1L)
                        append("举报")
                        append(viewModel.userId)
                        append(viewModel.reason)
                        append("，请及时处理")
                    }
                    // Sent as a one-to-one text to IM user "1000003" with a null callback, so its
                    // outcome is not observed and does not hold up the submission.
                    V2TIMManager.getInstance().sendC2CTextMessage(content, "1000003", null)
                }

                viewModel.content = binding.etContent.text.toString()

                // Clearing first keeps repeated submits from piling up images from earlier clicks.
                viewModel.images.clear()
                binding.picker.data?.toMutableList()?.let {
                    viewModel.images.addAll(it)
                }
                // Null entries and blank paths are dropped and the rest are joined with "|"; for
                // example, paths "a.jpg", "" and "b.jpg" give "a.jpg|b.jpg".
                val imageUrls = viewModel.images.mapNotNull { it?.availablePath }
                    .filter { it.isNotBlank() }
                    .joinToString(separator = "|")

                val inputData = workDataOf(
                    "text" to viewModel.content,
                    "type" to viewModel.type,
                    "user_id" to viewModel.userId,
                    "images" to imageUrls
                )

                val workRequest = OneTimeWorkRequestBuilder<ReportWorker>()
                    .setInputData(inputData)
                    .build()

                // App.instance serves as the context so the work is not tied to this activity;
                // finish follows at once without waiting for the upload.
                WorkManager.getInstance(App.instance).enqueue(workRequest)

                finish()
            }

            1 -> activity.finish()
            else -> {
                if (activity.commonConfig == null) {
                    val dataStoreUtil = DataStoreUtil.instance
                        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                    // Caching the config on the activity lets later picker clicks skip the
                    // blocking read; if it stays null, the picker opens with no items.
                    activity.commonConfig = runBlocking { dataStoreUtil.getObject<CommonConfig>("common_config") }
                }
                val commonConfig = activity.commonConfig
                // report_types and ids are filled in the same order, so a picker position indexes
                // both lists and yields the matching label and id.
                val report_types = mutableListOf<String>()
                val ids = mutableListOf<Int>()
                if (commonConfig != null) {
                    commonConfig.reportItems?.forEach {
                        report_types.add(it.value)
                        ids.add(it.id)
                    }
                }
                XPopup.Builder(activity).asBottomList(
                    "请选择一项",
                    report_types.toTypedArray()
                ) { position, _ ->
                    activity.getViewModel().type = ids[position]
                    activity.getViewModel().reason = report_types[position]
                    (activity.binding as ActivityReportBinding).tvType.text =
                        "已选择：" + activity.getViewModel().reason
                }.show()

            }
        }
    }
}
