package com.elnelor.phones;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.elnelor.phones.classes.GlobalApplication;

public final class AdInitListener  implements OnInitializationCompleteListener {
	public final MainActivity activity;

	public AdInitListener(MainActivity mainActivity){
		activity = mainActivity;
	}

	public final void onInitializationComplete(final InitializationStatus status) {
		// adsEnabled is set true here, so the check below passes unless it changes in between.
		// Exceptions are ignored.
		GlobalApplication.adsEnabled = true;
		try {
			if (GlobalApplication.canShowAds()) {
				// The unit id must be set before loadBannerAd runs.
				activity.bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
				if(GlobalApplication.adsEnabled) activity.loadBannerAd();
			}
		} catch (Exception e) {

		}
	}
}
