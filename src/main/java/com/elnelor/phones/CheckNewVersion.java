/*
 * Version gate screen that shows the running version name and the required version
 * GlobalApplication.maxVersion. The version name is parsed as a float and compared with maxVersion
 * and minVersion. At or above maxVersion the screen forwards to MainActivity, and below minVersion
 * the Continue button is hidden so that only Update is offered. Both buttons share
 * VersionUpdateClickListener, which is told apart by index 0 for Update and 1 for Continue.
 */
package com.elnelor.phones;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnelor.phones.classes.GlobalApplication;
import androidx.appcompat.app.AppCompatActivity;

public class CheckNewVersion extends AppCompatActivity {
    public static final int DEFAULT_ZERO = 0;
    public TextView lblCurrentVersion;
    public TextView lblRequiredVersion;
    public Button btnUpdate;
    public Button btnContinue;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_new_version);
        lblCurrentVersion = findViewById(R.id.textView2);
        lblRequiredVersion = findViewById(R.id.textView3);
        btnUpdate = findViewById(R.id.buttonUpdate);
        btnContinue = findViewById(R.id.btnContinue);

        String cVersion = GlobalApplication.appVersionName;
        // The layout's label text is kept as a prefix, so the result reads as label, separator,
        // version.
        lblCurrentVersion.setText(lblCurrentVersion.getText().toString() + GlobalApplication.appContext.getResources().getString(R.string.SEPARATOR_TOW_DOTS) + cVersion);
        lblRequiredVersion.setText(lblRequiredVersion.getText().toString() + GlobalApplication.appContext.getResources().getString(R.string.SEPARATOR_TOW_DOTS) + GlobalApplication.maxVersion);
        btnUpdate.setOnClickListener(new VersionUpdateClickListener(CheckNewVersion.this, 0));
        btnContinue.setOnClickListener(new VersionUpdateClickListener(CheckNewVersion.this, 1));

        // maxVersion holds the required version; at or above it the screen is skipped, e.g. 81
        // against 85 stays, against 81 goes on
        if (Float.parseFloat(cVersion) >= GlobalApplication.maxVersion) {
            startActivity(new Intent(GlobalApplication.appContext, MainActivity.class));
            // finish() takes effect only after onCreate returns, so the checks and colour setup
            // below still run.
            finish();
        }
        // Below minVersion only Update remains, e.g. 81 against 82 hides Continue
        if(Float.parseFloat(cVersion) < GlobalApplication.minVersion) {
            btnContinue.setVisibility(View.INVISIBLE);
        }
        GlobalApplication.setSystemBarColors(this);
    }
}
