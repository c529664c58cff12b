/*
 * Load callback for the Delete_Name rewarded interstitial, the fallback after the rewarded ad. It
 * builds the same verification data as RewardedAdLoader but marks it with the interstitial reward
 * type, then shows the ad with FullScreenAdCallback kind 1. On load failure, it clears the
 * reference and shows the activity's load-failure message, the last step of the chain.
 */
package com.elnelor.phones;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.elnelor.phones.classes.GlobalApplication;
import com.elnelor.phones.modules.RequestQuery;

public final class RewardedInterstitialAdLoader extends RewardedInterstitialAdLoadCallback {

    public final Delete_Name activity;

    public RewardedInterstitialAdLoader(Delete_Name activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd ad) {
        activity.rewardedInterstitialAd = ad;
        RequestQuery req = new RequestQuery();
        req.REQUEST_TYPE = GlobalApplication.appContext.getResources().getString(R.string.req_5);
        req.COUNTRY_CODE = activity.countryCode;
        req.CONTACT_PHONE_NO = activity.phoneNumber;
        req.CONTACT_NAME = activity.contactName;
        req.CONTACT_ID = activity.contactId;
        req.APPLICATION_ID = "1";
        req.APPLICATION_VERSION_NAME = GlobalApplication.appVersionName;
        req.FIREBASE_ID = GlobalApplication.firebaseUserId;
        req.INSTALLED_FROM_GOOGLE_STORE = GlobalApplication.isFromPlayStore();
        // Only this reward type differs from the rewarded-ad request, which lets the verification
        // data tell the two ad formats apart.
        req.REWARDED_TYPE = GlobalApplication.appContext.getResources().getString(R.string.REWARDED_INTERSTITIAL_TYPE);
        String customData = new Gson().toJson(req);
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData(customData)
                .setUserId(GlobalApplication.firebaseUserId)
                .build();
        activity.rewardedInterstitialAd.setServerSideVerificationOptions(options);
        if (GlobalApplication.adsEnabled) {
            if (activity.rewardedInterstitialAd != null) {
                activity.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(activity, 1));
                // The activity itself is passed as the reward listener, so Delete_Name must
                // implement the listener interface that show expects.
                activity.rewardedInterstitialAd.show(activity, activity);
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.rewardedInterstitialAd = null;
        // No further ad is tried here, so the failure message is the final outcome.
        Delete_Name.showRewardLoadFailure(activity);
    }
}
