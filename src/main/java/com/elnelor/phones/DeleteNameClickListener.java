/*
 * Handles taps on the delete-name screen, with the mode chosen at construction picking the action.
 * Mode 0 first checks GlobalApplication.meetsDeleteRequirements. If the check fails, it shows a
 * two-line hint toast. Otherwise it disables btn_Video and, when ads are enabled, starts loading a
 * rewarded ad whose result goes to a RewardedAdLoader bound to the same screen. Any other mode
 * disables btn_Delete, sets rewardState to -1 and calls sendDeleteRequest on the screen.
 */
package com.elnelor.phones;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ui.toast.CustomToast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

public final class DeleteNameClickListener implements View.OnClickListener {
    public final Delete_Name deleteScreen;
    /**
     * Picks the branch in onClick: 0 for the rewarded-video path, and any other value for the
     * direct delete path.
     */
    public final int mode;

    public DeleteNameClickListener(Delete_Name deleteScreen, int mode) {
        this.mode = mode;
        this.deleteScreen = deleteScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                try {
                    if (!GlobalApplication.meetsDeleteRequirements()) {
                        String firstHint = deleteScreen.getString(R.string.DELETE_REQUIRED_HINT_1);
                        String secondHint = deleteScreen.getString(R.string.DELETE_REQUIRED_HINT_2);
                        Context applicationContext = deleteScreen.getApplicationContext();
                        // The two hint strings are joined by the NEW_LINE resource so the toast
                        // shows them on separate lines.
                        String message = firstHint + GlobalApplication.appContext.getResources().getString(R.string.NEW_LINE)
                                + secondHint;
                        new CustomToast(R.style.customToastStyle, applicationContext, message).show();
                    } else {
                        // The button is disabled and relabelled before the load is started, so
                        // further taps cannot start a second load while this one is pending.
                        deleteScreen.btn_Video.setEnabled(false);
                        deleteScreen.btn_Video.setText(R.string.PLEASE_WAIT_DELETE);
                        if (GlobalApplication.adsEnabled) {
                            try {
                                RewardedAd.load(deleteScreen, "YOUR_REWARDED_AD_UNIT_ID",
                                        new AdRequest.Builder().build(), new RewardedAdLoader(deleteScreen));
                            } catch (Exception e) {
                                // A failure thrown at once by the load call is shown as a long
                                // toast here and does not reach the outer reportError handler.
                                Toast.makeText(deleteScreen.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    AppHelper.reportError(e, 101, 10111, null);
                }
                return;
            }
            default: {
                try {
                    deleteScreen.btn_Delete.setEnabled(false);
                    // The screen already holds -1 in rewardState when sendDeleteRequest starts.
                    deleteScreen.rewardState = -1;
                    deleteScreen.sendDeleteRequest();
                } catch (Exception e) {
                    AppHelper.reportError(e, 101, 1013, null);
                }
                return;
            }
        }
    }
}
