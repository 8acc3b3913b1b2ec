/*
 * A WorkManager worker that posts one reminder notification on each run. It reads the channel,
 * title and message from string resources and uses createSplashIntent for the tap action.
 */
package com.quaroria.mobilemagnifyflashlight.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.ads.createSplashIntent
import app.ads.showNotification
import com.quaroria.mobilemagnifyflashlight.R

/**
 * The periodic reminder MainActivity schedules every 6 hours: one notification that opens
 * the app through the splash screen.
 */
class NotificationWorkManager(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        /**
         * The same fixed id is passed to showNotification on every run.
         */
        const val NOTIFICATION_ID = 3101
    }

    override fun doWork(): Result {
        val context = applicationContext
        context.showNotification(
            context.getString(R.string.reminder_notification_channel_id),
            NOTIFICATION_ID,
            context.getString(R.string.reminder_notification_title),
            context.getString(R.string.reminder_notification_message),
            context.createSplashIntent()
        )
        // Success is returned without any check, so WorkManager never retries a run.
        return Result.success()
    }
}
