/* Stands in for the User Messaging Platform's entry point: one consent information per process; a
   form loads on the main looper. */
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation information;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) information = new ConsentInformation();
        return information;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        ConsentForm form = new ConsentForm(getConsentInformation(context));
        new Handler(Looper.getMainLooper()).post(() -> onSuccess.onConsentFormLoadSuccess(form));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
