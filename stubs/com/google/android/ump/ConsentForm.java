/* Stands in for the User Messaging Platform's ConsentForm: showing it records consent as obtained and
   dismisses it on the main looper. No form is drawn. */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {
    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            information.status = ConsentInformation.ConsentStatus.OBTAINED;
            listener.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
