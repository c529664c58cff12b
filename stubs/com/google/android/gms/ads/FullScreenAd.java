/* Part of the Mobile Ads SDK stand-in: what its full-screen ads share. Showing reports the ad
   shown, grants the reward to a rewarded listener, then dismisses. No ad is fetched or drawn. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private ServerSideVerificationOptions options;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    /** A load ends on the main looper: with the error when there is one, else loaded. */
    protected static void finishLoad(LoadAdError error, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) failed.accept(error);
            else loaded.run();
        });
    }

    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        // Reward and dismissal follow at once, inside show; the SDK waits for the user.
        if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem() {});
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }
}
