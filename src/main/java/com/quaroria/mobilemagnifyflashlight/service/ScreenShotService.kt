package com.quaroria.mobilemagnifyflashlight.service

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.IntentCompat
import app.ads.ExtraKeys
import app.res.StringIds
import com.quaroria.mobilemagnifyflashlight.R
import com.quaroria.mobilemagnifyflashlight.activities.ImagePreviewScreenActivity
import java.io.File
import java.io.FileOutputStream

/**
 * Foreground service behind the floating screenshot button: it holds the MediaProjection
 * handed over by PermissionActivity, shows a button over other apps, and on a tap saves
 * one frame of the screen into the album and opens it in ImagePreviewScreenActivity.
 * A long press on the button (or the system ending the projection) stops it and tells
 * MainActivity through the stop broadcast.
 */
class ScreenShotService : Service() {

    companion object {
        const val EXTRA_RESULT_CODE = "resultCode"
        const val EXTRA_DATA = "data"
        private const val NOTIFICATION_ID = 2101
        private const val CAPTURE_DELAY_MS = 250L
        private const val CAPTURE_TIMEOUT_MS = 3000L

        /** The floating button's window view (null while the service is not running). */
        @JvmField
        var floatingView: View? = null
    }

    private val handler = Handler(Looper.getMainLooper())
    private var windowManager: WindowManager? = null
    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null
    private var capturing = false
    private val captureTimeout = Runnable { endCapture() }

    private val projectionCallback = object : MediaProjection.Callback() {
        override fun onStop() {
            stopFromService()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startInForeground()
        if (floatingView == null) {
            addFloatingButton()
        }
        if (mediaProjection == null && intent != null) {
            startProjection(
                intent.getIntExtra(EXTRA_RESULT_CODE, Activity.RESULT_CANCELED),
                IntentCompat.getParcelableExtra(intent, EXTRA_DATA, Intent::class.java)
            )
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        removeFloatingButton()
        stopProjection()
        super.onDestroy()
    }

    private fun startInForeground() {
        val channelId = getString(R.string.screenshot_service_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    getString(R.string.screenshot_service_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(android.R.drawable.ic_menu_camera)
            .setContentTitle(getString(R.string.screenshot_service_notification_title))
            .setContentText(getString(R.string.screenshot_service_notification_text))
            .setOngoing(true)
            .build()
        ServiceCompat.startForeground(
            this,
            NOTIFICATION_ID,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
        )
    }

    private fun addFloatingButton() {
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.END
            y = resources.displayMetrics.heightPixels / 4
        }
        val view = LayoutInflater.from(this).inflate(R.layout.layout_floating_button, null)
        view.findViewById<View>(R.id.ivFloatingCapture).apply {
            setOnClickListener { captureScreen() }
            setOnLongClickListener {
                stopFromService()
                true
            }
        }
        try {
            manager.addView(view, params)
            windowManager = manager
            floatingView = view
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeFloatingButton() {
        val view = floatingView
        floatingView = null
        if (view != null) {
            try {
                windowManager?.removeView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        windowManager = null
    }

    private fun startProjection(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        try {
            val manager =
                getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val projection = manager.getMediaProjection(resultCode, data) ?: return
            // Android 14 wants the callback before the virtual display, and one display per consent:
            // the display is kept and given a surface only while a frame is wanted.
            projection.registerCallback(projectionCallback, handler)
            mediaProjection = projection
            val metrics = screenMetrics()
            val reader = ImageReader.newInstance(
                metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2
            )
            reader.setOnImageAvailableListener({ onFrameAvailable(it) }, handler)
            imageReader = reader
            virtualDisplay = projection.createVirtualDisplay(
                "ScreenShotService",
                metrics.widthPixels,
                metrics.heightPixels,
                metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                null,
                null,
                handler
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopProjection() {
        virtualDisplay?.release()
        virtualDisplay = null
        imageReader?.close()
        imageReader = null
        mediaProjection?.let {
            it.unregisterCallback(projectionCallback)
            it.stop()
        }
        mediaProjection = null
    }

    @Suppress("DEPRECATION")
    private fun screenMetrics(): DisplayMetrics {
        val metrics = DisplayMetrics()
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        manager.defaultDisplay.getRealMetrics(metrics)
        return metrics
    }

    /** The button's tap: hide the button, then let one frame reach the ImageReader. */
    private fun captureScreen() {
        val display = virtualDisplay
        val reader = imageReader
        if (display == null || reader == null) {
            Toast.makeText(this, getString(R.string.screenshot_unavailable), Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (capturing) return
        capturing = true
        floatingView?.visibility = View.INVISIBLE
        handler.postDelayed({ display.setSurface(reader.surface) }, CAPTURE_DELAY_MS)
        handler.postDelayed(captureTimeout, CAPTURE_TIMEOUT_MS)
    }

    private fun endCapture() {
        handler.removeCallbacks(captureTimeout)
        capturing = false
        virtualDisplay?.setSurface(null)
        floatingView?.visibility = View.VISIBLE
    }

    private fun onFrameAvailable(reader: ImageReader) {
        val image = try {
            reader.acquireLatestImage()
        } catch (e: Exception) {
            null
        } ?: return
        if (!capturing) {
            image.close()
            return
        }
        endCapture()
        val bitmap = try {
            val plane = image.planes[0]
            val rowPixels = plane.rowStride / plane.pixelStride
            val padded = Bitmap.createBitmap(rowPixels, image.height, Bitmap.Config.ARGB_8888)
            padded.copyPixelsFromBuffer(plane.buffer)
            Bitmap.createBitmap(padded, 0, 0, image.width, image.height)
        } finally {
            image.close()
        }
        onScreenCaptured(bitmap)
    }

    /**
     * Saves a captured frame as a JPEG in the album folder and opens it in the preview screen.
     * Returns the saved file, or null when it could not be written.
     */
    fun onScreenCaptured(bitmap: Bitmap): File? {
        val imageFile = try {
            val albumDir = File(
                ExtraKeys.getStoragePath(),
                getString(StringIds.album_folder_name)
            )
            if (!albumDir.exists()) {
                albumDir.mkdirs()
            }
            val file = File(albumDir, "captured_image_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        startActivity(
            Intent(this, ImagePreviewScreenActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("IS_COME", "Service")
                .putExtra("IMAGE_PATH", imageFile.absolutePath)
        )
        return imageFile
    }

    /** Stops on the service's own account: MainActivity hears it and unchecks its toggle. */
    fun stopFromService() {
        sendBroadcast(Intent(getString(StringIds.screenshot_stop_broadcast)).setPackage(packageName))
        stopSelf()
    }
}
