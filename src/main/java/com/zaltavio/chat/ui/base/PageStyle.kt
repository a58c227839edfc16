package com.zaltavio.chat.ui.base

/**
 * Each value picks one bar setup in BaseActivity.onCreate.
 */
enum class PageStyle {
    /**全屏页面*/
    FULLSCREEN,
    /**普通背景*/
    NORMAL,
    /**沉侵式背景*/
    IMMERSE,
    /**带有toolbar的页面*/
    TOOLBAR,
    /**带有沉侵式toolbar的页面*/
    IMMERSE_TOOLBAR
}
