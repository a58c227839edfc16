/*
 * Requests recent broadcasts from the API and returns the raw Retrofit response wrapping a list of
 * Event.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.Event
import retrofit2.Response

internal suspend fun getEventFetch(): Response<BaseResponse<List<Event>>> {
    return ApiCaller.getApi().getRecentBroadcasts()
}
