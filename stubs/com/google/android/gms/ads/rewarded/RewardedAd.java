/* Stands in for the Mobile Ads SDK's RewardedAd: loads succeed on the main looper, unless a test
   sets loadError; showing grants the reward. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static LoadAdError loadError;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        finishLoad(loadError, () -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, listener);
    }
}
