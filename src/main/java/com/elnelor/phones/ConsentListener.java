/*
 * Drives the consent flow through two callbacks on one class. After a consent info update, a form
 * is loaded only if consentInformation says one is available, with a new ConsentListener and
 * ConsentFailureListener(20). Once loaded, the form is kept on the activity and shown only when
 * consent is REQUIRED, and ConsentDismissListener then saves the result. Any other status sets
 * "UserConsentShowingAds" to true at once.
 */
package com.elnelor.phones;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import callbacks.ConsentCallback;
import consent.ConsentFailureListener;

import com.elnelor.phones.classes.AppHelper;

public final class ConsentListener implements ConsentCallback, ConsentInformation.OnConsentInfoUpdateSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final MainActivity activity;

    public ConsentListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public final void onConsentFormLoadSuccess(final ConsentForm consentForm) {
        activity.consentForm = consentForm;
        if (activity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            activity.consentForm.show(activity, new ConsentDismissListener(activity));
        } else {
            AppHelper.setBoolean("UserConsentShowingAds", true);
        }
    }

    public final void onConsentInfoUpdateSuccess() {


        if (activity.consentInformation.isConsentFormAvailable()) {
            UserMessagingPlatform.loadConsentForm(activity, new ConsentListener(activity),
                    new ConsentFailureListener(20));
        }
    }
}
