/*
 * Handles taps on the update screen according to the mode given at construction. Mode 0 opens the
 * app's store listing built from the market_Url resource plus the package name. If no activity can
 * open that link, it falls back to the play_url web form. Any other mode opens MainActivity and
 * finishes the update screen.
 */
package com.elnelor.phones;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elnelor.phones.classes.GlobalApplication;

public final class VersionUpdateClickListener implements View.OnClickListener {
    public final CheckNewVersion versionScreen;
    public final int mode;

    public VersionUpdateClickListener(CheckNewVersion versionScreen, int mode) {
        this.mode = mode;
        this.versionScreen = versionScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                try {
                    String packageName = GlobalApplication.appContext.getResources().getString(R.string.appPackageName);
                    try {
                        // Only ActivityNotFoundException triggers the fallback. Other failures,
                        // including one thrown by the fallback itself, are swallowed by the outer
                        // catch, and the tap then does nothing.
                        versionScreen.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(GlobalApplication.appContext.getResources().getString(R.string.market_Url) + packageName)));
                    } catch (ActivityNotFoundException e) {
                        // No store app installed, fall back to the web page
                        versionScreen.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(GlobalApplication.appContext.getResources().getString(R.string.play_url) + packageName)));
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                // The user continues into MainActivity without updating, and finishing the update
                // screen keeps it from being returned to with back.
                versionScreen.startActivity(new Intent(GlobalApplication.appContext, MainActivity.class));
                versionScreen.finish();
                return;
            }
        }
    }
}
