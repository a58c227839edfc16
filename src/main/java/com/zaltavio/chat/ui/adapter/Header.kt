/*
 * Feed row for the header, holding a member profile that may be null.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.MemberProfile

data class Header(val profile: MemberProfile?) : AdapterItem()
