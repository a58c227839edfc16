/*
 * Shared helpers in one object: an application reference, dp-to-pixel conversion, AES decryption
 * of Base64 text, date parsing and formatting for yyyy-MM-dd HH:mm:ss text, and an emulator check.
 * formatDateTime passes its text to convertTimeFormat, which parses it and hands the Date to
 * formatDate. Each date helper catches its own exceptions and returns a fallback value. provider
 * must be set before app is read.
 */
package com.zaltavio.base.util

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Base64
import com.zaltavio.chat.App
import com.zaltavio.chat.ui.activity.LoginActivity
import com.tencent.liteav.videobase.common.e
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AppUtil {
    @JvmField
    val uiHelper = UiHelper()
    /**
     * While this is null, app throws IllegalStateException and getContext returns null instead.
     */
    var provider: App? = null
    val app: App
        get() = provider ?: throw IllegalStateException("ApplicationProvider not initialized")
    var cachedText = ""
    // 1. 定义所有可能的模拟器特征
    private val EMU_BRANDS = arrayOf(
        "generic", "unknown", "emulator", "android sdk built for x86",
        "genymotion", "sdk", "google_sdk", "vbox86p"
    )

    const val KEY = "AES_KEY_PLACEHOLDER"


    /**
     * Decodes the Base64 input without line wraps, then decrypts with AES/ECB/PKCS5Padding. The
     * key is the UTF-8 bytes of KEY, cut or zero-padded to 16 bytes, so AES-128. Bad Base64 or bad
     * padding throws, and nothing here catches it.
     */
    fun decryptAes(data: String): String {
        val secretKey = SecretKeySpec(KEY.toByteArray(Charsets.UTF_8).copyOf(16), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        val encryptedBytes = Base64.decode(data, Base64.NO_WRAP)
        val decryptedBytes = cipher.doFinal(encryptedBytes)
        return String(decryptedBytes, Charsets.UTF_8)
    }

    /**
     * dp 转 px
     * @receiver 需要转换的 dp 值
     * @return  对应 px 值
     */
    fun Float.dpToPx(): Int {
        // Adding 0.5 before toInt rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5
        // = 28.0, so 28 px.
        return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * The extension and this function would both compile to dpToPx(float) on the object; the
     * JvmName gives this one a different JVM name so the two can coexist.
     */
    @JvmName("dpToPxOf")
    fun dpToPx(dp: Float): Int = dp.dpToPx()

    fun getContext(): Context? = provider

    /**
     * 调用 formatDate 格式化 yyyy-MM-dd HH:mm:ss 时间
     * @param timeString 时间字符串
     * @param outputFormat 输出时间格式
     * @return 转换后的时间字符串
     */
    fun formatDateTime(timeString: String, outputFormat: String): String {
        return convertTimeFormat(timeString, "yyyy-MM-dd HH:mm:ss", outputFormat)
    }

    /**
     * 调用 formatDate 格式化指定时间
     * @param timeString 时间字符串
     * @param inputFormat 时间格式
     * @param outputFormat 输出时间格式
     * @return 转换后的时间格式
     */
    fun convertTimeFormat(
        timeString: String,
        inputFormat: String,
        outputFormat: String,
    ): String {
        var convertedTime = ""

        // A fresh formatter is made on each call, so none is shared between threads; any parse or
        // pattern error lands in the catch and leaves the result empty.
        try {
            val inputFormatter = SimpleDateFormat(inputFormat, Locale.getDefault())
            val date: Date = inputFormatter.parse(timeString)
            convertedTime = formatDate(date, outputFormat)
        } catch (e: Exception) {
        }

        return convertedTime
    }

    /**
     * 格式化日期
     * @param date 时间对象
     * @param format 格式
     * @return 时间
     */
    fun formatDate(date: Date, format: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val outputFormatter = SimpleDateFormat(format, Locale.getDefault())
        return outputFormatter.format(calendar.time)
    }

    fun getRelativeTime(timeString: String): String {
        // Unparseable text, or anything 25 or more hours old, comes back unchanged. Values
        // truncate: 59 min 59 s gives 59 minutes, 90 minutes gives 1 hour, and under a minute
        // gives the just-now text.
        var relativeTime = timeString

        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val pastTime: Date = inputFormat.parse(timeString)
            val currentTime = getCurrentTimeStr()

            val duration = currentTime.time - pastTime.time
            val minutes = (duration / (1000 * 60)).toInt()
            val hours = (duration / (1000 * 60 * 60)).toInt()

            when {
                minutes == 0 -> {
                    relativeTime = "刚刚"
                }

                minutes < 60 -> {
                    relativeTime = "${minutes}分钟前"
                }

                hours in 1..24 -> {
                    relativeTime = "${hours}小时前"
                }
            }
        } catch (e: Exception) {
        }

        return relativeTime
    }

    /**
     * 获取当前时间 Date 对象
     * @return 返回 Date 对象的时间
     */
    private fun getCurrentTimeStr(): Date {
        val calendar = Calendar.getInstance()
        return calendar.time
    }

    /**
     * 判断时间是否为同一天
     */
    fun isSameDay(timeString: String): Boolean {
        // Compares year and day of year in the default time zone, so 23:30 yesterday and 00:10
        // today count as different days; unparseable text gives false.
        var isSame = false
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.time = inputFormat.parse(timeString)

            val today = Calendar.getInstance()
            isSame = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        } catch (e: Exception) {
        }
        return isSame
    }
    /**
     * 主检测方法：当且仅当手机被判定为模拟器时返回 true
     * @param context   Android 上下文，用于获取 TelephonyManager
     */
    fun isEmulator(context: LoginActivity): Boolean {
        // ① 阶段1：组合特征快速判定（品牌/型号/指纹等拼接为小写字符串搜索）
        val buildProps = listOf(
            Build.FINGERPRINT,
            Build.MODEL,
            Build.MANUFACTURER,
            Build.BRAND,
            Build.DEVICE,
            Build.PRODUCT
        ).joinToString(";") { it.lowercase(Locale.ROOT) }
        // A substring search on the joined, lowercased Build fields: a product such as sdk_gphone
        // contains sdk, so the method returns true.
        if (EMU_BRANDS.any { buildProps.contains(it) }) return true

        // ② 阶段2：检测典型虚拟硬件路径（QEMU 管道设备）
        //    只要其中任一文件存在即判定为模拟器
        val suspiciousHw = listOf(
            "/dev/qemu_pipe",           // QEMU I/O 管道
            "/dev/qemu_trace",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace"
        )
        if (suspiciousHw.any { e.A(it) }) return true

        // ③ 阶段3：CPU 架构与运营商信息
        val abi = Build.SUPPORTED_ABIS?.firstOrNull()?.lowercase(Locale.ROOT).orEmpty()
        // Only the first supported ABI is read; an empty list yields an empty string, which
        // matches neither test.
        if (abi.contains("x86") || abi.contains("x86_64")) return true

        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (tm.networkOperatorName.startsWith("android", ignoreCase = true)) return true

        return false
    }
}
