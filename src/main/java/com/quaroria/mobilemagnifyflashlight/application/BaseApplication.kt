package com.quaroria.mobilemagnifyflashlight.application

import android.app.Application
import android.content.Context
import com.common.module.storage.AppPref
import com.common.module.utils.SCREEN_WIDTH

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppPref.initialize(this)
        SCREEN_WIDTH = resources.displayMetrics.widthPixels
    }

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun applicationContext(): Context = instance.applicationContext
    }
}
