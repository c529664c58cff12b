/*
 * Handles clicks on a Privacy_Policy screen, with the branch fixed by the action code given at
 * construction. Action 0 records agreement, opens SplashScreen and finishes the policy screen.
 * Actions 1 and 2 both open a view intent on the SupportEmail string. Any other action sets
 * agreeButton to match acceptBox. Each branch swallows its own exceptions.
 */
package com.elnelor.phones;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

public final class PolicyClickListener implements View.OnClickListener {
    public final int action;
    public final Privacy_Policy policy;

    public PolicyClickListener(Privacy_Policy privacy_policy, int act) {
        action = act;
        policy = privacy_policy;
    }

    public final void onClick(final View paramView) {
        Intent intent;
        switch(action) {
            case 0: {
                try {
                    // appVersionName is appended to the AgreePrivacyPolicyKey string, so agreement
                    // is stored under a separate key for each version name.
                    AppHelper.setBoolean(GlobalApplication.appContext.getResources().getString(R.string.AgreePrivacyPolicyKey) + GlobalApplication.appVersionName, true);
                    // SplashScreen is started before finish(), so the next screen is requested
                    // before the policy screen closes.
                    final Intent intent2 = new Intent(policy, SplashScreen.class);
                    policy.startActivity(intent2);
                    policy.finish();
                } catch (Exception ignored) {
                }
            }
            break;
            case 1: {
                try {
                    String email = GlobalApplication.appContext.getResources().getString(R.string.SupportEmail);
                    // The SupportEmail string is parsed as a URI and opened with ACTION_VIEW. If
                    // no activity handles it, the exception is ignored.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(email));
                    policy.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
            break;
            case 2: {
                try {
                    String email = GlobalApplication.appContext.getResources().getString(R.string.SupportEmail);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(email));
                    policy.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
            break;
            default: {
                try {
                    // A checked box enables the button and a missing box enables it too. An
                    // unchecked box disables it.
                    if (policy.acceptBox != null) {
                        policy.agreeButton.setEnabled(policy.acceptBox.isChecked());
                    } else {
                        policy.agreeButton.setEnabled(true);
                    }
                } catch (Exception ignored) {
                }
            }
            break;
        }
    }
}
