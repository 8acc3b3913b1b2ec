/*
 * Loads and shows AdMob ads, or a promotional status card, in its place. The status card is built
 * from a bundled JSON asset. One pending interstitial, rewarded and rewarded-interstitial ad are
 * kept in file-level variables and reached through the getters and setters below. Banner loaders
 * check the "isStatusChanged" preference first, then the Play Store flag, the remove-ads flag and
 * the adsEnabled switch, before adding an AdView to the given container. Full-screen ads follow
 * load, store, then show, and showing clears the stored ad so each one is shown once. adsEnabled
 * starts false, so no ad loads until setAdsEnabled(true) is called.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.res.LayoutIds
import app.res.ViewIds
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.gson.Gson
import com.quaroria.mobilemagnifyflashlight.service.ScreenShotService

/**
 * Holds the preloaded interstitial. It is cleared as soon as it starts showing, so the null check
 * in loadInterstitialAd lets the next one load.
 */
private var interstitialAd: InterstitialAd? = null
/**
 * Non-null only between a finished load and a show. This happens, for example, when the activity
 * was finishing at load time; the next loadRewardedAd call then shows it.
 */
private var rewardedAd: RewardedAd? = null
private var rewardedInterstitialAd: RewardedInterstitialAd? = null
/**
 * Checked by every loader and presenter along with the preferences; false until
 * setAdsEnabled(true).
 */
private var adsEnabled = false

// ADS
fun Context.loadBannerAd(bannerAdView: RelativeLayout?) {
    // The status card wins over ads: when "isStatusChanged" is true, no AdView is made whatever
    // the Play Store or remove-ads flags say.
    if (AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false)) {
        val inflatedView =
            LayoutInflater.from(this).inflate(LayoutIds.STATUS_LAYOUT, bannerAdView, false)
        bannerAdView?.addView(inflatedView)
        bindStatusView(this, inflatedView)
        bannerAdView?.visibility = View.VISIBLE
    } else if (AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)) {
        if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) && getAdsEnabled()) {
            // A container that already holds a child is left as is, so repeated calls on the same
            // container do not stack AdViews.
            if (bannerAdView != null && bannerAdView.childCount == 0) {
                val adView = AdView(this)
                adView.adSize = AdSize.MEDIUM_RECTANGLE
                adView.adUnitId = "YOUR_MEDIUM_RECTANGLE_AD_UNIT_ID"
                bannerAdView.removeAllViews()
                bannerAdView.addView(adView)
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
                adView.adListener = object : AdListener() {

                    override fun onAdLoaded() {
                        // The flags are read again on load because ads may have been removed or
                        // switched off between request and response; in that case the container is
                        // hidden rather than shown.
                        if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) && getAdsEnabled()) {
                            bannerAdView.visibility = View.VISIBLE
                            super.onAdLoaded()
                        } else {
                            bannerAdView.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            // Ads removed or switched off hides the container. When neither the status flag nor
            // the Play Store flag is set, visibility is not touched.
            bannerAdView?.visibility = View.GONE
        }
    }
}

/**
 * Same decision path as loadBannerAd, but it takes any ViewGroup, sizes the banner adaptively from
 * getAdSize, makes the container visible before the ad arrives, and empties it on failure.
 */
fun Context.loadStatusBanner(bannerAdView: ViewGroup?) {

    if (AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false)) {
        val inflatedView =
            LayoutInflater.from(this).inflate(LayoutIds.STATUS_LAYOUT, bannerAdView, false)
        bannerAdView?.addView(inflatedView)
        bindStatusView(this, inflatedView)
        bannerAdView?.visibility = View.VISIBLE
    } else if (AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)) {
        if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) && getAdsEnabled()) {
            if (bannerAdView != null && bannerAdView.childCount == 0) {
                val adView = AdView(this)
                adView.setAdSize(getAdSize(this))
                adView.setAdUnitId("YOUR_ADAPTIVE_BANNER_AD_UNIT_ID")
                bannerAdView.removeAllViews()
                bannerAdView.addView(adView)
                bannerAdView.visibility = View.VISIBLE
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
                adView.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        // Emptying the container sets childCount back to 0, so a later call passes
                        // the check above and tries a fresh AdView.
                        bannerAdView.removeAllViews()
                    }

                    override fun onAdLoaded() {
                        if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) && getAdsEnabled()) {
                            bannerAdView.visibility = View.VISIBLE
                            super.onAdLoaded()
                        } else {
                            bannerAdView.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            bannerAdView?.visibility = View.GONE
        }
    }
}

fun getAdsEnabled(): Boolean = adsEnabled

fun Activity.loadRewardedAd(fullScreenContentCallback: FullScreenContentCallback, onUserEarnedRewardListener: OnUserEarnedRewardListener) {
    // Gated only by the Play Store flag and the switch; REMOVE_ADS_KEY is not read on this path.
    if (AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false) && getAdsEnabled()) {
        getRewardedAd()?.let { // loaded earlier for a screen that closed first: show it now
            it.fullScreenContentCallback = fullScreenContentCallback
            // showRewarded clears rewardedAd after showing, so the next call goes on to load a new
            // ad.
            showRewarded(onUserEarnedRewardListener, this)
            return
        }

        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID",
            AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    setRewardedAd(rewardedAd)
                    getRewardedAd()?.fullScreenContentCallback = fullScreenContentCallback
                    // If the activity is finishing, the ad stays stored and is shown by the next
                    // loadRewardedAd call through the branch above.
                    if (!this@loadRewardedAd.isFinishing) showRewarded(onUserEarnedRewardListener, this@loadRewardedAd)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A load failure is reported through the show-failure callback, so callers
                    // handle both cases in one FullScreenContentCallback; LoadAdError is an
                    // AdError, which lets it pass here.
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(loadAdError)
                    setRewardedAd(null)
                }
            })
    }
}

/**
 * Same reuse, finishing and failure rules as loadRewardedAd, applied to the rewarded-interstitial
 * slot.
 */
fun Activity.loadRewardedInterstitialAd(fullScreenContentCallback: FullScreenContentCallback, onUserEarnedRewardListener: OnUserEarnedRewardListener) {
    if (AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false) && getAdsEnabled()) {
        getRewardedInterstitialAd()?.let { // loaded earlier for a screen that closed first: show it now
            it.fullScreenContentCallback = fullScreenContentCallback
            showRewardedInterstitial(onUserEarnedRewardListener, this)
            return
        }

        RewardedInterstitialAd.load(this, "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
            AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    setRewardedInterstitialAd(ad)
                    getRewardedInterstitialAd()?.fullScreenContentCallback = fullScreenContentCallback
                    if (!this@loadRewardedInterstitialAd.isFinishing) showRewardedInterstitial(onUserEarnedRewardListener, this@loadRewardedInterstitialAd)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(adError)
                    setRewardedInterstitialAd(null)
                }
            })
    }
}

fun Context.loadInterstitialAd() {
    if (AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)) {
        if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) && getAdsEnabled()) {
            // Preload only: an interstitial already waiting makes this a no-op.
            if (interstitialAd != null) return

            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        setInterstitialAd(interstitialAd)
                        // Attached right after storing because attachInterstitialCallback works on
                        // the file-level variable; with nothing stored it does nothing.
                        this@loadInterstitialAd.attachInterstitialCallback()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        setInterstitialAd(null)
                    }
                })
        }
    }
}

fun Context.attachInterstitialCallback() {
    interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            AdFlags.setAdShowing(true) // AD OPEN
            // Cleared when the ad opens, not on dismiss, so the reload below passes the null check
            // and the next ad loads while this one is on screen.
            setInterstitialAd(null)
            this@attachInterstitialCallback.loadInterstitialAd() // load next

            // The screenshot service's floating view is hidden while the ad covers the screen and
            // made visible again on dismiss or show failure.
            ScreenShotService.floatingView?.visibility = View.GONE
        }

        override fun onAdDismissedFullScreenContent() {
            AdFlags.setAdShowing(false) // AD CLOSED
            ScreenShotService.floatingView?.visibility = View.VISIBLE
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AdFlags.setAdShowing(false)
            ScreenShotService.floatingView?.visibility = View.VISIBLE
        }
    }
}

fun Activity.showInterstitialAd() {
    if (AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)) {
        if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) && getAdsEnabled()) {

            // Shows only an ad preloaded by loadInterstitialAd; with none stored nothing happens
            // and no load starts here.
            interstitialAd?.show(this)
        }}
}

private fun openUrl(context: Context, url: String) {
    // An empty URL is skipped, and any exception from startActivity, such as no app handling the
    // URI, is swallowed.
    if (!TextUtils.isEmpty(url)) try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    } catch (ignored: Exception) {
    }
}

fun setAdsEnabled(enabled: Boolean) {
    adsEnabled = enabled

}

/**
 * Fills the inflated status layout from AdDataResponse.changeStatus. Fields missing from the JSON
 * leave the logo load and texts with null.
 */
private fun bindStatusView(context: Context, view: View) {
    val root = view.findViewById<RelativeLayout>(ViewIds.STATUS_ROOT)
    val logo = view.findViewById<ImageView>(ViewIds.STATUS_LOGO)
    val description = view.findViewById<AppCompatTextView>(ViewIds.STATUS_DESCRIPTION)
    val btnOne = view.findViewById<AppCompatTextView>(ViewIds.STATUS_ACTION_ONE)
    val btnTwo = view.findViewById<AppCompatTextView>(ViewIds.STATUS_ACTION_TWO)

    // The asset is read and parsed on every call, once per status card inflated.
    val rawJson = AssetReader.read(context)
    val adData =
        Gson().fromJson(rawJson, AdDataResponse::class.java)

    val status = adData.changeStatus

    // UI preset
    try {
        Glide.with(context)
            .load(status?.appLogo)
            .into(logo)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    description.text = status?.description

    // buttonText is split on "##" and trailing empty parts are dropped. For example,
    // "Install##Later" gives btnOne "Install" and btnTwo "Later". "Install##" leaves one part, so
    // the whole string "Install##" goes to btnTwo and btnOne keeps its layout text; three parts
    // also fall to the else branch.
    if (status?.buttonText?.split("##".toRegex())?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()?.size == 2) {
        val buttonText = status.buttonText
        if (buttonText != null) {
            val items: Array<String?> =
                buttonText.split("##".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            btnOne.text = items[0]
            btnTwo.text = items[1]
        }
    } else {
        btnTwo.text = status?.buttonText
    }

    // click → open play store
    root.setOnClickListener { onStatusClick(adData, context, it) }
}

private fun onStatusClick(adData: AdDataResponse, context: Context, view: View?) {
    val status = adData.changeStatus
    status?.playStoreUrl?.let { openUrl(context, it) }
}


fun getRewardedAd(): RewardedAd? = rewardedAd
fun getRewardedInterstitialAd(): RewardedInterstitialAd? = rewardedInterstitialAd

/**
 * Passing null empties the slot so the next load request is not skipped.
 */
fun setRewardedAd(ad: RewardedAd?) {
    rewardedAd = ad
}

fun setInterstitialAd(ad: InterstitialAd?) {
    interstitialAd = ad
}

fun setRewardedInterstitialAd(ad: RewardedInterstitialAd?) {
    rewardedInterstitialAd = ad
}

/**
 * The same flag checks are applied again at show time: if they fail, the ad stays stored for a
 * later call. After show() the slot is cleared, so each ad is shown at most once.
 */
private fun presentRewardedInterstitial(onUserEarnedRewardListener: OnUserEarnedRewardListener, context: Activity) {
    if (AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false) && getAdsEnabled()) {
        rewardedInterstitialAd?.let {
            it.show(context, onUserEarnedRewardListener)
            rewardedInterstitialAd = null
        }
    }
}

/**
 * Same show-then-clear rule for the rewarded slot.
 */
private fun presentRewarded(onUserEarnedRewardListener: OnUserEarnedRewardListener, context: Activity) {
    if (AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false) && getAdsEnabled()) {
        rewardedAd?.let {
            it.show(context, onUserEarnedRewardListener)
            rewardedAd = null
        }
    }
}

/**
 * Public entry used by loadRewardedInterstitialAd both for a stored ad and right after a fresh
 * load.
 */
fun showRewardedInterstitial(onUserEarnedRewardListener: OnUserEarnedRewardListener, context: Activity) {
    presentRewardedInterstitial(onUserEarnedRewardListener, context)
}

/**
 * Public entry used by loadRewardedAd for both the stored-ad path and the fresh-load path.
 */
fun showRewarded(onUserEarnedRewardListener: OnUserEarnedRewardListener, context: Activity) {
    presentRewarded(onUserEarnedRewardListener, context)
}

fun getAdSize(context: Context): AdSize {
    val display = context.resources.displayMetrics
    val density = display.density
    // Converts screen width from pixels to dp, truncating. For example, 1080 px at density 2.75 is
    // 392.7, giving 392 dp for the anchored adaptive banner size.
    val adWidth = (display.widthPixels / density).toInt()
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
}
