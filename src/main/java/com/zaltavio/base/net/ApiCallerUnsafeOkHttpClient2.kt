/*
 * Builds an OkHttpClient with its own SSL socket factory and hostname verifier, plus the same
 * header and logging interceptors and fifteen-second connect and read timeouts as the pinned
 * client.
 */
package com.zaltavio.base.net

import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

internal object ApiCallerUnsafeOkHttpClient2: () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        // The single TrustAllManager both initialises the SSL context and is passed to
        // sslSocketFactory, which needs it as an X509TrustManager; the cast throws
        // ClassCastException otherwise.
        val trustManagers: Array<TrustManager> = arrayOf(
            TrustAllManager()
        )
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, SecureRandom())
        return OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
            .hostnameVerifier { s: String, sslSession: SSLSession? -> true }
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(LoggingInterceptor())//打印日志
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()

    }

}
