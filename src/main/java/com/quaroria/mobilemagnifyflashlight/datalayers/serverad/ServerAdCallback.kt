/*
 * Retrofit callback for the status request: it writes the suspension flag to AppPref only from a
 * successful response with a body, then passes a usable-or-not verdict to OnAdLoaded unless the
 * activity is finishing.
 */
package com.quaroria.mobilemagnifyflashlight.datalayers.serverad

import android.app.Activity
import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives the server's status answer: stores whether the app is suspended ("isStatusChanged")
 * and tells the screen whether the answer was usable.
 */
class ServerAdCallback(
    private val customListener: OnAdLoaded,
    private val activity: Activity
) : Callback<AdDataResponse> {

    override fun onResponse(call: Call<AdDataResponse>, response: Response<AdDataResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // Because of the `== true` check, a missing changeStatus or a null isSuspended is
            // stored as false, meaning not suspended.
            AppPref.getInstance().setValue(
                "isStatusChanged",
                body.changeStatus?.isSuspended == true
            )
        }
        // The flag is saved even while the activity finishes; only the listener call is skipped.
        if (!activity.isFinishing) {
            // True needs all three: HTTP success, a body, and isError false. An error body still
            // updates the flag above.
            customListener.adLoad(response.isSuccessful && body != null && !body.isError)
        }
    }

    /**
     * A network or conversion failure leaves the stored flag as it was.
     */
    override fun onFailure(call: Call<AdDataResponse>, t: Throwable) {
        if (!activity.isFinishing) {
            customListener.adLoad(false)
        }
    }
}
