package com.zaltavio.chat.util.luban

/**
 * One image loaded into Luban: its path and its place among the loaded ones.
 */
class CompressItem(val path: String?, val index: Int)
