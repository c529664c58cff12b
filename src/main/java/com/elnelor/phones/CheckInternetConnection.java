/*
 * Shows the check_internet_connection layout with a retry button that starts MainActivity again
 * and finishes this screen.
 */
package com.elnelor.phones;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.elnelor.phones.classes.GlobalApplication;
import androidx.appcompat.app.AppCompatActivity;

public class CheckInternetConnection extends AppCompatActivity {
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_internet_connection);
        Button btnConnect = findViewById(R.id.btnReTrayConnect);
        btnConnect.setOnClickListener(v -> {
            try {
                startActivity(new Intent(GlobalApplication.appContext, MainActivity.class));
                // Any failure to start MainActivity is swallowed, which leaves the user on this
                // screen to retry.
                finish();
            }catch (Exception e){

            }
        });
    }
}
