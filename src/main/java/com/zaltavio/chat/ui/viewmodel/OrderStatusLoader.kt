/*
 * Queries an order's status by handing ApiCaller.apiCall an OrderStatusCall built from request,
 * together with success and failure handlers that share onConfirm. The caller must check
 * isSuccess, because the failure handler also passes zero for both integer fields, which cannot be
 * told apart from real zero values.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller

class OrderStatusLoader(private val request: Map<String, String>,
                   private val onConfirm: (
                                            isSuccess: Boolean,
                                            message: String,
                                            orderStatus: Int,
                                            showNotice: Int
                                           ) -> Unit
                   ) {
    suspend fun load() {
        ApiCaller.apiCall(
            OrderStatusCall(request),
            OrderStatusSuccess(onConfirm),
            OrderStatusFailure(onConfirm)
        )
    }
}
