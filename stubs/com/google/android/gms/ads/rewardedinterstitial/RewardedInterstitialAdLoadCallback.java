// Stand-in for Google Mobile Ads (not served here): told how a RewardedInterstitialAd load ended (always no fill, here).
package com.google.android.gms.ads.rewardedinterstitial;

import androidx.annotation.NonNull;
import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError error) {
    }
}
