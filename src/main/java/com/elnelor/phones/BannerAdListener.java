package com.elnelor.phones;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

/**
 * requestCount becomes 3 on load and 4 on failure. Each failure also adds one to errorCount.
 */
public final class BannerAdListener extends AdListener {
    public final void onAdFailedToLoad(final LoadAdError paramLoadAdError) {
        GlobalApplication.requestCount = 4;
        GlobalApplication.errorCount++;
    }

    public final void onAdLoaded() {
        GlobalApplication.requestCount = 3;
        // isRetrying makes the AD_SUPPORT preference get written only once while it stays true.
        if(!GlobalApplication.isRetrying) {
            GlobalApplication.isRetrying = true;
            AppHelper.setBoolean(GlobalApplication.appContext.getResources().getString(R.string.AD_SUPPORT), true);
        }
    }
}
