package com.elnelor.phones;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

/**
 * bannerAdState becomes 3 on load and 4 on failure. Each failure also adds one to bannerAdFailures.
 */
public final class BannerAdListener extends AdListener {
    public final void onAdFailedToLoad(final LoadAdError paramLoadAdError) {
        GlobalApplication.bannerAdState = 4;
        GlobalApplication.bannerAdFailures++;
    }

    public final void onAdLoaded() {
        GlobalApplication.bannerAdState = 3;
        // adSupportSaved makes the AD_SUPPORT preference get written only once while it stays true.
        if(!GlobalApplication.adSupportSaved) {
            GlobalApplication.adSupportSaved = true;
            AppHelper.setBoolean(GlobalApplication.appContext.getResources().getString(R.string.AD_SUPPORT), true);
        }
    }
}
