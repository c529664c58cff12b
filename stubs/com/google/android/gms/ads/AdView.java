/* Stands in for the Mobile Ads SDK's banner AdView: a plain view whose load succeeds on the main
   looper. No ad is fetched. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Needs setAdListener first, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }
}
