/*
 * Runs the app's launcher activity under Robolectric from a plain main method and prints the
 * visible text of its first screen. main hands the single test method Run.run to JUnitCore and
 * turns the result into the exit code. run starts TestApp's server before it builds the activity,
 * so the api.url property already points at that server while the activity is set up. It then
 * prints the screen's view tree through print.
 */
package com.elnelor.phones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric from its launcher, against the stand-in server, and
 * prints what the screen shows.
 */
public final class Start {
    public static void main(String[] args) {
        System.setProperty("java.vm.name", "Dalvik");
        // Request.method runs only Run.run; going through JUnitCore rather than calling run
        // directly lets RobolectricTestRunner set up the Android environment first.
        Result result = new JUnitCore().run(Request.method(Run.class, "run"));
        // Failures are printed rather than thrown, so the process ends with status 1 instead of an
        // uncaught exception.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static void print(View view) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        // Button is a TextView, so it must be tested first to get the bracketed form, e.g. "[ OK
        // ]"; an empty TextView prints no blank line.
        if (view instanceof Button) System.out.println("[ " + ((Button) view).getText() + " ]");
        else if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            // Children print depth first in child order, so the output follows the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            TestApp.startServer();
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launch intent names the launcher activity; its class is loaded by name and
            // checked to be an Activity, as buildActivity needs.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives create, start, post-create, resume and visible, so the screen is laid
            // out before it is printed.
            Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        }
    }
}
