/*
 * Runs the launch screen. It decides whether to load a banner and an interstitial, starts a
 * countdown, and then opens the main or demo screen. Several things can trigger that move: the
 * countdown ending, an ad loading or failing, an ad being closed, and a ten-second timer that
 * starts once the banner loads. Every one of them calls proceedToNextScreen, and the proceeded
 * flag lets only the first call act. The banner listener, the interstitial callbacks and the
 * timers share flags on the activity so each can see what the others did. If the screen is stopped
 * or backed out of before it finishes, the whole task is closed.
 */
package com.quaroria.mobilemagnifyflashlight.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.ui.binding.ToggleItemBinding
import com.quaroria.mobilemagnifyflashlight.service.ScreenShotService
import listeners.CompletionListener
import app.res.StringIds
import app.ads.getAdSize
import app.ads.getAdsEnabled
import app.ads.hasInternetCapability
import app.ads.isInstalledFromKnownStore

@SuppressLint("CustomSplashScreen")
class SplashActivity : BillingActivity<ToggleItemBinding>(ToggleItemBinding::inflate),
    CompletionListener {

    private var countDownTimer: CountDownTimer? = null

    private var interstitialAd: InterstitialAd? = null

    /**
     * Set by the first navigation or by exitApp, so later timers and ad callbacks cannot navigate
     * a second time.
     */
    private var proceeded = false

    /**
     * Countdown length in milliseconds, chosen by configureDelay before the timer in init is
     * built.
     */
    private var delayMillis = 0

    /**
     * While this is false, onStop and onBackPressed close the task. It becomes true after
     * navigation, or when the banner is clicked so that leaving for the ad does not end the app.
     */
    private var splashFinished = false

    /**
     * Set when the banner is clicked. It makes onResume start a short timer and stops AdLoadTimer
     * from navigating.
     */
    private var resumedFromAd = false

    /**
     * Records that the banner failed while no interstitial was ready, so the interstitial load
     * callback navigates once it succeeds or fails.
     */
    private var bannerFailed = false

    /**
     * True from the moment the interstitial loads until it is shown. While it is true, onStop
     * leaves the floating view alone.
     */
    private var interstitialLoaded = false

    /**
     * Gives this activity as the listener whose onComplete starts init.
     */
    override fun getCompletionListener(): CompletionListener {
        return this
    }

    /**
     * Nulling the field makes repeated calls harmless, and it lets another timer be assigned
     * afterwards.
     */
    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The banner is attempted only when the app is flagged as installed from a known store.
     * onCreate writes that flag before init can reach this method. If the flag is false, the
     * container is left as it is.
     */
    private fun loadBannerAd(adContainer: ViewGroup?): Unit = run {
        val isFromPlayStore = AppPref.getInstance().sharedPreferences
            .getBoolean("IS_FROM_PLAY_STORE", false)

        if (isFromPlayStore) {
            val isAdRemoved = AppPref.getInstance().sharedPreferences
                .getBoolean("REMOVE_ADS_KEY", false)

            if (!isAdRemoved && getAdsEnabled()) {
                // A container that already has children is skipped, so a second init does not add
                // a second AdView.
                if (adContainer != null && adContainer.childCount == 0) {
                    val adView = AdView(this)
                    adView.setAdSize(getAdSize(this))
                    adView.adUnitId = "<BANNER_AD_UNIT_ID>"
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                    adContainer.visibility = View.VISIBLE
                    adView.loadAd(AdRequest.Builder().build())
                    adView.adListener = AdLoadListener(adContainer, this)
                }
            } else {
                adContainer?.visibility = View.GONE
            }
        }
    }

    private fun exitApp() {
        // Setting proceeded first keeps any pending timer or ad callback from opening another
        // screen after the task closes.
        proceeded = true
        cancelTimer()
        finishAffinity()
    }

    private fun setupAds() {
        loadBannerAd(binding.adLayout.adContainer)
        loadInterstitialAd()
    }

    private fun loadInterstitialAd() {
        if (!getAdsEnabled()) return
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            "<INTERSTITIAL_AD_UNIT_ID>",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    interstitialLoaded = true
                    interstitialAd?.setFullScreenContentCallback(SplashFullScreenCallback(this@SplashActivity))
                    // If the banner has already failed, nothing else is waiting to navigate, so
                    // the interstitial result moves on at once.
                    if (bannerFailed) {
                        cancelTimer()
                        proceedToNextScreen()
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    if (bannerFailed) {
                        cancelTimer()
                        proceedToNextScreen()
                    }
                }
            }
        )
    }

    /**
     * The first call wins. Later calls, including the one when the interstitial is dismissed,
     * return here with no effect.
     */
    private fun proceedToNextScreen() {
        if (proceeded) return
        proceeded = true

        var openedDemo = false
        val isNetworkAvailable = hasInternetCapability()
        // Offline, the demo screen opens instead of the main screen, but only if the
        // isStatusChanged preference is set.
        if (!isNetworkAvailable) {
            val statusChanged = AppPref.getInstance().sharedPreferences
                .getBoolean("isStatusChanged", false)

            if (statusChanged) {
                val gotoBatteryStatus = Intent(this, DemoActivity::class.java)
                startActivity(gotoBatteryStatus)
                this.finish()
                openedDemo = true
            }
        }

        if (!openedDemo) {
            val mainIntent = Intent(this, MainActivity::class.java).apply {
                putExtra("IS_COME", "FROM_SPLASH")
            }
            navigateToDifferentScreen(mainIntent)
        }

        // The interstitial is shown whichever screen was opened
        if (getAdsEnabled()) {
            // The safe call shows nothing when no interstitial has loaded.
            interstitialAd?.show(this)
        }
        // Setting this before finish stops onStop from calling finishAffinity, which would also
        // close the screen just opened.
        splashFinished = true
        finish()
    }

    private class SplashFullScreenCallback(private val activity: SplashActivity) :
        FullScreenContentCallback() {

        override fun onAdShowedFullScreenContent() {
            activity.interstitialLoaded = false
        }

        override fun onAdDismissedFullScreenContent() {
            activity.proceedToNextScreen()
        }

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            activity.proceedToNextScreen()
        }
    }

    /**
     * The long 30000 ms wait applies only when ads are not removed, the device is online and the
     * app came from a known store. For example, if the app is online and from a store but ads were
     * removed, the wait is 3000 ms.
     */
    private fun configureDelay() {
        delayMillis =
            if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) 3000 else 30000
        if (!hasInternetCapability()) delayMillis = 3000
        if (!AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)) delayMillis =
            3000
    }

    private fun setVersionText() {
        binding.tvVersion.text = "${getString(StringIds.version)}1.0.2"
    }

    /**
     * Ads are requested before the delay is set, so a fast ad callback can cancel the countdown
     * once it exists.
     */
    private fun init() {
        cancleDemo = false
        setVersionText()
        setupAds()
        configureDelay()
        // onTick does nothing here; only onFinish navigates, after delayMillis.
        countDownTimer = object : CountDownTimer(delayMillis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                proceedToNextScreen()
            }
        }.start()
    }

    override fun onComplete() {
        init()
    }

    override fun onBackPressed() {
        if (!splashFinished) {
            exitApp()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isAdRemoved =
            AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (!isAdRemoved) {
            if (AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)) {
                initBillingClient()
            }
        } else {
            initBillingClient()
        }

        AppPref.getInstance().setValue(
            "IS_FROM_PLAY_STORE",
            isInstalledFromKnownStore()
        )

        // Offline, the billing and ads checks are skipped and the countdown starts at once.
        if (!hasInternetCapability()) {
            init()
            return
        }

        // Without ads and without a purchase, init() is left to the billing callback
        if (!getAdsEnabled() &&
            !AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        ) return

        init()
    }

    /**
     * After returning from a banner click, the banner is hidden and a fresh 2000 ms timer moves
     * on. The click handler has already cancelled the old timer.
     */
    override fun onResume() {
        cancleDemo = false
        super.onResume()
        if (resumedFromAd) {
            binding.adLayout.adContainer.visibility = View.GONE
            splashFinished = false
            countDownTimer = object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    proceedToNextScreen()
                }
            }.start()
        }
    }

    /**
     * Calling exitApp here means going to the background during the splash ends the app, unless a
     * banner click or navigation has set splashFinished first.
     */
    override fun onStop() {
        if (!interstitialLoaded) {
            ScreenShotService.floatingView?.visibility = View.VISIBLE
        }
        if (!splashFinished) {
            exitApp()
        }
        super.onStop()
    }

    private class AdLoadListener(
        private val container: ViewGroup,
        private val activity: SplashActivity
    ) : AdListener() {

        override fun onAdClicked() {
            super.onAdClicked()
            // The countdown is cancelled so the splash does not navigate while the user is away at
            // the ad.
            activity.cancelTimer()
            activity.splashFinished = true
            activity.resumedFromAd = true
        }

        /**
         * If an interstitial is already loaded, the app moves on now. Otherwise it marks the
         * failure and leaves navigation to the interstitial callback or the running countdown.
         */
        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            container.removeAllViews()
            if (activity.interstitialAd != null) {
                activity.cancelTimer()
                activity.proceedToNextScreen()
            } else {
                activity.bannerFailed = true
            }
        }

        override fun onAdImpression() {
            super.onAdImpression()
        }

        /**
         * The container is hidden if ads were removed or disabled after the request. In both cases
         * the countdown is replaced by a ten-second AdLoadTimer.
         */
        override fun onAdLoaded() {
            if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) && getAdsEnabled()
            ) {
                container.visibility = View.VISIBLE
                super.onAdLoaded()
            } else {
                container.visibility = View.GONE
            }
            activity.cancelTimer()
            activity.countDownTimer = AdLoadTimer(activity).start()
        }
    }

    // Moves on after the banner has shown for a while, earlier once an interstitial is ready
    private class AdLoadTimer(private val activity: SplashActivity) :
        CountDownTimer(10000, 1000) {

        /**
         * Ticks arrive about once a second. Around five seconds in, when 5000 ms or less remain,
         * an interstitial that is already loaded ends the wait early unless the banner was
         * clicked.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (millisUntilFinished <= 5000 && !activity.resumedFromAd && activity.interstitialAd != null) {
                activity.cancelTimer()
                activity.proceedToNextScreen()
            }
        }

        override fun onFinish() {
            // If the banner was clicked, onResume's short timer navigates instead.
            if (!activity.resumedFromAd) {
                activity.proceedToNextScreen()
            }
        }
    }

}
