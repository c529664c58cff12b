/*
 * Receives the result of an interstitial ad load for a SearchFragment. Both outcomes set
 * fragment.adRequested back to false. A loaded ad is stored in fragment.interstitialAd, and a
 * failure sets that field to null.
 */
package com.elnelor.phones;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.elnelor.phones.classes.GlobalApplication;

public final class InterstitialAdCallback extends InterstitialAdLoadCallback {

    public final SearchFragment fragment;

    public InterstitialAdCallback(final SearchFragment fr) {
        super();
        fragment = fr;
    }

    public final void onAdFailedToLoad(final LoadAdError error) {
        fragment.adRequested = false;
        // On failure the stored ad is dropped, so the fragment never keeps a stale ad. A
        // Crashlytics report is recorded only when GlobalApplication.stopSendAdmobErrors is false.
        fragment.interstitialAd = null;

        if(!GlobalApplication.stopSendAdmobErrors) {
            // The report has three lines, each a localized label followed by a value: domain,
            // numeric code, then message. For example, error code 3 becomes the text "3" right
            // after the R.string.code label.
            String code = Integer.toString(error.getCode());
            String domain = error.getDomain();
            final String message = error.getMessage();
            domain = domain + "\n";
            String details = "";
            details = details + GlobalApplication.appContext.getResources().getString(R.string.domain) + domain;
            details = details + GlobalApplication.appContext.getResources().getString(R.string.code) + code + "\n";
            details = details + GlobalApplication.appContext.getResources().getString(R.string.message) + message + "\n";
            // The exception is recorded with Crashlytics and never thrown. Its text is the
            // FAIL_TO_INITIALIZE_INTERSTITIAL_AD string, a line break, then the details.
            FirebaseCrashlytics.getInstance().recordException(new Exception(GlobalApplication.appContext.getResources().getString(R.string.FAIL_TO_INITIALIZE_INTERSTITIAL_AD) + "\n" + details));
        }
    }

    public final void onAdLoaded(final InterstitialAd ad) {
        fragment.adRequested = false;
        fragment.interstitialAd = ad;
    }
}
