/*
 * Runs after the consent form closes and stores the result under "UserConsentShowingAds". It
 * stores true only when the activity's consentInformation reports OBTAINED and false for any other
 * status. formError is never read.
 */
package com.elnelor.phones;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import com.elnelor.phones.classes.AppHelper;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public ConsentDismissListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public final void onConsentFormDismissed(final FormError formError) {
        if (activity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            AppHelper.setBoolean("UserConsentShowingAds", true);
        } else {
            AppHelper.setBoolean("UserConsentShowingAds", false);
        }
    }
}
