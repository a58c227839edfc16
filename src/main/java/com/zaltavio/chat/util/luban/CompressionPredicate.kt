package com.zaltavio.chat.util.luban

/**
 * Decides which loaded images Luban compresses; those it rejects are handed back as they are.
 */
interface CompressionPredicate {
    fun accept(filePath: String?): Boolean
}
