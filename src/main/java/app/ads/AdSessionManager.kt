/*
 * Keeps one shared AdSessionManager on the application context and decides, each time it is asked,
 * whether to load an interstitial. It does nothing unless the caller reports a store install and
 * AdFlags says no full-screen ad is on screen. If either ad flag is then true, it loads the
 * interstitial.
 */
package app.ads

import android.content.Context

// Shows the app's full-screen ads when the app comes back to the foreground
class AdSessionManager private constructor(private val context: Context) {

    fun showAdsIfNeeded(
        isFromPlayStore: Boolean,
        shouldShowAppOpenAd: Boolean,
        shouldShowInterstitialAd: Boolean
    ) {
        // Example: if isFromPlayStore is true but an ad is already showing, the call returns here,
        // so a second ad never stacks on the first.
        if (!isFromPlayStore || AdFlags.isAdShowing()) return
        if (shouldShowAppOpenAd || shouldShowInterstitialAd) {
            context.loadInterstitialAd()
        }
    }

    companion object {
        private var instance: AdSessionManager? = null

        fun getInstance(context: Context): AdSessionManager? {
            // Built once from applicationContext, so the instance keeps the application alive
            // rather than whichever activity first called.
            if (instance == null) instance = AdSessionManager(context.applicationContext)
            return instance
        }
    }
}
