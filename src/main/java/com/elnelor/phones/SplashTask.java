/*
 * When run, starts MainActivity through the splash screen's application context and then finishes
 * the splash screen.
 */
package com.elnelor.phones;

import android.content.Context;
import android.content.Intent;

import java.util.TimerTask;

public final class SplashTask extends TimerTask {
    public final SplashScreen splash;

    public SplashTask(SplashScreen screen) {
        super();

        splash = screen;
    }

    public final void run() {
        final Context context = splash.getApplicationContext();
        final Intent intent = new Intent(context, MainActivity.class);
        splash.startActivity(intent);
        splash.finish();
    }
}
