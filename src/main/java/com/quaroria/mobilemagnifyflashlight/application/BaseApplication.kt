/*
 * Application entry point that sets up process-wide state before any screen runs. It stores itself
 * for applicationContext, initialises AppPref, records the screen width in pixels once, and
 * registers a lifecycle tracker. That tracker counts started activities to tell a real return from
 * the background from a rotation, and on such a return asks BillingActivity to refresh.
 */
package com.quaroria.mobilemagnifyflashlight.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.common.module.storage.AppPref
import com.common.module.utils.SCREEN_WIDTH
import com.quaroria.mobilemagnifyflashlight.activities.BillingActivity

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // instance is set first, so code reached from AppPref.initialize can already call
        // applicationContext.
        instance = this
        AppPref.initialize(this)
        // The width is read once, at process start, in pixels; it is not read again here on
        // rotation.
        SCREEN_WIDTH = resources.displayMetrics.widthPixels
        registerActivityLifecycleCallbacks(ForegroundTracker())
    }

    // When the app comes back to the foreground, the next screen resumed shows the ads it may
    private class ForegroundTracker : ActivityLifecycleCallbacks {
        /**
         * Counts activities between onStart and onStop across the whole app; zero means no screen
         * is visible.
         */
        private var startedActivities = 0
        private var wentToBackground = false

        override fun onActivityStarted(activity: Activity) {
            // Example: the last visible screen stops normally, so the count goes 1 to 0 and
            // wentToBackground becomes true; when a screen next starts, the count goes 0 to 1 and
            // the refresh is flagged. After a rotation, wentToBackground is false and nothing is
            // flagged.
            if (startedActivities++ == 0 && wentToBackground) BillingActivity.setRefreshPending(true)
        }

        override fun onActivityStopped(activity: Activity) {
            // a screen recreated for a configuration change (rotation) is not a trip to the background
            if (--startedActivities == 0) wentToBackground = !activity.isChangingConfigurations
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun applicationContext(): Context = instance.applicationContext
    }
}
