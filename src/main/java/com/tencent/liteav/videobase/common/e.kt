/*
 * Groups stateless static functions that each do one small step and keep no state in the object.
 * The steps are building text with StringBuilder, reading one array element as unsigned for a
 * caller's lambda, putting fresh lists into maps, range arithmetic, forwarding to theme and
 * logging APIs, and reading call state. Functions that take a StringBuilder or map change it in
 * place, so the caller owns that object and reads it after the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.tencent.liteav.videobase.common

import android.content.Context
import android.content.res.Resources
import android.widget.TextView
import com.tencent.liteav.base.util.LiteavLog
import com.tencent.mm.opensdk.utils.Log
import com.tencent.qcloud.deskcore.TUICore
import com.tencent.qcloud.tuicore.TUIThemeManager
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.tencent.thumbplayer.tcmedia.core.downloadproxy.utils.TPDLProxyLog
import java.io.File

/**
 * Shared helpers for logging, collections, ranges and unsigned array access.
 */
object e {
    @JvmStatic
    fun a(charSequence: CharSequence, tag:String, method:(Any?) -> Any?, methodName: String): Int {
        // Only the character count decides the result: "abc" gives 3.
        return charSequence.length
    }

    @JvmStatic
    fun k(param1: Long, str1: String, param2: Long): String {
        // Joins the two numbers in decimal around str1: k(3, ":", 5) gives "3:5".
        return param1.toString() + str1 + param2.toString()
    }

    @JvmStatic
    fun l(context: Context, resId: Int, stringBuilder: StringBuilder): String {
        // The builder keeps what it held before, so the returned text is its old content followed
        // by the resource string.
        stringBuilder.append(context.getString(resId))
        return stringBuilder.toString()
    }

    @JvmStatic
    fun w(
        context: Context,
        resId: Int,
        stringBuilder: StringBuilder,
        param: Long
    ) {
        // Nothing is returned, so the caller reads the resource string followed by param in
        // decimal from the builder.
        stringBuilder.append(context.getString(resId))
        stringBuilder.append(param)
    }

    @JvmStatic
    fun m(param: Long): StringBuilder {
        return StringBuilder().append(param)
    }

    @JvmStatic
    fun b(param1: UInt, param2: Int): UInt {
        // A negative param2 converts to 2^32 plus its value, and the sum wraps modulo 2^32: b(5u,
        // -1) gives 4u.
        return param1 + param2.toUInt()
    }

    @JvmStatic
    fun g(bArr: ByteArray, index: Int, method: (Any?) -> Any?): Any? {
        // The signed byte is reread as unsigned before the lambda sees it, so -1 becomes 255, and
        // an index outside the array throws ArrayIndexOutOfBoundsException.
        return method(bArr[index].toUByte())
    }

    @JvmStatic
    fun h(iArr: IntArray, index: Int, method: (Any?) -> Any?): Any? {
        // Same as g for ints: -1 reaches method as 4294967295.
        return method(iArr[index].toUInt())
    }

    @JvmStatic
    fun i(jArr: LongArray, index: Int, method: (Any?) -> Any?): Any? {
        return method(jArr[index].toULong())
    }

    @JvmStatic
    fun j(sArr: ShortArray, index: Int, method: (Any?) -> Any?): Any? {
        // Same for shorts: -1 reaches method as 65535.
        return method(sArr[index].toUShort())
    }

    @JvmStatic
    fun f(charSequence: CharSequence, index: Int, method: (Char) -> Any?): Any? {
        return method.invoke(charSequence[index])
    }

    @JvmStatic
    fun <K, T> o(map: MutableMap<K, ArrayList<T>>, key: K): ArrayList<T> {
        val arrayList = ArrayList<T>()
        // Any list already stored under key is replaced by the new empty one rather than reused.
        map.put(key, arrayList)
        return arrayList
    }

    @JvmStatic
    fun <K, T> n(linkedHashMap: LinkedHashMap<K, ArrayList<T>>, key: K): ArrayList<T> {
        val arrayList = ArrayList<T>()
        // Same as o; an existing key keeps its place in insertion order while its list is swapped
        // for the new empty one.
        linkedHashMap.put(key, arrayList)
        return arrayList
    }

    @JvmStatic
    fun c(intRange: IntRange, param: Int): Int {
        // Adds the range's last value, not its size: c(0..9, 3) gives 12.
        return param + intRange.endInclusive
    }

    /** Stores [value] under [key] and returns [result]. */
    @JvmStatic
    fun d(value: Int, map: HashMap<Int?, Int>, key: Int?, result: Int): Int? {
        // key may be null, an earlier value under it is overwritten, and result comes back
        // whatever the map held.
        map[key] = value
        return result
    }

    @JvmStatic
    fun <T> q(
        iterable: Iterable<T>,
        tag: String,
        method: (T) -> Any?,
        methodName: String
    ): Iterator<T> {
        return iterable.iterator()
    }

    @JvmStatic
    fun <T> r(
        sequence: Sequence<T>,
        tag: String,
        method: (T) -> Any?,
        methodName: String
    ): Iterator<T> {
        return sequence.iterator()
    }

    @JvmStatic
    fun t(param1: Int, param2: Int): IntIterator {
        // Both ends are inclusive: t(1, 3) yields 1, 2, 3, and param1 greater than param2 yields
        // nothing.
        return IntRange(param1, param2).iterator()
    }

    @JvmStatic
    fun p(
        componentName: String,
        serviceName: String,
        params: HashMap<String, Any>,
        methodName: String,
        resultJson: String
    ): HashMap<String, Any> {
        // The value callService returns is not kept; the new map holds the single entry methodName
        // to resultJson.
        TUICore.callService(componentName, serviceName, params)
        val resultMap = HashMap<String, Any>()
        resultMap.put(methodName, resultJson)
        return resultMap
    }

    @JvmStatic
    fun D(
        context: Context,
        attrId: Int,
        resources: Resources,
        textView: TextView
    ) {
        // The attribute is resolved to a color resource id first, and getColor throws
        // Resources.NotFoundException for an id that does not exist.
        val colorId = TUIThemeManager.getAttrResId(context, attrId)
        textView.setTextColor(resources.getColor(colorId))
    }

    @JvmStatic
    fun B(companion: CallManager.Companion): Any? {
        val callManager = companion.instance
        return callManager.userState.selfUser.get()
    }

    @JvmStatic
    fun e(companion: CallManager.Companion): Any? {
        val callManager = companion.instance
        return callManager.callState.scene.get()
    }

    @JvmStatic
    fun A(filePath: String): Boolean {
        val media = File(filePath)
        // exists() is also true for a directory.
        return media.exists()
    }

    @JvmStatic
    fun C(
        logLevel: Int,
        logPrefix: String,
        logMessage: String,
        errorCode: String,
        tag: String
    ) {
        // The level sits between prefix and message: C(3, "lvl ", " msg ", "E1", tag) logs "lvl 3
        // msg E1".
        TUIChatLog.e(
            tag,
            logPrefix + logLevel + logMessage + errorCode
        )
    }

    @JvmStatic
    fun u(
        logLevel: Int,
        logPrefix: String,
        logMessage: String,
        errorCode: String,
        tag: String
    ) {
        com.tencent.qcloud.tuikit.deskchat.util.TUIChatLog.e(
            tag,
            logPrefix + logLevel + logMessage + errorCode
        )
    }

    @JvmStatic
    fun v(
        context: Context,
        attrId: Int,
        resources: Resources,
        textView: TextView
    ) {
        val colorId = com.tencent.qcloud.deskcore.TUIThemeManager.getAttrResId(context, attrId)
        textView.setTextColor(resources.getColor(colorId))
    }

    @JvmStatic
    fun x(exception: Exception, stringBuilder: StringBuilder, tag: String) {
        // A null message is appended as the text "null".
        stringBuilder.append(exception.message)
        Log.e(tag, stringBuilder.toString())
    }

    @JvmStatic
    fun y(message: String, tag: String, throwable: Throwable?) {
        // A null throwable appears as "null" after message.
        LiteavLog.e(tag, message + throwable.toString())
    }

    @JvmStatic
    fun z(
        exception: Throwable,
        stringBuilder: StringBuilder,
        tag: String,
        method: Int,
        str1: String
    ) {
        stringBuilder.append(exception.toString())
        TPDLProxyLog.e(tag, method, str1, stringBuilder.toString())
    }
}
