/*
 * Handles full-screen ad events for three ads, chosen by kind. Kind 0 is the Delete_Name rewarded
 * ad, kind 1 the Delete_Name rewarded interstitial, and any other kind the SearchFragment
 * interstitial. On dismissal or a failure to show, the stored ad reference is cleared so a used ad
 * is not shown again, and the search fragment loads a fresh interstitial. If the rewarded ad fails
 * to show, the code falls back to loading a rewarded interstitial. If that one fails, the
 * activity's load-failure message is shown.
 */
package com.elnelor.phones;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.elnelor.phones.classes.GlobalApplication;

import app.ui.toast.CustomToast;

public final class FullScreenAdCallback extends FullScreenContentCallback {

    public final int kind;
    public final Object target;

    public FullScreenAdCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                Delete_Name activity = (Delete_Name) target;
                // Every dismissal of the rewarded ad shows the must-watch toast; no reward state
                // is checked in this branch.
                activity.rewardedAd = null;
                Context context = activity.getApplicationContext();
                String message = activity.getString(R.string.MUST_WATCH_AD_VIDEO);
                new CustomToast(R.style.customToastStyle, context, message).show();
                break;
            case 1:
                activity = (Delete_Name) target;
                activity.rewardedInterstitialAd = null;
                // Only when rewardState is 1 does the user get the toast and a re-enabled video
                // button to try again.
                if (activity.rewardState == 1) {
                    context = activity.getApplicationContext();
                    message = activity.getString(R.string.MUST_WATCH_AD_VIDEO);
                    new CustomToast(R.style.customToastStyle, context, message).show();
                    activity.btn_Video.setEnabled(true);
                }
                break;
            default:
                SearchFragment fragment = (SearchFragment) target;
                fragment.interstitialAd = null;
                fragment.loadInterstitialAd();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 0:
                Delete_Name activity = (Delete_Name) target;
                activity.rewardedAd = null;
                try {
                    // The fallback ad is loaded only while ads are enabled, and any exception from
                    // the load call is ignored.
                    if (GlobalApplication.adsEnabled) {
                        RewardedInterstitialAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                                new AdRequest.Builder().build(), new RewardedInterstitialAdLoader(activity));
                    }
                } catch (Exception ex) {
                }
                break;
            case 1:
                activity = (Delete_Name) target;
                activity.rewardedInterstitialAd = null;
                Delete_Name.showRewardLoadFailure(activity);
                break;
            default:
                SearchFragment fragment = (SearchFragment) target;
                fragment.interstitialAd = null;
                fragment.loadInterstitialAd();
        }
    }

    @Override
    public final void onAdImpression() {
        // Called when an impression is recorded for an ad.
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Called when ad is shown.
    }
}
