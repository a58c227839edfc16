package com.zaltavio.chat.ui.activity

import bottombar.ItemSelectListener

/**
 * The main screen's tab listener; the bar's tab click reaches [mainActivity] through it.
 */
class MainTabHost(val mainActivity: MainActivity) : ItemSelectListener
