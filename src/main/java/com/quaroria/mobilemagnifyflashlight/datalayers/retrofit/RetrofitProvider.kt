package com.quaroria.mobilemagnifyflashlight.datalayers.retrofit

import androidx.core.content.ContextCompat
import com.quaroria.mobilemagnifyflashlight.R
import com.quaroria.mobilemagnifyflashlight.application.BaseApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

    /**
     * A Retrofit service for the server-ads endpoint whose base URL is the `server_base_url`
     * string. Callbacks run on the main thread (stated here so it holds on any VM, not only
     * where Retrofit detects Android by itself).
     */
    fun <T> createAdService(service: Class<T>): T? {
        return try {
            val context = BaseApplication.applicationContext()
            Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build()
                .create(service)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
