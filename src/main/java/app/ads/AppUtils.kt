/*
 * Gathers stand-alone Context helpers for the app. They build a splash relaunch intent, share text
 * or images through the system chooser, open the store listing, post a notification, and check the
 * network, running services and install source. None of them keeps state of its own; each reads
 * what it needs from system services or the shared preferences singleton. The share helpers append
 * a store details link built from the running app's own package name, so the link follows whatever
 * package the code is installed under.
 */
package app.ads

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.res.ColorRes
import app.res.DrawableIds
import app.res.StringIds
import app.res.ViewIds
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessaging
import com.quaroria.mobilemagnifyflashlight.activities.SplashActivity

/**
 * Builds an intent that restarts at SplashActivity in a fresh task. NEW_TASK together with
 * CLEAR_TASK drops every activity in the existing task. The intent is also marked with a true
 * boolean extra under the key returned by AdFlags.getSplashExtraKey().
 */
fun Context.createSplashIntent(): Intent {
    val splashIntent = Intent(this, SplashActivity::class.java)
    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    splashIntent.putExtra(AdFlags.getSplashExtraKey(), true)
    return splashIntent
}

/**
 * Reads the REMOVE_ADS_KEY flag, which defaults to false when it was never stored. Only when the
 * flag is true does it ask Firebase Messaging to delete the current registration token; otherwise
 * it does nothing.
 */
fun deleteTokenIfAdsRemoved() {
    val shared = AppPref.getInstance().sharedPreferences
    val adsRemoved = shared.getBoolean("REMOVE_ADS_KEY", false)
    if (adsRemoved) {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.deleteToken()
    }
}

/**
 * Private helper that shareImages uses for the single-image cases. The text is the localized share
 * message followed by a store details link for this package, and the image goes in EXTRA_STREAM.
 * No MIME type is set here; the caller sets it.
 */
private fun createShareIntent(context: Context, imageUri: Uri): Intent {
    val shareIntent = Intent(Intent.ACTION_SEND)
    val text = context.getString(StringIds.shareMessage) + " https://play.google.com/store/apps/details?id=" + context.packageName
    shareIntent.putExtra(Intent.EXTRA_TEXT, text)
    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
    return shareIntent
}

/**
 * Renders thumbView offscreen into a bitmap. It first writes the level label, so i = 3 gives "3x",
 * then measures with UNSPECIFIED so the view takes its natural size. Measuring has to come before
 * createBitmap, because the bitmap is sized from the measured width and height. The view must
 * contain a child with ViewIds.levelText, or the non-null assignment throws.
 */
fun Context.createThumbnailDrawable(thumbView: View, i: Int): Drawable {
    val thumbViewLevel: TextView = thumbView.findViewById(ViewIds.levelText)
    val levelText = "${i}x"
    thumbViewLevel.text = levelText
    thumbView.measure(
        View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
    )
    val bitmap = Bitmap.createBitmap(
        thumbView.measuredWidth,
        thumbView.measuredHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    thumbView.layout(0, 0, thumbView.measuredWidth, thumbView.measuredHeight)
    thumbView.draw(canvas)
    return BitmapDrawable(resources, bitmap)
}

/**
 * Returns true only when the active network reports NET_CAPABILITY_VALIDATED, meaning the system
 * has confirmed it reaches the internet. No active network or null capabilities give false, and
 * any exception is printed and also gives false.
 */
fun Context.hasInternetCapability(): Boolean {
    try {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
    } catch (e: Exception) {
        try {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return false
}


/**
 * Scans the services that ActivityManager reports and compares fully qualified class names,
 * returning on the first match. On recent Android versions getRunningServices lists only the
 * caller's own services.
 */
fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}

fun Context.openStorePage() {
    val uri = "market://details?id=${packageName}".toUri()
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
    )
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, "http://play.google.com/store/apps/details?id=${packageName}".toUri()
            )
        )
    }
}

/**
 * Appends two newlines and the store link for this package to shareText, then shows the system
 * chooser titled Share.
 */
fun Context.shareText(shareText: String) {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(
        Intent.EXTRA_TEXT, shareText + "\n" + "\n" + "https://play.google.com/store/apps/details?id=" + packageName
    )
    intent.type = "text/plain"
    startActivity(Intent.createChooser(intent, "Share"))
}

/**
 * Picks the send intent from its inputs. A non-null imageUri wins over the list. A one-element
 * list is shared like a single image, and any other list size uses ACTION_SEND_MULTIPLE with the
 * whole list. The chooser goes through the launcher so the caller receives an activity result, and
 * exceptions are printed and swallowed.
 */
fun Context.shareImages(imageUri: Uri?, imageUriList: ArrayList<Uri>?, launcher: ActivityResultLauncher<Intent>) {
    try {
        val intent = if (imageUri != null) {
            createShareIntent(this, imageUri)
        } else if (imageUriList != null) {
            if (imageUriList.size == 1) {
                val imgUri = imageUriList[0]
                createShareIntent(this, imgUri)
            } else {
                Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriList)
                }
            }
        } else null
        intent?.type = "image/*"
        val shareIntent = Intent.createChooser(
            intent, getString(StringIds.shareMessage)
        )
        launcher.launch(shareIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Builds and posts a notification that opens intent when tapped. The PendingIntent uses request
 * code 0 with FLAG_ONE_SHOT, so it can be sent once. Posting again with the same id replaces the
 * earlier notification.
 */
fun Context.showNotification(channelId: String, id: Int, title: String, message: String, intent: Intent) {
    val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val notificationPendingIntent = PendingIntent.getActivity(
        this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
    )
    val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val accentColor = ContextCompat.getColor(this, ColorRes.accent)

    // Notification channels exist only from Android O. Creating a channel whose id already exists
    // does not fail, so calling this on every notification keeps the channel present. The system
    // keeps a channel's importance once it is created, so a changed value here does not alter an
    // existing channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(channelId, getString(StringIds.notificationChannelName), importance)
        mChannel.description = getString(StringIds.notificationChannelName)
        mChannel.enableLights(true)
        mChannel.lightColor = Color.BLUE
        mChannel.enableVibration(true)
        mChannel.setShowBadge(true)
        mNotificationManager.createNotificationChannel(mChannel)
    }
    var mNotifyBuilder = NotificationCompat.Builder(this, channelId)
    mNotifyBuilder.setSmallIcon(DrawableIds.notificationIcon)
    mNotifyBuilder = mNotifyBuilder.setContentTitle(title).setContentText(message)
    mNotifyBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
    mNotifyBuilder.setAutoCancel(true)
    mNotifyBuilder.setSound(alarmSound)
    // DEFAULT_ALL requests the default sound, vibration and lights alongside the explicit sound
    // set above.
    mNotifyBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
    mNotifyBuilder.setColor(accentColor)
    mNotifyBuilder.setContentIntent(notificationPendingIntent)
    mNotificationManager.notify(id, mNotifyBuilder.build())
}

/**
 * Reports whether the installer package name matches an entry of storePackages. From Android R it
 * uses the initiating package from InstallSourceInfo; earlier versions use the deprecated
 * installer name. A null name gives false, and so does NameNotFoundException.
 */
fun Context.isInstalledFromKnownStore(): Boolean {
    val storePackages = arrayListOf(
        "com.android.vending",
        "com.google.android.feedback",
        "com.sec.android.app.samsungapps",
        "com.realmestore.app",
        "com.amazon.venezia",
        "vivo",
        "xiaomi",
        "com.heytap.market",)

    return try {
        val installerPackageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager?.getInstallSourceInfo(packageName)?.initiatingPackageName
        } else {
            @Suppress("DEPRECATION")
            packageManager?.getInstallerPackageName(packageName)
        }

        // contains is a substring test, so an entry matches any installer name that includes it,
        // not only an identical package name.
        installerPackageName != null && storePackages.any { installerPackageName.contains(it) }
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
