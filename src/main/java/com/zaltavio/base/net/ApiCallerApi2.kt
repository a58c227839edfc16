/*
 * Supplies the ApiService implementation that Retrofit generates from the shared
 * ApiCaller.retrofit instance.
 */
package com.zaltavio.base.net

import retrofit2.create

internal object ApiCallerApi2: () -> ApiService {
    override fun invoke(): ApiService {
        return ApiCaller.retrofit.create<ApiService>()

    }
}
