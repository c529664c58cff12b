/*
 * Application subclass that holds process-wide static state read and written directly by other
 * classes, including the context, ad and sync flags, contact lists and key list. It also provides
 * static helpers for alarms, connectivity, date keys, install source, permissions and bar colors.
 * onCreate has to run first, because it sets appContext, which most helpers use, and builds the
 * HttpClientHolder client that AlertReceiver posts through. scheduleAlarm and cancelAlarm build
 * matching PendingIntents, with request code 1 and an AlertReceiver intent, so a cancel targets
 * the alarm that was set. Most helpers catch exceptions and fall back to a default.
 */
package com.elnelor.phones.classes;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import base.AppInitializer;
import base.BaseApplication;

import com.google.firebase.auth.FirebaseAuth;
import com.elnelor.phones.MainActivity;
import com.elnelor.phones.R;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;

public class GlobalApplication extends BaseApplication {

    public static boolean isDebug = false;
    /**
     * This is null until onCreate runs, and helpers that use it earlier throw inside their try and
     * return their fallback.
     */
    public static Context appContext;
    public static boolean showBookAd = false;
    public static String lastError;
    public static boolean isPaused = false;
    public static boolean adSupportSaved = false;
    public static boolean nameDeleted = false;
    public static int showInterstitialAdEvery = 3;
    public static int showFirstInterstitialAdAfter = 2;
    public static final ArrayList<String> shownContacts = new ArrayList<>();
    public static final ArrayList<String> allContacts = new ArrayList<>();

    public static String globalNumbersSearchUrl;
    public static boolean stopSendAdmobErrors = true;
    public static boolean rewardEarned = false;
    public static String namesForNumberCount;
    /**
     * AlertReceiver fills this with two entries when empty and encrypts with the one at index 1.
     */
    public static final ArrayList<String> secretKeys = new ArrayList<>();
    public static boolean adsEnabled = false;
    public static boolean isSyncing = false;
    public static int bannerAdState = 0;
    public static int bannerAdFailures = 0;

    public static FirebaseAuth firebaseAuth;
    public static String firebaseUserId;
    public static String searchesForNumberCount;
    public static String appVersionName;

    public static MainActivity mainActivity;

    public static String httpAgent;
    public static int uploadCountEachTime;
    public static int sleepBetweenEachUpload;
    public static float minVersion;
    public static float maxVersion;
    public static boolean refreshContacts = false;
    public static boolean policyViewOnly = false;

    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");

    /** Cancel scheduled alarm safely */
    public static void cancelAlarm() {
        try {
            // The cancel only works if this PendingIntent matches the one scheduleAlarm
            // registered, with the same target class and request code 1. From API 31 (S) a
            // mutability flag is required, which is why FLAG_MUTABLE is passed there.
            AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(ALARM_SERVICE);
            Intent intent = new Intent(appContext, AlertReceiver.class);
            PendingIntent alarmIntent = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    ? PendingIntent.getBroadcast(appContext, 1, intent, PendingIntent.FLAG_MUTABLE)
                    : PendingIntent.getBroadcast(appContext, 1, intent, 0);
            alarmManager.cancel(alarmIntent);
        } catch (Exception ignored) {}
    }

    /** Set system bar color dynamically */
    public static void setSystemBarColors(Activity activity) {
        try {
            // On M and later, ContextCompat.getColor is used. From Lollipop to Lollipop MR1, the
            // older Resources.getColor is used. Below Lollipop, nothing is set, because window bar
            // colors start at API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(appContext, R.color.colorPrimaryDark));
                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(appContext, R.color.colorPrimaryDark));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(appContext.getResources().getColor(R.color.colorPrimaryDark));
                activity.getWindow().setNavigationBarColor(appContext.getResources().getColor(R.color.colorPrimaryDark));
            }
        } catch (Exception ignored) {}
    }

    /** Check if device is offline */
    public static boolean isOffline() {
        // An exception leaves this false, so a failed check reports the device as online.
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // The device counts as offline only when neither mobile nor Wi-Fi is CONNECTED, and no
            // other network types are checked.
            if ((mobile == null || mobile.getState() != NetworkInfo.State.CONNECTED) && (wifi == null || wifi.getState() != NetworkInfo.State.CONNECTED)) {
                result = true;
            }
        } catch (Exception ignored) {}
        return result;
    }

    /** Return today date as string yyyymmdd */
    public static String getTodayDateKey() {
        String todayKey;
        try {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so March gives 2 and then 3. The day is left-padded to
            // two digits: day 7 gives "0" plus "7", which is "07", and day 12 gives "" plus "12".
            String mDay = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
            String mMonth = Integer.toString(calendar.get(Calendar.MONTH) + 1);
            String mYear = Integer.toString(calendar.get(Calendar.YEAR));
            mMonth = (GlobalApplication.appContext.getResources().getString(R.string.Zero2).substring(mMonth.length()) + mMonth);
            mDay = (("00").substring(mDay.length()) + mDay);
            todayKey = mYear + mMonth + mDay;
        } catch (Exception ignored) {
            // Any failure returns this fixed key instead of throwing.
            todayKey = "20200101";
        }
        return todayKey;
    }

    /** Check if app installed from Play Store */
    public static boolean isFromPlayStore() {
        final PackageManager packageManager = appContext.getPackageManager();
        boolean ret = false;
        String installSource = null;
        // API 30 and later read the installer through InstallerHelper, and older versions use
        // getInstallerPackageName. NameNotFoundException leaves installSource null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                installSource = InstallerHelper.getInstallSource(packageManager).getInstallingPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            installSource = packageManager.getInstallerPackageName("com.elnelor.phones");
        }
        // equals is called on the resource string, so a null installSource simply fails to match.
        // Only a match with the vending resource returns true.
        if (GlobalApplication.appContext.getResources().getString(R.string.vending).equals(installSource)) {
            ret=true;
        } else if (GlobalApplication.appContext.getResources().getString(R.string.AmazonAppName).equals(installSource)) {

        }
        return ret;
    }

    /**
     * Returns true at the first of five checks that hits: x() is true, k() is null, w() is true,
     * v() is false, or u() is null. It returns false only when all five pass, and a null fragment
     * throws, because nothing is caught here.
     */
    public static boolean isFragmentGone(Fragment r) {
        if (r.x())  return true;
        if (r.k() == null)  return true;
        if (r.w()) return true;
        if (!r.v()) return true;
        if (r.u() == null)  return true;
        return false;
    }

    /** Ads are shown once the user's consent is stored */
    public static boolean canShowAds() {
        // Returns false until the consent flag has been stored.
        return AppHelper.readBoolean("UserConsentShowingAds", false);
    }

    /** Deleting a name needs the contacts to be active, the same test as ContactsFragment's */
    public static boolean meetsDeleteRequirements() {
        // Both the runtime permission and the stored READ_CONTACTS flag must be true, and the flag
        // is not read when the permission is missing.
        return hasContactsPermission() && AppHelper.readBoolean("READ_CONTACTS", false);
    }

    public static boolean hasContactsPermission() {
        try {
            // Below M, permissions are granted at install time, so the method falls through to
            // true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permission;
                try {
                    permission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_CONTACTS);
                } catch (Exception e) {
                    permission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_CONTACTS);
                }
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } catch (Exception ignored) {
            // Any exception during the check is treated as no permission.
            return false;
        }
        return true;
    }

    /** Schedule exact alarm */
    public static void scheduleAlarm(Calendar calendar) {
        try {
            // Below M, no alarm is set at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(ALARM_SERVICE);
                Intent intent = new Intent(appContext, AlertReceiver.class);
                PendingIntent alarmIntent = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        ? PendingIntent.getBroadcast(appContext, 1, intent, PendingIntent.FLAG_MUTABLE)
                        : PendingIntent.getBroadcast(appContext, 1, intent, 0);

                // A past time is moved forward only once, by one minute. A time 5 minutes in the
                // past stays 4 minutes in the past, and setExact then fires it right away.
                if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.MINUTE, 1);
                // RTC_WAKEUP uses wall-clock time and wakes the device. Because the PendingIntent
                // matches, this replaces any earlier alarm set here.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public final void onCreate() {

        super.onCreate();
        try {
            // Each step runs in order inside one try, so a throw stops the rest. For example, if
            // initClient throws, firebaseAuth and appVersionName stay null.
            GlobalApplication.appContext = getApplicationContext();
            AppInitializer.init(this);
            HttpClientHolder.initClient();
            GlobalApplication.firebaseAuth = FirebaseAuth.getInstance();
            // This is the version name that AlertReceiver sends in every request.
            GlobalApplication.appVersionName = "81";
        } catch (Exception ignored) {}
    }

}
