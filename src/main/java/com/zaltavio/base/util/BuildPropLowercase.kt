package com.zaltavio.base.util

import java.util.Locale

/**
 * 实现 (String) -> CharSequence 函数接口的类
 * 用于将字符串转换为小写
 */
object BuildPropLowercase : (String) -> CharSequence {
    override fun invoke(p1: String): CharSequence {
        // Locale.ROOT keeps the result the same on every device locale, e.g. "I" always becomes
        // "i".
        return p1.lowercase(Locale.ROOT)
    }
}
