/*
 * Runs only long enough to get the user's screen-capture consent. On first creation it shows the
 * system consent screen through a launcher registered when the activity is built, and that
 * launcher's callback either starts ScreenShotService in the foreground with the consent or
 * records a cancel. In every case it then finishes, and the caller learns the outcome from
 * RESULT_OK or RESULT_CANCELED.
 */
package com.quaroria.mobilemagnifyflashlight.activities

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.quaroria.mobilemagnifyflashlight.service.ScreenShotService

/**
 * Asks for the screen-capture consent, hands it to ScreenShotService and finishes.
 * MainActivity launches it for result and then reads whether the service runs.
 */
class PermissionActivity : AppCompatActivity() {

    /**
     * Registration happens while the activity is being constructed, because the Activity Result
     * API requires it before the activity is started; registering later, for example in a click
     * handler, throws.
     */
    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCaptureConsentResult(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation such as a rotation, the consent screen is already up and its result
        // reaches the launcher registered anew, so asking again would open a second prompt.
        if (savedInstanceState == null) {
            requestCaptureConsent()
        }
    }

    private fun requestCaptureConsent() {
        try {
            val manager =
                getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            captureLauncher.launch(manager.createScreenCaptureIntent())
        } catch (e: Exception) {
            e.printStackTrace()
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun onCaptureConsentResult(result: ActivityResult) {
        val data = result.data
        // Both a RESULT_OK and a non-null data intent are needed, because that intent carries the
        // consent the service passes on; an OK without data is treated as a cancel.
        if (result.resultCode == RESULT_OK && data != null) {
            val serviceIntent = Intent(this, ScreenShotService::class.java)
                .putExtra(ScreenShotService.EXTRA_RESULT_CODE, result.resultCode)
                .putExtra(ScreenShotService.EXTRA_DATA, data)
            // Started as a foreground service, so the service must call startForeground soon after
            // it starts or the system stops it.
            ContextCompat.startForegroundService(this, serviceIntent)
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_CANCELED)
        }
        // finish runs on both branches, after setResult, so the result set above is what the
        // caller receives.
        finish()
    }
}
