/*
 * Load callback for the Delete_Name rewarded ad. On load, it stores the ad and attaches
 * server-side verification data: a Gson JSON copy of a RequestQuery describing the contact and
 * app, plus the Firebase user id. It then shows the ad with FullScreenAdCallback kind 0 and
 * AuthCompleteListener kind 28. If loading fails, it falls back to a RewardedInterstitialAdLoader,
 * which forms the second step of the chain.
 */
package com.elnelor.phones;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.gson.Gson;
import com.elnelor.phones.classes.GlobalApplication;
import com.elnelor.phones.modules.RequestQuery;

import listeners.AuthCompleteListener;

public final class RewardedAdLoader extends RewardedAdLoadCallback {

    public final Delete_Name activity;

    public RewardedAdLoader(Delete_Name activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        activity.rewardedAd = rewardedAd;
        // The custom data carries the contact being deleted, so the verification request
        // identifies which deletion the reward is for.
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
        req.REWARDED_TYPE = GlobalApplication.appContext.getResources().getString(R.string.REWARDED_TYPE);
        String customData = new Gson().toJson(req);
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData(customData)
                .setUserId(GlobalApplication.firebaseUserId)
                .build();

        // The options are set before show so the verification request carries this data and user
        // id.
        activity.rewardedAd.setServerSideVerificationOptions(options);
        // With ads disabled, the loaded ad is kept in the activity but never shown.
        if (GlobalApplication.adsEnabled) {
            if (activity.rewardedAd != null) {
                activity.rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(activity, 0));
                activity.rewardedAd.show(activity, new AuthCompleteListener(activity, 28));
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing the reference first means the activity never holds an ad that failed to load.
        activity.rewardedAd = null;
        try {
            if (GlobalApplication.adsEnabled) {
                RewardedInterstitialAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        new AdRequest.Builder().build(), new RewardedInterstitialAdLoader(activity));
            }
        } catch (Exception ex) {
        }
    }
}
