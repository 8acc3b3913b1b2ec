package app.ads

import android.Manifest
import android.os.Environment
import com.quaroria.mobilemagnifyflashlight.application.BaseApplication

object ExtraKeys {
    val CAMERA_PERMISSION = arrayOf(Manifest.permission.CAMERA)

    // the one folder that holds the album folder: the app's own pictures folder
    fun getStoragePath(): String =
        (BaseApplication.applicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: BaseApplication.applicationContext().filesDir).absolutePath
}
