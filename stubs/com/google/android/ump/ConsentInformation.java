/* Stands in for the User Messaging Platform's ConsentInformation: the update succeeds on the main
   looper; consent is not required and a form is available. */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    int status = ConsentStatus.UNKNOWN;

    public int getConsentStatus() {
        return status;
    }

    public boolean isConsentFormAvailable() {
        // Always true here, unlike the SDK, where this follows the last update.
        return true;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A fixed outcome that never calls onFailure, unlike the SDK, whose server decides the
            // result.
            status = ConsentStatus.NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
