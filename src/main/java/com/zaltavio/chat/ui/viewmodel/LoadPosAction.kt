/*
 * Builds the list query for one member and runs it through ApiCaller, whose handlers store the
 * list in vm.posData and set vm.firstPos.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller

class LoadPosAction(private val vm: ProfileViewModel, private val memberId: Long) {

    suspend operator fun invoke() {
        // The page number is read from vm.posRequests at call time, and the page size stays at 15.
        val params = mapOf(
            "onlyMine" to "0",
            "type" to "2",
            "pageNum" to vm.posRequests.toString(),
            "pageSize" to "15",
            "memberId" to "$memberId"
        )
        ApiCaller.apiCall(
            PosListRequest(params)::invoke,
            PosListSuccess(vm)::invoke,
            PosListError(vm)::invoke
        )
    }
}
