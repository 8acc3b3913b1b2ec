/*
 * Wraps one private SharedPreferences file behind a process-wide instance, with typed reads chosen
 * by the reified type of the default and writes chosen by the runtime type of the value.
 * initialize must run before getInstance, which otherwise throws on the null instance.
 */
package com.common.module.storage

import android.content.Context
import android.content.SharedPreferences

class AppPref(mContext: Context) {
    companion object {
        const val REMOVE_ADS_KEY = "REMOVE_ADS_KEY"
        const val EEA_USER_KEY = "EEA_USER"
        const val IS_FROM_PLAY_STORE = "IS_FROM_PLAY_STORE"
        const val IS_PURCHASE_PENDING = "IS_PURCHASE_PENDING"
        const val CAMERA_SOUND = "CAMERA_SOUND"
        const val FOCUS_MODE = "FOCUS_MODE"
        const val IS_STATUS_CHANGED = "isStatusChanged"
        const val MAGNIFYING_FLOATING_BUTTON_START_TIME =
            "MAGNIFYING_FLOATING_BUTTON_START_TIME"
        private var instance: AppPref? = null
        private const val PREF_NAME: String = "user_data"

        @Synchronized
        fun getInstance(): AppPref {
            return instance!!
        }

        /**
         * Creates the instance only on the first call; later calls, even with another Context,
         * keep the first one.
         */
        fun initialize(context: Context) {
            if (instance == null) {
                instance = AppPref(context)
            }
        }
    }

    var sharedPreferences: SharedPreferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Opens an editor, runs the block on it, then calls apply, which updates memory at once and
     * writes to disk in the background.
     */
    private inline fun edit(l: SharedPreferences.Editor.() -> Unit) {
        sharedPreferences.edit().apply {
            l.invoke(this)
            apply()
        }
    }

    /**
     * Picks the typed getter from T, so the default decides the read type: get(key, 0L) calls
     * getLong. Any other type throws.
     */
    inline operator fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T): T =
        when (T::class) {
            String::class -> getString(key, defaultValue as String? ?: "") as T
            Int::class -> getInt(key, defaultValue as Int? ?: 0) as T
            Boolean::class -> getBoolean(key, defaultValue as Boolean? ?: false) as T
            Float::class -> getFloat(key, defaultValue as Float? ?: 0f) as T
            Long::class -> getLong(key, defaultValue as Long? ?: 0) as T
            else -> throw UnsupportedOperationException("Not yet implemented")
        }

    inline fun <reified T : Any> getValue(key: String, defaultValue: T): T {
        return sharedPreferences.get(key, defaultValue)
    }

    /**
     * Values that are not one of the five handled types are stored as their toString text. For
     * example, a Double 2.5 is saved as the String "2.5", so it must be read back with a String
     * default.
     */
    fun setValue(key: String, value: Any) {
        when {
            value is String -> edit { putString(key, value) }
            value is Int -> edit { putInt(key, value) }
            value is Boolean -> edit { putBoolean(key, value) }
            value is Float -> edit { putFloat(key, value) }
            value is Long -> edit { putLong(key, value) }
            else -> edit { putString(key, value.toString()) }
        }
    }
}
