/*
 * Builds the OkHttpClient used for API calls: it pins one host's certificate, adds the header and
 * logging interceptors, and limits connect and read waits to fifteen seconds.
 */
package com.zaltavio.base.net

import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

internal object ApiCallerSafeOkHttpClient2:() -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val serverPin = "0CAWFKTWmCQWrytbBKLe+WjrIpZ9qOX5kvgpqFBSNw8="
        // Connections to the pinned host fail unless a certificate in its chain matches this
        // SHA-256 hash; other hosts are not pinned.
        return OkHttpClient.Builder()
            .certificatePinner(CertificatePinner.Builder().add("api.service.example", "sha256/$serverPin").build())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(LoggingInterceptor())//打印日志
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()

    }
}
