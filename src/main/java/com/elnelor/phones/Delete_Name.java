/*
 * Screen for asking that a contact's name be deleted. It reads the contact from the launching
 * intent, enforces a 15-minute wait since the last deletion, and requires an earned ad reward
 * before delete is enabled. rewardState drives the buttons: 0 means waiting with both hidden, 1
 * makes the video button active, and 2 (after a reward) makes delete active. The last deletion
 * time is kept as epoch milliseconds in the KashefData preferences. sendDeleteRequest builds the
 * request, and a DeleteRequestTask runs it three seconds later.
 */
package com.elnelor.phones;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;
import com.elnelor.phones.modules.RequestQuery;

import app.ui.toast.CustomToast;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class Delete_Name extends AppCompatActivity implements OnUserEarnedRewardListener {
    public static final int DEFAULT_ZERO = 0;
    public TextView lblPhone, lblName, lblHind, lblDesc, txtMustInstallApp;
    public String countryCode;
    public String phoneNumber;
    public String contactName;
    public String contactId;

    public RewardedAd rewardedAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Starts at -1, which leaves both buttons disabled until updateDeleteCooldown sets 0 or 1.
     */
    public int rewardState = -1;

    public Button btn_Video, btn_Delete;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_name);

        // The order matters here. Views are bound before any step uses them, the cooldown sets
        // rewardState before the button states read it, and install state runs last so its hiding
        // wins. Because the steps share one try, a failure in any of them skips the steps after
        // it.
        try {
            bindViews();
            readIntentExtras();
            updateDeleteCooldown();
            updateButtonStates();
            updateInstallState();
            GlobalApplication.setSystemBarColors(this);
        } catch (Exception e) { AppHelper.reportError(e, 101, 1011, null);}
    }

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        GlobalApplication.rewardEarned = true;
        // A reward in state 1 hides the video button and moves to 2, which enables delete. A
        // reward in state 2 would move to 3, where neither button is enabled.
        if (rewardState == 1) {
            btn_Video.setVisibility(View.INVISIBLE);
        }
        rewardState++;
        updateButtonStates();
    }

    public final void updateDeleteCooldown() {
        try {
            Date now = new Date();
            Date lastDate = new Date();
            try {
                String preferenceKey = getString(R.string.lastDeletedDate);
                // Defaults to 0 (the epoch) when nothing is stored, so a first use gives a very
                // large diff and ends in state 1.
                long timestamp = 0;
                try { timestamp = GlobalApplication.appContext.getSharedPreferences("KashefData", 0).getLong(preferenceKey, timestamp); } catch (Exception e) {}
                lastDate = new Date(timestamp);
            } catch (Exception e) {}
            long diff;
            try {
                // Whole minutes, truncated, so 16 minutes 59 seconds gives 16.
                diff = now.getTime() - lastDate.getTime();
                diff = TimeUnit.MILLISECONDS.toMinutes(diff);
            } catch (Exception e) { diff = 0;}
            // A stored date in the future is reset to now
            if (diff < 0) {
                // Saving now means the next visit falls inside a fresh 15-minute window, while
                // this visit still gets the video button.
                saveLastDeletedDate();
                rewardState = 1;
                return;
            }
            // Deleting is blocked for 15 minutes after the last deletion
            if (diff <= 15) {
                rewardState = 0;
                // Shows the minutes left. For example, a diff of 4 shows 11, and a diff of 0 shows
                // 15.
                String desc = getString(R.string.YOU_CAN_DELETE_AFTER_1) + GlobalApplication.appContext.getResources().getString(R.string.SEPARATOR_TOW_DOTS) + (15 - diff) + " " + getString(R.string.YOU_CAN_DELETE_AFTER_2);
                lblDesc.setText(desc);
                lblDesc.setTextColor(getResources().getColor(R.color.Red));
                btn_Video.setVisibility(View.INVISIBLE);
                btn_Delete.setVisibility(View.INVISIBLE);
                return;
            }
            rewardState = 1;
        } catch (Exception e) { AppHelper.reportError(e, 101, 1018, null);}
    }

    public final void finishWithResult(String toastText) {
        try {
            // A null text falls back to the deleteNo string. In both cases the caller gets
            // RESULT_OK with deleteResult set to the NumberMinusOne string.
            if (toastText != null) {
                Context context = GlobalApplication.appContext;
                new CustomToast(R.style.ToastRedCenterLong, context, toastText).show();
            }
            else {
                Context context = GlobalApplication.appContext;
                String text = context.getResources().getString(R.string.deleteNo);
                new CustomToast(R.style.ToastRedCenterLong, context, text).show();
            }
            Intent returnIntent = new Intent();
            returnIntent.putExtra(GlobalApplication.appContext.getResources().getString(R.string.deleteResult), GlobalApplication.appContext.getResources().getString(R.string.NumberMinusOne));
            setResult(RESULT_OK, returnIntent);
            finish();
        } catch (Exception e) { AppHelper.reportError(e, 101, 1016, null);}
    }

    public static void showRewardLoadFailure(Delete_Name instance) {
        Context context = GlobalApplication.appContext;
        String text = instance.getResources().getString(R.string.FailLoadRewardAd);
        new CustomToast(R.style.customToastStyleGreen_Center, context, text).show();
        // Still in state 1, the video button gets its normal label back and is re-enabled so that
        // loading the ad can be tried again.
        if (instance.rewardState == 1) {
            instance.btn_Video.setText(R.string.BTN_WATCH_THE_VIDEO);
            instance.btn_Video.setEnabled(true);
        }
    }

    public final void sendDeleteRequest() {
        try {
            RequestQuery requestQuery = new RequestQuery();
            requestQuery.REQUEST_TYPE = GlobalApplication.appContext.getResources().getString(R.string.req_5);
            requestQuery.COUNTRY_CODE = countryCode;
            requestQuery.CONTACT_PHONE_NO = phoneNumber;
            requestQuery.CONTACT_NAME = contactName;
            requestQuery.CONTACT_ID = contactId;
            requestQuery.APPLICATION_ID = "1";
            requestQuery.APPLICATION_VERSION_NAME = GlobalApplication.appVersionName;
            requestQuery.FIREBASE_ID = GlobalApplication.firebaseUserId;
            requestQuery.INSTALLED_FROM_GOOGLE_STORE = GlobalApplication.isFromPlayStore();
            // The Timer is handed to the task along with the query. The task runs 3000 ms after
            // this call on the Timer's own background thread.
            Timer timer = new Timer();
            timer.schedule(new DeleteRequestTask(Delete_Name.this, timer, requestQuery), 3000);
        } catch (Exception e) { AppHelper.reportError(e, 101, 1014, null);}
    }

    public final void readIntentExtras() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                phoneNumber = intent.getStringExtra(getResources().getString(R.string.phoneParameter));
                countryCode = intent.getStringExtra(getResources().getString(R.string.codeParameter));
                contactName = intent.getStringExtra(getResources().getString(R.string.nameParameter));
                contactId = intent.getStringExtra(getResources().getString(R.string.contactId));
                lblName.setText(contactName);
                lblPhone.setText(countryCode + GlobalApplication.appContext.getResources().getString(R.string.Spase) + phoneNumber);
                // The labels are filled before this check. If any of the four extras is missing
                // the screen closes, although the remaining onCreate steps still run first.
                if (phoneNumber == null || countryCode == null || contactName == null || contactId == null) {
                    finish();
                }
            }
        } catch (Exception e) { AppHelper.reportError(e, 101, 10110, null);}
    }

    public final void bindViews() {
        try {
            lblPhone = findViewById(R.id.lbl_Phone);
            lblName = findViewById(R.id.lbl_Name);
            lblDesc = findViewById(R.id.lbl_Desc);
            btn_Video = findViewById(R.id.btnVideo1);
            txtMustInstallApp = findViewById(R.id.txtMustInstallAppFromGooglePlay);
            lblHind = findViewById(R.id.lblHint);
            btn_Delete = findViewById(R.id.btnDeleteName);
            // Both buttons share DeleteNameClickListener, which is told apart by index 0 for video
            // and 1 for delete.
            btn_Video.setOnClickListener(new DeleteNameClickListener(Delete_Name.this, 0));
            btn_Delete.setOnClickListener(new DeleteNameClickListener(Delete_Name.this, 1));
        } catch (Exception e) { AppHelper.reportError(e, 101, 1017, null);}
    }

    public final void updateInstallState() {
        try {
            // Installs not from the Play Store see only the install message. INVISIBLE keeps the
            // other views' space, while GONE removes the message's space for store installs.
            if (!GlobalApplication.isFromPlayStore()) {
                txtMustInstallApp.setVisibility(View.VISIBLE);
                lblPhone.setVisibility(View.INVISIBLE);
                lblName.setVisibility(View.INVISIBLE);
                btn_Video.setVisibility(View.INVISIBLE);
                btn_Delete.setVisibility(View.INVISIBLE);
                lblDesc.setVisibility(View.INVISIBLE);
                lblHind.setVisibility(View.INVISIBLE);
            } else {
                txtMustInstallApp.setVisibility(View.GONE);
            }
        } catch (Exception e) { AppHelper.reportError(e, 101, 1012, null);}
    }

    public final void updateButtonStates() {
        try {
            // Both buttons start disabled, so any state other than 1 or 2 leaves nothing
            // clickable.
            btn_Video.setEnabled(false);
            btn_Delete.setEnabled(false);
            switch (rewardState) {
                case 1: {
                    btn_Video.setEnabled(true);
                    break;
                }
                case 2: {
                    btn_Delete.setEnabled(true);
                    break;
                }
                default: break;
            }
        } catch (Exception e) { AppHelper.reportError(e, 101, 1019, null);}
    }

    public final void saveLastDeletedDate() {
        try {
            Date today = new Date();
            String preferenceKey = getString(R.string.lastDeletedDate);
            Long timestamp = today.getTime();
            // The value is written under the same key that updateDeleteCooldown reads. apply()
            // writes asynchronously, and any failure is ignored.
            GlobalApplication.appContext.getSharedPreferences("KashefData", 0).edit().putLong(preferenceKey, timestamp).apply();
        } catch (Exception e){}
    }
}
