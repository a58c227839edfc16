package com.zaltavio.chat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.dispatch.DispatchRunnable
import com.zaltavio.chat.ui.base.BaseActivity

/**
 * Keeps App.currentActivity on the activity in front, and applies the screenshot block
 * (shot_disable) to each page as it is created.
 */
class ActivityTracker(private val app: App) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is BaseActivity<*>) DispatchRunnable(activity, 8).run()
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        app.currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (app.currentActivity === activity) app.currentActivity = null
    }
}
