package com.zaltavio.chat

import android.content.Context
import android.content.Intent
import com.zaltavio.chat.ui.activity.H5Activity

/**
 * The application and its context for code that has no context of its own, and the in-app web
 * page (H5Activity with the extras "url" and "title").
 */
object WebLauncher {
    @JvmStatic
    fun getApp(): App = App.instance

    @JvmStatic
    fun getContext(): Context = App.instance

    @JvmStatic
    fun openWeb(context: Context, url: String, title: String) {
        val intent = Intent(context, H5Activity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        context.startActivity(intent)
    }
}
