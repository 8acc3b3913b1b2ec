package utils

import android.content.Context
import android.os.Build

object DeviceChecks {
    private val specialBrands = listOf("xiaomi", "redmi", "poco")

    // devices whose own permission screen must allow the floating window as well
    fun isSpecialDevice(context: Context): Boolean {
        val maker = (Build.MANUFACTURER + " " + Build.BRAND).lowercase()
        return specialBrands.any { maker.contains(it) }
    }

    // action of that vendor's screen for an app's permissions
    fun settingsActionFor(context: Context, packageName: String): String =
        if (isSpecialDevice(context)) "miui.intent.action.APP_PERM_EDITOR"
        else android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
}
