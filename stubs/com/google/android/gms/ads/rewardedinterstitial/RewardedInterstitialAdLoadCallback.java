/* Stands in for the Mobile Ads SDK's RewardedInterstitialAdLoadCallback (the app overrides onAdLoaded(Object)). */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
