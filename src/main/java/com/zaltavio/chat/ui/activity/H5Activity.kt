/*
 * Shows a web page given in the launching intent below a toolbar. The base class calls
 * createBinding first, and it must find both the toolbar and the WebView. onCreate then reads the
 * "url" and "title" extras, sets up the WebView and loads the page, or closes at once when no url
 * was passed.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import binding2.ActivityH5Binding
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar

class H5Activity : BaseActivity<ActivityH5Binding>() {
    override fun createBinding(): ActivityH5Binding {
        val view = layoutInflater.inflate(Layout.activity_h5, null, false)
        // id always holds the last id looked up, so when a lookup fails the exception below names
        // the exact view that was missing.
        var id = Id.toolbar
        val toolbar = ViewBindings.findChildViewById<CustomToolbar>(view, id)
        if (toolbar != null) {
            id = Id.webView
            val webView = ViewBindings.findChildViewById<WebView>(view, id)
            if (webView != null) {
                return ActivityH5Binding(view as LinearLayout, toolbar, webView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url")
        if (url == null) {
            showShortToast(this, "无效的链接")
            finish()
            return
        }
        // The title extra is optional; when it is absent the toolbar gets an empty title rather
        // than null.
        binding.toolbar.title = intent.getStringExtra("title").orEmpty()
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The client is attached before loadUrl so the first navigation already goes through it.
        webView.webViewClient = H5WebViewClient(this)
        webView.loadUrl(url)
    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.TOOLBAR
    }

    companion object {
        const val requestCode = 0
    }
}
