/*
 * Builds the Retrofit instance that sends requests to ApiCaller.baseUrl through
 * ApiCaller.safeOkHttpClient and converts JSON bodies with Gson.
 */
package com.zaltavio.base.net

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ApiCallerRetrofit2: () -> Retrofit {
    override fun invoke(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ApiCaller.baseUrl)//请求的网络地址
            .client(ApiCaller.safeOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    }
}
