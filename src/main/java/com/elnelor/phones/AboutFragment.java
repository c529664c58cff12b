/*
 * Builds an info screen from layout fragment_3. C finds five views and gives four of them a
 * SettingsClickListener with actions 0 to 3. It hides both ad labels when
 * GlobalApplication.showBookAd is false, underlines the privacy text and tries to hide the soft
 * keyboard. getFacebookUrl picks the link that action 0 opens, and SettingsClickListener raises
 * testClickCount on logo taps.
 */
package com.elnelor.phones;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnelor.phones.classes.GlobalApplication;

public class AboutFragment extends Fragment {
    public TextView facebookLabel;
    public TextView privacyLabel;
    public ImageView logoView;
    public TextView adLabel1;
    public TextView adLabel2;

    /**
     * Nothing here resets it, so the tap counts 5 and 10 that SettingsClickListener checks are
     * each reached once per fragment instance.
     */
    public int testClickCount = 0;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Only the PackageManager of context is used, and every string comes from
     * GlobalApplication.appContext. If the package named by FACEBOOK_APP_ID is not installed,
     * NameNotFoundException makes the method return the plain FACEBOOK_URL.
     */
    public static String getFacebookUrl(Context context) {
        String FACEBOOK_URL = GlobalApplication.appContext.getResources().getString(R.string.FACEBOOK_URL);
        String FACEBOOK_ID = GlobalApplication.appContext.getResources().getString(R.string.FACEBOOK_ID);
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo(GlobalApplication.appContext.getResources().getString(R.string.FACEBOOK_APP_ID), 0).versionCode;
            // Example: versionCode 3002850 returns FACEBOOK_HREF + FACEBOOK_URL, while 3002849
            // returns FACEBOOK_PAGE + FACEBOOK_ID.
            if (versionCode >= 3002850) { //newer versions of fb app
                return GlobalApplication.appContext.getResources().getString(R.string.FACEBOOK_HREF) + FACEBOOK_URL;
            } else { //older versions of fb app
                return GlobalApplication.appContext.getResources().getString(R.string.FACEBOOK_PAGE) + FACEBOOK_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    @Override
    public View C(LayoutInflater inflater, ViewGroup container) {
        View fragmentView = inflater.inflate(R.layout.fragment_3, container, false);

        facebookLabel = fragmentView.findViewById(R.id.lbl_GoToFaceBook);
        privacyLabel = fragmentView.findViewById(R.id.PrivacyPolicy);
        adLabel1 = fragmentView.findViewById(R.id.lbl_PhoneBookAd1);
        adLabel2 = fragmentView.findViewById(R.id.lbl_PhoneBookAd2);
        logoView = fragmentView.findViewById(R.id.imgLogo);

        // adLabel1 gets no listener, while adLabel2 uses action 2 to open the search URL.
        facebookLabel.setOnClickListener(new SettingsClickListener(this, 0));
        privacyLabel.setOnClickListener(new SettingsClickListener(this, 1));
        adLabel2.setOnClickListener(new SettingsClickListener(this, 2));
        logoView.setOnClickListener(new SettingsClickListener(this, 3));

        // Both ad labels are hidden unless showBookAd. adLabel2 keeps its listener but cannot be
        // tapped while GONE.
        if(!GlobalApplication.showBookAd) {
            adLabel1.setVisibility(TextView.GONE);
            adLabel2.setVisibility(TextView.GONE);
        }

        SpannableString policy = new SpannableString(q().getString(R.string.CLICK_HERE_FOR_PRIVACY_POLICY));
        policy.setSpan(new UnderlineSpan(), 0, policy.length(), 0);
        privacyLabel.setText(policy);

        // A new View is made when nothing has focus, so getWindowToken is never called on null.
        // Any exception in this block is ignored, so the view is still returned.
        try {
            Activity activity = k();
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentView = activity.getCurrentFocus();
            if (currentView == null) currentView = new View(activity);
            inputManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        } catch (Exception ex) {

        }
        return fragmentView;
    }
}
