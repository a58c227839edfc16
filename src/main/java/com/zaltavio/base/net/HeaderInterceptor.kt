/*
 * Adds the same headers to every outgoing request and then passes it down the chain. The headers
 * are a bearer token read from DataStore, a fixed "from" value, a terminal string, the app version
 * and a JSON Accept header. The terminal string joins manufacturer, model, OS release and a device
 * identifier. That identifier is ANDROID_ID, unless it is null or equals the one listed constant;
 * in that case it is the SHA-256 hex of IMEI or MEID, serial and hardware name.
 */
package com.zaltavio.base.net

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.text.appendTwoStrings
import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.util.DataStoreUtil
import okhttp3.Interceptor
import okhttp3.Response
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

/**
 * 通用网络请求头设定 拦截器
 */
class HeaderInterceptor : Interceptor {
    /**
     * Suppresses the lint warning about reading hardware identifiers such as ANDROID_ID, IMEI and
     * serial.
     */
    @SuppressLint("HardwareIds")
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read synchronously on every request; if none is stored, the template
        // produces "Bearer null".
        val token = DataStoreUtil.instance?.getStringSync("token")
        val request = chain.request().newBuilder()
            .addHeader("Authorization", "Bearer $token")
            .addHeader("from", "mobile")
            .apply {
                // terminal
                val manufacturer: String = Build.MANUFACTURER
                val model: String = Build.MODEL
                val sdk = Build.VERSION.RELEASE
                // A missing context throws from intercept, so the request fails before it is sent.
                val ctx = AppUtil.getContext()
                    ?: throw IllegalStateException("ApplicationProvider not initialized")
                //1、通过 Settings.Secure 获取ANDROID_ID
                var uniqueId: String? =
                    Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
                // The fallback is used only when ANDROID_ID is null or equals this constant.
                if (uniqueId == null || "9774d56d682e549c" == uniqueId) {
                    //2、通过 TelephonyManager 获取 IMEI等信息 生成唯一标识
                    //IMEI 国际移动设备识别码（IMEI：International Mobile Equipment Identity）是区别移动设备的标志 每个手机都拥有唯一的IMEI
                    //MEID（Mobile Equipment Identifier，移动设备标识号码）是CDMA手机的身份识别码
                    val telephonyManager: TelephonyManager =
                        ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    var imei: String? = telephonyManager.imei
                    if (imei == null) {
                        // MEID is used only when IMEI is null; if both are null, an empty string
                        // goes into the input.
                        imei = telephonyManager.meid
                    }
                    //序列号
                    val serial = Build.getSerial()
                    //硬件名称
                    val uiuid = Build.HARDWARE
                    val input = appendTwoStrings(
                        StringBuilder().append(imei ?: ""),
                        serial ?: "",
                        uiuid
                    )
                    // 输入为空时保留原有的 ANDROID_ID
                    if (input.isNotEmpty()) {
                        // If the combined input is empty, uniqueId keeps its ANDROID_ID value.
                        uniqueId = try {
                            val digest = MessageDigest.getInstance("SHA-256")
                            val hashBytes = digest.digest(input.toByteArray())
                            val hexChars = CharArray(hashBytes.size * 2)
                            for (i in hashBytes.indices) {
                                // Masking with 0xFF turns a signed byte into 0..255. For example,
                                // byte -89 becomes 167, which gives "a" from the high nibble and
                                // "7" from the low one, so 32 hash bytes make 64 lowercase hex
                                // characters.
                                val v = hashBytes[i].toInt() and 0xFF
                                hexChars[i * 2] = "0123456789abcdef"[v ushr 4]
                                hexChars[i * 2 + 1] = "0123456789abcdef"[v and 0x0F]
                            }
                            String(hexChars)
                        } catch (e: NoSuchAlgorithmException) {
                            // If SHA-256 is unavailable, a random UUID is used instead, so the
                            // identifier differs on each request.
                            UUID.randomUUID().toString()
                        }
                    }
                }
                // This produces "android/<manufacturer>_<model>/<release>/<id>"; the !! throws
                // when uniqueId is still null.
                addHeader("terminal", ("android/$manufacturer" +
                        "_$model/$sdk/${uniqueId!!}").trimIndent())
            }
            .apply {
                // Falls back to "1.0.0" when versionName is null or when looking up package info
                // throws.
                val version = try {
                    val context = AppUtil.getContext()!!
                    val packageInfo: PackageInfo
                        = context.packageManager.getPackageInfo(context.packageName, 0)
                    packageInfo.versionName ?: "1.0.0"
                } catch (e: Exception) {
                    "1.0.0"
                }
                addHeader("app-version", version)
            }
            .apply {
                addHeader("Accept", "application/json")
            }
            .build()
        return chain.proceed(request)
    }
}
