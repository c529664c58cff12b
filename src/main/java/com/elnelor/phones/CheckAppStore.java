/*
 * Gate screen for installs that did not come from the Play Store. Play Store installs, and any
 * repeat visit on the same date key, go straight on to Privacy_Policy. The first visit on a new
 * date key stays on the check_app_store layout until the agree button is pressed. The last date
 * shown is kept under the LAST_OPEN_CHECK_APP_STORE preference.
 */
package com.elnelor.phones;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;
import androidx.appcompat.app.AppCompatActivity;

public class CheckAppStore extends AppCompatActivity {
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_app_store);
        try {
            Button btnAgree = (Button) findViewById(R.id.btnAgree);
            // Agreeing opens Privacy_Policy and finishes this screen. If starting it throws, the
            // exception message is written into lblError instead.
            btnAgree.setOnClickListener(v -> {
                try {
                    startActivity(new Intent(GlobalApplication.appContext, Privacy_Policy.class));
                    finish();
                }catch (Exception e){
                    TextView lblError = (TextView) findViewById(R.id.lblError);
                    String strError = "strError:" + e.getMessage();
                    lblError.setText(strError);
                }
            });
        }catch (Exception ex){
            Context context = GlobalApplication.appContext;
        }
        try {
            // The return skips the colour setup and the date bookkeeping, so Play Store installs
            // never record a visit.
            if(GlobalApplication.isFromPlayStore()){
                startActivity(new Intent(GlobalApplication.appContext, Privacy_Policy.class));
                finish();
                return;
            }
        }catch (Exception ex){
            Context context = GlobalApplication.appContext;
        }
        GlobalApplication.setSystemBarColors(this);

        String currentDate = GlobalApplication.getTodayDateKey();
        String lastOpenDate = AppHelper.readString("LAST_OPEN_CHECK_APP_STORE", getString(R.string.THREE_QUESTION));
        // A new date key is saved and the screen stays up. A matching key means it was already
        // shown on this date, so it forwards at once.
        if (!lastOpenDate.equals(currentDate)) {
            AppHelper.savePreference("LAST_OPEN_CHECK_APP_STORE", currentDate);
        } else {
            try {
                startActivity(new Intent(GlobalApplication.appContext, Privacy_Policy.class));
                finish();
            }catch (Exception ex){
                Context context = GlobalApplication.appContext;
            }
        }
    }
}
