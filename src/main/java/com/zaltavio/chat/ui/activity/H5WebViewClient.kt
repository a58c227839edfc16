package com.zaltavio.chat.ui.activity

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps http and https pages in the page's WebView; other schemes (an app's own links) go to the
 * system, and are dropped when nothing handles them.
 */
class H5WebViewClient(private val activity: H5Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val scheme = request.url.scheme
        if (scheme == "http" || scheme == "https") return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, request.url))
        } catch (e: Exception) {
        }
        return true
    }
}
