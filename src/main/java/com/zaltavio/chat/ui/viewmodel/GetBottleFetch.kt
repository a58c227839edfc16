/*
 * Calls the API's findSpark endpoint and returns the raw Retrofit response wrapping a Bottle.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.Bottle
import retrofit2.Response

internal suspend fun getBottleFetch(): Response<BaseResponse<Bottle>> {
    return ApiCaller.getApi().findSpark()
}
