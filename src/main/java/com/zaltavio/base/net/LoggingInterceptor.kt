/*
 * Times the exchange and reads the request body as text. It then reads the whole response body
 * into a string and passes it through formatJson. It returns a copy of the response whose new body
 * is built from that string with the original content type.
 */
package com.zaltavio.base.net

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val t1 = System.nanoTime()
        // The request body is written into a Buffer and read as UTF-8; a request without a body
        // gives "".
        val reqBody = request.body?.let {
            val buffer = Buffer()
            it.writeTo(buffer)
            buffer.readUtf8()
        } ?: ""

        val response = chain.proceed(request)
        val t2 = System.nanoTime()

        // 读取响应体
        val responseBody = response.body
        val responseContentType = responseBody?.contentType()
        // string() consumes the one-shot body, so the response returned below must carry a fresh
        // body built from this text.
        val responseString = responseBody?.string() ?: ""

        // 格式化响应 JSON
        formatJson(responseString)

        // 重新构建响应体
        return response.newBuilder()
            .body(responseString.toResponseBody(responseContentType))
            .build()
    }

    /**
     * Parses and pretty-prints JSON; any parse or serialization exception returns the input
     * unchanged.
     */
    private fun formatJson(json: String): String {
        return try {
            val gson = GsonBuilder().setPrettyPrinting().create()
            gson.toJson(JsonParser.parseString(json))
        } catch (e: Exception) {
            json
        }
    }
}
