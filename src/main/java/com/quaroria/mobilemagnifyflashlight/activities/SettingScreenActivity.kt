/*
 * Settings screen that reads stored flags, mirrors two switches into preferences and sends taps to
 * rating, sharing, license, privacy and ad-free purchase actions. onCreate applies cutout insets
 * and then calls init. init loads ads, reads the camera-sound and focus flags before binding the
 * switches, and hides purchase and consent rows according to the remove-ads, store and EEA flags.
 * A single onClick dispatches by view id, and actions that need the network first check
 * connectivity, showing a simple dialog when there is none. onComplete reapplies ad and purchase
 * visibility when the completion callback fires, and may show a pending-purchase dialog.
 */
package com.quaroria.mobilemagnifyflashlight.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.quaroria.mobilemagnifyflashlight.R
import app.ui.binding.SettingsScreenBinding
import app.ads.getAdsEnabled
import app.ads.hasInternetCapability
import app.ads.loadInterstitialAd
import app.ads.loadStatusBanner
import app.ads.openStorePage
import app.ads.shareText
import app.ads.showInfoDialog
import app.ads.showInterstitialAd
import app.ads.showRateDialog
import app.ads.showSimpleDialog
import app.ads.showThreeButtonDialog
import listeners.CompletionListener

/**
 * Builds its binding through SettingScreenBindingInflater and acts as both the completion listener
 * and the click listener for every view registered in setUpClickListeners.
 */
class SettingScreenActivity : BillingActivity<SettingsScreenBinding>(SettingScreenBindingInflater),
    CompletionListener, View.OnClickListener {
    /**
     * Cached copy of the stored CAMERA_SOUND flag; init loads it before setUpCameraSoundToggle, so
     * the switch starts in the stored state.
     */
    private var cameraSound = false
    private var focusMode = false
    /**
     * Hands this activity to the base class, so onComplete below runs as its completion callback.
     */
    override fun getCompletionListener(): CompletionListener {
        return this
    }

    private fun setUpFocusToggle() {
        // The checked state is set before the listener is attached, so restoring it does not write
        // back to preferences.
        binding.switchSecond.isChecked = focusMode
        binding.switchSecond.setOnCheckedChangeListener { buttonView, isChecked ->
            onFocusToggled(
                buttonView,
                isChecked
            )
        }
    }

    private fun onFocusToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        focusMode = isChecked
        // Written at once, so the stored value follows every toggle with no separate save step.
        AppPref.getInstance().setValue("FOCUS_MODE", focusMode)
    }

    private fun openLicenseDetail() {
        navigateToDifferentScreen(Intent(this, LicenseDetailActivity::class.java))
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        intent.putExtra("url", "http://privacy.example:8081/consent/policy/AppStudio")
        startActivity(intent)
    }

    private fun onRateAppConfirmed(data: View?) {
        openStorePage()
    }

    private fun setUpClickListeners() {
        with(binding) {
            header.backButton.setOnClickListener(this@SettingScreenActivity)
            subtitleOne.setOnClickListener(this@SettingScreenActivity)
            valueOne.setOnClickListener(this@SettingScreenActivity)
            intentActivity.setOnClickListener(this@SettingScreenActivity)
            captionOne.setOnClickListener(this@SettingScreenActivity)
            shareButton.setOnClickListener(this@SettingScreenActivity)
            valueTwo.setOnClickListener(this@SettingScreenActivity)
            privacyPolicy.setOnClickListener(this@SettingScreenActivity)
            captionTwo.setOnClickListener(this@SettingScreenActivity)
            buyButton.setOnClickListener(this@SettingScreenActivity)
            valueThree.setOnClickListener(this@SettingScreenActivity)
            iconThree.setOnClickListener(this@SettingScreenActivity)
            sectionContainer.setOnClickListener(this@SettingScreenActivity)
        }
    }

    private fun onConsentPreferencesClicked() {
        // With no connectivity, only the simple dialog is shown and no preference is read.
        if (hasInternetCapability()) {
            val sharedPreferences = AppPref.getInstance().sharedPreferences
            val removeAds = sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            // When ads are already removed, the form is not loaded; the consent row, its button
            // and divider are hidden instead.
            if (!removeAds) {
                loadConsentForm()
            } else {
                with(binding) {
                    captionTwo.visibility = android.view.View.GONE
                    buyButton.visibility = android.view.View.GONE
                    dividerTwo.visibility = android.view.View.GONE
                }
            }
        } else {
            showSimpleDialog()
        }
    }

    private fun onBuyAdFreeClicked() {
        if (hasInternetCapability()) {
            // The product query runs only from the dialog's callback, that is, after the user
            // confirms.
            showThreeButtonDialog { data: View? -> onBuyAdFreeConfirmed(data) }
        } else {
            showSimpleDialog()
        }
    }

    private fun onBuyAdFreeConfirmed(data: View?) {
        queryProductDetails()
    }

    private fun onPrivacyPolicyClicked() {
        if (hasInternetCapability()) {
            openPrivacyPolicy()
        } else {
            showSimpleDialog()
        }
    }

    private fun init() {
        loadInterstitialAd()
        loadStatusBanner(binding.toggleRow.adContainer)
        // Both flags must be read before the set-up calls at the end of init, which bind the
        // switches to them; a missing key reads as false.
        cameraSound = AppPref.getInstance().sharedPreferences.getBoolean("CAMERA_SOUND", false)
        focusMode = AppPref.getInstance().sharedPreferences.getBoolean("FOCUS_MODE", false)
        setUpClickListeners()
        with(binding) {
            header.statusView.visibility = android.view.View.VISIBLE
            val removeAds =
                AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            if (!removeAds) {
                val isPlayStore =
                    AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
                // The purchase section stays visible only when REMOVE_ADS_KEY is false and
                // IS_FROM_PLAY_STORE is true; for example, REMOVE_ADS_KEY false with
                // IS_FROM_PLAY_STORE false hides it.
                if (!isPlayStore) {
                    captionTwo.visibility = android.view.View.GONE
                    buyButton.visibility = android.view.View.GONE
                    sectionContainer.visibility = android.view.View.GONE
                }
            } else {
                captionTwo.visibility = android.view.View.GONE
                buyButton.visibility = android.view.View.GONE
                sectionContainer.visibility = android.view.View.GONE
            }

            val isEEAUser = AppPref.getInstance().sharedPreferences.getBoolean("EEA_USER", false)
            // Checked separately from the flags above, so a non-EEA user loses captionTwo and
            // buyButton even when the purchase section stays visible.
            if (!isEEAUser) {
                captionTwo.visibility = android.view.View.GONE
                buyButton.visibility = android.view.View.GONE
                dividerTwo.visibility = android.view.View.GONE
            }
        }
        setUpCameraSoundToggle()
        setUpFocusToggle()
    }

    private fun setUpCameraSoundToggle() {
        binding.switchFirst.isChecked = cameraSound
        binding.switchFirst.setOnCheckedChangeListener { buttonView, isChecked ->
            onCameraSoundToggled(
                buttonView,
                isChecked
            )
        }
    }


    private fun onCameraSoundToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        cameraSound = isChecked
        AppPref.getInstance().setValue("CAMERA_SOUND", cameraSound)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val intent = getIntent()
        // A missing ShowAds extra counts as true, so a caller must pass false to skip the
        // interstitial; the ad is requested after super.onBackPressed returns.
        if (intent.getBooleanExtra("ShowAds", true)) {
            showInterstitialAd()
        }
    }

    override fun onClick(v: View?) {
        // A null view, or an id outside these branches, does nothing; several branches accept both
        // a view id and its layout id.
        when (v?.id) {
            R.id.backButton -> {
                onBackPressed()
            }

            R.id.intent_activity, R.id.intent_activity_layout -> showRateDialog()
            R.id.value_two, R.id.value_two_layout -> openLicenseDetail()
            R.id.caption_one, R.id.caption_one_layout -> {
                val msg = getString(R.string.share_txt)
                shareText(msg)
            }

            R.id.lottieStop, R.id.lottieStopLayout -> onPrivacyPolicyClicked()
            R.id.subtitle_one, R.id.subtitle_one_layout -> onConsentPreferencesClicked()
            R.id.lottieDone, R.id.lottieDoneLayout -> {
                showRateDialog()
            }

            R.id.value_one -> onBuyAdFreeClicked()
        }
    }


    override fun onComplete() {
        // Runs when the base class signals completion; with ads disabled, the banner container and
        // purchase rows are hidden instead of loading a banner.
        if (getAdsEnabled()) {
            loadStatusBanner(binding.toggleRow.adContainer)
        } else {
            binding.toggleRow.adContainer.visibility = android.view.View.GONE
            with(binding) {
                captionTwo.visibility = android.view.View.GONE
                buyButton.visibility = android.view.View.GONE
                dividerTwo.visibility = android.view.View.GONE
            }
        }
        val removeAds = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (removeAds) {
            binding.sectionContainer.visibility = android.view.View.GONE
        }
        val purchasePending =
            AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)
        // The info dialog appears each time this callback runs while the pending flag is still
        // set.
        if (purchasePending) {
            showInfoDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is used right after super.onCreate, so the base class must have set it up by
        // then.
        displayCutOutInsets(binding.header.toolbar)
        init()
    }

}
