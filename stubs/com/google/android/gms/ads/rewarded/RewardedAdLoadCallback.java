/* Stands in for the Mobile Ads SDK's RewardedAdLoadCallback (the app overrides onAdLoaded(Object)). */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
