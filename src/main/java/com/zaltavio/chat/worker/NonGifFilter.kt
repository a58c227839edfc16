/*
 * Decides for each path whether compression may run on it. The four shared instances differ only
 * in type, and every type gives the same answer.
 */
package com.zaltavio.chat.worker

import com.zaltavio.chat.util.luban.CompressionPredicate

/**
 * Accepts only non-empty paths that do not end in ".gif".
 */
class NonGifFilter(@JvmField val type: Int) : CompressionPredicate {
    companion object {
        @JvmField
        val FILTER_FIRST = NonGifFilter(0)
        @JvmField
        val FILTER_SECOND = NonGifFilter(1)
        @JvmField
        val FILTER_THIRD = NonGifFilter(2)
        @JvmField
        val FILTER_FOURTH = NonGifFilter(3)
    }

    override fun accept(filePath: String?): Boolean {
        return when (type) {
            // Lowercasing first means "a.GIF" is rejected too, while "a.png" passes and null or ""
            // gives false.
            0 ->  return if (filePath.isNullOrEmpty()) false else !(filePath.lowercase().endsWith(".gif"))
            1 ->  return if (filePath.isNullOrEmpty()) false else !(filePath.lowercase().endsWith(".gif"))
            2 ->  return if (filePath.isNullOrEmpty()) false else !(filePath.lowercase().endsWith(".gif"))
            else ->  return if (filePath.isNullOrEmpty()) false else !(filePath.lowercase().endsWith(".gif"))
        }
    }
}
