/*
 * Shows the privacy policy and wires its controls to PolicyClickListener instances: mode 0 for the
 * agree button, 1 and 2 for the two email views, and 3 for the accept checkbox. When
 * GlobalApplication.policyViewOnly is set, the button and checkbox are hidden and the scroll
 * view's margins are zeroed, leaving a read-only page. Otherwise, if agreement for the running app
 * version was already stored, the screen forwards to SplashScreen and finishes.
 */
package com.elnelor.phones;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy_Policy extends AppCompatActivity {
    public CheckBox acceptBox;
    public Button agreeButton;
    public TextView emailView1, emailView2;
    public ScrollView scrollView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        boolean hasAgreed = false;
        try {
            agreeButton = findViewById(R.id.btnAgree);
            emailView1 = findViewById(R.id.txt_email_1);
            emailView2 = findViewById(R.id.txt_email_2);
            scrollView = findViewById(R.id.scrollView1);
            // The button starts disabled. It is enabled at once below only when the layout has no
            // chkAccept view, so a layout without the checkbox still lets the user agree.
            agreeButton.setEnabled(false);
            agreeButton.setOnClickListener(new PolicyClickListener(this, 0));
            emailView1.setOnClickListener(new PolicyClickListener(this, 1));
            emailView2.setOnClickListener(new PolicyClickListener(this, 2));
            acceptBox = findViewById(R.id.chkAccept);

            if (acceptBox != null) {
                acceptBox.setOnClickListener(new PolicyClickListener(this, 3));
            } else {
                agreeButton.setEnabled(true);
            }
            if (GlobalApplication.policyViewOnly) {
                if (agreeButton != null) {
                    agreeButton.setVisibility(View.GONE);
                }
                if (acceptBox != null) {
                    acceptBox.setVisibility(View.GONE);
                }
                if (scrollView.getLayoutParams() != null) {
                    // The cast expects the scroll view's layout params to support margins. If they
                    // do not, the ClassCastException lands in the catch below, and the view-only
                    // margins stay unchanged.
                    final ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                    marginParams.setMargins(0, 0, 0, 0);
                    scrollView.requestLayout();
                }
            }
        } catch (Exception sub) {
            AppHelper.reportError(sub, 0, 1, null);
        }
        if (!GlobalApplication.policyViewOnly) {
            try {
                // The flag key is the resource key with the version name appended, so agreement is
                // stored per version. A failed read leaves hasAgreed false and the policy stays on
                // screen.
                hasAgreed = AppHelper.readBoolean(GlobalApplication.appContext.getResources().getString(R.string.AgreePrivacyPolicyKey) + GlobalApplication.appVersionName, false);
            } catch (Exception ignored) {
            }
            if (hasAgreed) {
                startActivity(new Intent(this, SplashScreen.class));
                finish();
            }
        }
        GlobalApplication.setSystemBarColors(Privacy_Policy.this);
    }
}
