/*
 * Runs the AboutFragment clicks, one branch per action code, and passes each intent to fragment.T.
 * Only action 0 catches exceptions: a failure there shows a CustomToast with the NoFacebook text
 * instead. testClickCount lives on the fragment, so every listener made for the same fragment
 * shares it.
 */
package com.elnelor.phones;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.toast.CustomToast;

import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

/**
 * Click handler for AboutFragment. Action 0 opens the Facebook link, 1 the privacy policy, 2 a
 * view intent on GlobalApplication.globalNumbersSearchUrl, and any other value counts taps.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final AboutFragment fragment;

    public SettingsClickListener(AboutFragment fr, int act) {
        action = act;
        fragment = fr;
    }

    public final void onClick(final View view) {
        Intent intent;
        switch (action) {
            case 0: {
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    // getFacebookUrl is static but is called through the fragment instance, with
                    // the application context supplying the PackageManager.
                    intent.setData(Uri.parse(fragment.getFacebookUrl(GlobalApplication.appContext)));
                    fragment.T(intent);
                } catch (Exception ex) {
                    CustomToast toast = new CustomToast(R.style.customToastStyle, GlobalApplication.appContext, fragment.q().getString(R.string.NoFacebook));
                    toast.show();
                }
            }
            break;
            case 1: {
                // policyViewOnly is set before the Privacy_Policy activity starts.
                GlobalApplication.policyViewOnly = true;
                fragment.T(new Intent(GlobalApplication.appContext, Privacy_Policy.class));
            }
            break;
            case 2: {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalApplication.globalNumbersSearchUrl));
                fragment.T(intent);
            }
            break;
            default: {
                fragment.testClickCount++;
                // The counts are checked for exact equality. The 5th tap throws a RuntimeException
                // with the TEST_CRASH text out of onClick, the 10th reports an Exception through
                // AppHelper.reportError with codes 123 and 456, and other counts do nothing.
                if(fragment.testClickCount == 5) {
                    throw new RuntimeException(fragment.t(R.string.TEST_CRASH));
                }
                else if(fragment.testClickCount == 10) {
                    Exception exception = new Exception(fragment.t(R.string.TEST_CRASH_MANUAL));
                    AppHelper.reportError(exception, 123, 456,
                            GlobalApplication.appContext.getResources().getString(R.string.no_messages_here));
                }
            }
            break;
        }
    }
}
