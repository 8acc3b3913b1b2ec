package com.quaroria.mobilemagnifyflashlight.datalayers.retrofit

import com.common.module.model.AdDataResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiInterface {

    /** The app's status (ads switch, suspension notice) on the server: GET ads/status?appKey=… */
    @GET("ads/status")
    fun getServerAdsUsingAppKey(@Query("appKey") appKey: String): Call<AdDataResponse>?
}
