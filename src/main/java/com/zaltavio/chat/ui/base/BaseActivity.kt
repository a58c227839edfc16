/*
 * Gives every activity one setup order in onCreate. It styles the system bars with ImmersionBar
 * according to the subclass's getPageStyle. It then sets the status and navigation bar icon
 * contrast through WindowCompat and installs the subclass's binding as the content view. A single
 * binding instance, created lazily, serves both the toolbar lookups and setContentView.
 */
package com.zaltavio.chat.ui.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import com.zaltavio.chat.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    fun showShortToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
    protected abstract fun createBinding(): VB
    /**
     * Lazy, so the first read calls createBinding; the TOOLBAR, IMMERSE_TOOLBAR and IMMERSE styles
     * read it before setContentView, and that same instance is later installed.
     */
    val binding by lazy { createBinding() }

    protected abstract fun getPageStyle(): PageStyle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Becomes isAppearanceLightStatusBars, so true means dark status bar icons; only
        // IMMERSE_TOOLBAR yields false, giving light icons over content behind a transparent bar.
        val whiteStatusBar = when (getPageStyle()) {
            PageStyle.NORMAL -> {
                ImmersionBar.with(this)
                    .transparentBar()
                    .init()
                true
            }

            PageStyle.TOOLBAR -> {
                // The layout must contain a view with id toolbar to pass to titleBar.
                ImmersionBar.with(this)
                    .statusBarColor(R.color.white) //白底黑字
                    .navigationBarColor(R.color.white)
                    .fitsSystemWindows(false)
                    .titleBar(binding.root.findViewById(R.id.toolbar))
                    .init()
                true
            }

            PageStyle.IMMERSE_TOOLBAR -> {
                ImmersionBar.with(this)
                    .statusBarColor(android.R.color.transparent)
                    .navigationBarColor(R.color.white)
                    .fitsSystemWindows(false)
                    .titleBar(binding.root.findViewById(R.id.toolbar))
                    .init()
                false
            }

            // This style looks up the view with id top rather than toolbar.
            PageStyle.IMMERSE -> {
                ImmersionBar.with(this)
                    .statusBarColor(android.R.color.transparent)
                    .navigationBarColor(android.R.color.white)
                    .fitsSystemWindows(false)
                    .titleBar(binding.root.findViewById(R.id.top))
                    .init()
                true
            }

            PageStyle.FULLSCREEN -> {
                ImmersionBar.with(this)
                    .fullScreen(true)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init()
                true
            }
        }

        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).apply {
            isAppearanceLightStatusBars = whiteStatusBar
            // Every style gives the navigation bar a white or see-through background, so its
            // icons are always dark.
            isAppearanceLightNavigationBars = true
        }

        // Installs the binding that may already have been inflated inside the when above.
        setContentView(binding.root)

        // A one-time relayout about a second after creation, posted to the main thread; the
        // runnable keeps a reference to the activity until it runs.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.root.requestLayout()
        }, 1000L)
    }
}
