package com.zaltavio.chat.ui.adapter

/**
 * Base of the rows FeedAdapter shows on the mine page: the Header, then PoItem or StarItem rows.
 */
abstract class AdapterItem
