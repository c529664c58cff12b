package com.elnelor.phones.classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's one preference store, the "KashefData" file that Delete_Name also reads, and its
 * error reporter.
 */
public final class AppHelper {

    public static SharedPreferences preferences() {
        // Every helper here reads and writes this one private file; Delete_Name reads the same
        // name.
        return GlobalApplication.appContext.getSharedPreferences("KashefData", Context.MODE_PRIVATE);
    }

    public static String readString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static boolean readBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        // apply() writes to disk in the background; a read made right after already sees the new
        // value.
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void savePreference(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** Records the exception with the two codes that tell where it happened, and the note if any. */
    public static void reportError(Exception exception, int area, int code, String note) {
        // Area 100, code 10017 and no note give "100/10017"; a note follows one space.
        String where = area + "/" + code + (note == null ? "" : " " + note);
        // Wrapped so the codes form the message, with the original kept as the cause.
        FirebaseCrashlytics.getInstance().recordException(new Exception(where, exception));
    }
}
