/*
 * Routes each Retrofit response or failure to one of four callers chosen by kind: 0 is a
 * Delete_Name activity, 1 a SearchFragment, 2 the SplashScreen, and any other value an
 * AlertReceiver. The target is cast to the type that kind expects on every callback, so the
 * constructor's two arguments must agree or a ClassCastException is thrown. Kind 2 and the default
 * branch both get a Base64 body, decrypt it with a key built from the first entry of
 * GlobalApplication.secretKeys, and parse the plain text as a JSON list with Gson. The splash
 * branch stores each config pair as a preference and then carries on loading. The alert branch
 * compares the received names with the saved ones, notifies about a new one and books the next
 * check an hour later.
 */
package com.elnelor.phones;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Base64;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elnelor.phones.classes.AlertReceiver;
import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;
import com.elnelor.phones.modules.ResponseAppConfig;
import com.elnelor.phones.modules.ResponseNamesByPhone;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import notifications.NotificationHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tasks.UiTask;

public final class ApiResponseCallback implements Callback {

    /**
     * Selects the branch in both onResponse and onFailure; it also fixes the type that target must
     * have.
     */
    public final int kind;
    public final Object target;

    public ApiResponseCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * In every branch, only a successful response with code exactly 200 gets full handling. In
     * kinds 1, 2 and default, any other successful code is handled like a failure. Kind 0 instead
     * passes the body text back to the activity.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
                case 0:
                    Delete_Name activity = (Delete_Name) target;
                    // For a delete, a 200 sets the global nameDeleted flag, records the deletion
                    // date and returns RESULT_OK with the deleteResult extra before closing. If
                    // the call is unsuccessful and has no error body, nothing happens and the
                    // activity stays open.
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            try {
                                GlobalApplication.nameDeleted = true;
                                activity.saveLastDeletedDate();
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra(GlobalApplication.appContext.getResources().getString(R.string.deleteResult),
                                        GlobalApplication.appContext.getResources().getString(R.string.NumberOne));
                                activity.setResult(Activity.RESULT_OK, resultIntent);
                                activity.finish();
                            } catch (Exception ex) {
                                // An exception while finishing is only reported, so the activity
                                // may stay open with nameDeleted already set.
                                AppHelper.reportError(ex, 101, 1016, null);
                            }
                        } else {
                            activity.finishWithResult((String)response.body());
                        }
                    } else if (response.errorBody() != null) {
                        try {
                            // Reading the error body can fail with IOException; the activity is
                            // then finished with a null result.
                            activity.finishWithResult(response.errorBody().string());
                        } catch (IOException ex) {
                            activity.finishWithResult(null);
                        }
                    }
                    break;
                case 1:
                    SearchFragment fragment = (SearchFragment) target;
                    // A response that arrives after the fragment is gone, or while fragment.k() is
                    // null, is dropped without touching the UI.
                    if (fragment.k() != null && !GlobalApplication.isFragmentGone(fragment)) {
                        if (response.isSuccessful()) {
                            if (response.code() == 200) {
                                // The interstitial is shown only on the first successful search
                                // while firstSearch is still set; clearing the flag first stops
                                // later responses from showing it again.
                                if (fragment.firstSearch) {
                                    fragment.firstSearch = false;
                                    fragment.showInterstitialAd();
                                }
                                // A Handler built with no arguments uses the current thread's
                                // Looper. So DelayedTask type 25 runs there with this callback and
                                // the response 5000 ms later.
                                Handler handler = new Handler();
                                handler.postDelayed(new tasks.DelayedTask(25, this
                                        , response), 5000);
                            } else
                                fragment.showNoConnection();
                        } else
                            fragment.showNoConnection();
                    }
                    break;
                case 2:
                    SplashScreen splashScreen = (SplashScreen) target;
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            String encryptedResponse = (String) response.body();
                            try {
                                // A 200 with a null body counts as no connection. The break leaves
                                // the whole switch, so no config is read.
                                if (encryptedResponse == null) {
                                    Toast.makeText(GlobalApplication.appContext, R.string.CAN_NOT_CONNECT_TO_INTERNET_2, Toast.LENGTH_LONG).show();
                                    splashScreen.openNoInternet();
                                    break;
                                }
                                String decrypted;
                                try {
                                    // The first 16 bytes of the first secret key serve as both key and IV
                                    String charset = GlobalApplication.appContext.getResources().getString(R.string.encKey1);
                                    String transformation = GlobalApplication.appContext.getResources().getString(R.string.encKey2);
                                    String keyAlgorithm = GlobalApplication.appContext.getResources().getString(R.string.encKey3);
                                    String keyString = GlobalApplication.secretKeys.get(0);
                                    // A malformed Base64 body throws IllegalArgumentException,
                                    // which this inner catch does not handle. An empty secretKeys
                                    // list throws IndexOutOfBoundsException, which it does not
                                    // handle either. Both reach the outer catch, which reports the
                                    // error and opens the no-internet screen.
                                    byte[] encryptedBytes = Base64.decode(encryptedResponse, Base64.DEFAULT);
                                    byte[] fixedKey = new byte[16];
                                    byte[] keyBytes = keyString.getBytes(charset);
                                    // The key is padded or cut to exactly 16 bytes. A 10-byte key
                                    // string fills bytes 0–9 and leaves bytes 10–15 zero. A
                                    // 20-byte key keeps only its first 16 bytes.
                                    System.arraycopy(keyBytes, 0, fixedKey, 0, Math.min(keyBytes.length, 16));
                                    Cipher cipher = Cipher.getInstance(transformation);
                                    SecretKey keySpec = new SecretKeySpec(fixedKey, keyAlgorithm);
                                    IvParameterSpec ivSpec = new IvParameterSpec(fixedKey);
                                    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                                    // A wrong key or bad padding makes doFinal throw a
                                    // GeneralSecurityException. This is treated the same as no
                                    // connection.
                                    decrypted = new String(cipher.doFinal(encryptedBytes), charset);
                                } catch (GeneralSecurityException | IOException e) {
                                    splashScreen.openNoInternet();
                                    break;
                                }

                                try {
                                    // A Type built from a subclass keeps the generic element type,
                                    // so Gson creates ResponseAppConfig objects rather than maps.
                                    Type listType = new SplashScreen.ConfigListType().getType();
                                    ArrayList<ResponseAppConfig> responseObject = new Gson().fromJson(decrypted, listType);
                                    // Gson returns null for empty input. In that case nothing is
                                    // saved, but loadRemoteConfig still runs.
                                    if (responseObject != null) {
                                        try {
                                            int counter = 0;
                                            for (counter = 0; counter < responseObject.size(); counter++) {
                                                // Each PARAMETER_ID is stored with its
                                                // PARAMETER_VALUE, in list order.
                                                AppHelper.savePreference(responseObject.get(counter).PARAMETER_ID, responseObject.get(counter).PARAMETER_VALUE);
                                            }
                                            try {
                                                // The day key is saved under LAST_READ_CONFIG only
                                                // after every pair was saved. An exception in the
                                                // loop jumps to the 1033 catch and skips this step,
                                                // yet loadRemoteConfig still runs.
                                                String date = GlobalApplication.getTodayDateKey();
                                                AppHelper.savePreference(splashScreen.getString(R.string.LAST_READ_CONFIG), date);
                                            } catch (Exception ex) {
                                                AppHelper.reportError(ex, 103, 1031, null);
                                            }
                                        } catch (Exception ex) {
                                            AppHelper.reportError(ex, 103, 1033, null);
                                        }
                                    }
                                    splashScreen.loadRemoteConfig();
                                } catch (Exception ex) {
                                    // Malformed JSON lands here: the user sees an error toast and
                                    // the no-internet screen, and loadRemoteConfig is not called.
                                    Toast.makeText(GlobalApplication.appContext, GlobalApplication.appContext.getResources().getString(R.string.Error_Happened), Toast.LENGTH_LONG).show();
                                    splashScreen.openNoInternet();
                                }
                            } catch (Exception ex) {
                                AppHelper.reportError(ex, 103, 1035, null);
                                splashScreen.openNoInternet();
                            }

                        } else {
                            splashScreen.openNoInternet();
                        }
                    } else {
                        splashScreen.openNoInternet();
                    }
                    break;
                default:
                    // Every kind other than 0, 1 and 2 reaches this branch, negative values
                    // included.
                    AlertReceiver alertReceiver = (AlertReceiver) target;
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            String encryptedResponse = (String) response.body();
                            try {
                                // A null body only reschedules the alarm; the break leaves the
                                // switch before any names are read.
                                if (encryptedResponse == null) {
                                    AlertReceiver.rescheduleAlarm();
                                    break;
                                }
                                String decrypted;
                                try {
                                    // The first 16 bytes of the first secret key serve as both key and IV
                                    String charset = GlobalApplication.appContext.getResources().getString(R.string.encKey1);
                                    String transformation = GlobalApplication.appContext.getResources().getString(R.string.encKey2);
                                    String keyAlgorithm = GlobalApplication.appContext.getResources().getString(R.string.encKey3);
                                    String keyString = GlobalApplication.secretKeys.get(0);
                                    byte[] encryptedBytes = Base64.decode(encryptedResponse, Base64.DEFAULT);
                                    byte[] fixedKey = new byte[16];
                                    byte[] keyBytes = keyString.getBytes(charset);
                                    System.arraycopy(keyBytes, 0, fixedKey, 0, Math.min(keyBytes.length, 16));
                                    Cipher cipher = Cipher.getInstance(transformation);
                                    SecretKey keySpec = new SecretKeySpec(fixedKey, keyAlgorithm);
                                    IvParameterSpec ivSpec = new IvParameterSpec(fixedKey);
                                    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                                    decrypted = new String(cipher.doFinal(encryptedBytes), charset);
                                } catch (GeneralSecurityException | IOException e) {
                                    AlertReceiver.rescheduleAlarm();
                                    break;
                                }

                                try {
                                    // If the decrypted text is empty, Gson returns null and size()
                                    // throws. The catch below then reschedules the alarm.
                                    ArrayList<ResponseNamesByPhone> responseObject = new Gson().fromJson(decrypted, alertReceiver.responseType);
                                    try {
                                        // receivedNames is cleared first so it holds only this
                                        // response's names. Null entries and null CONTACT_NAME
                                        // values are skipped, and every occurrence of the comma
                                        // resource string is removed from each name.
                                        alertReceiver.receivedNames.clear();
                                        for (int i = 0; i < responseObject.size(); i++) {
                                            if (responseObject.get(i) != null)
                                                if (responseObject.get(i).CONTACT_NAME != null)
                                                    alertReceiver.receivedNames.add(responseObject.get(i).CONTACT_NAME.replace(GlobalApplication.appContext.getResources().getString(R.string.comma), ""));
                                        }
                                        // loadNames runs before names is read, so the comparison
                                        // below uses whatever it loads.
                                        alertReceiver.loadNames();

                                        if (alertReceiver.receivedNames.size() > 0) {
                                            ArrayList<String> names = alertReceiver.names;
                                            try {
                                                // If the saved list is empty, nothing is compared or
                                                // notified here, and no received name is added to
                                                // it.
                                                if (names.size() > 0) {
                                                    // This is a linear search of names for each received
                                                    // name. The break after a notification ends the
                                                    // outer loop, so at most one new name is added and
                                                    // announced per response. For example, with saved
                                                    // [A, B] and received [B, C, D], only C is added and
                                                    // notified; D waits for a later run.
                                                    for (int j = 0; j < alertReceiver.receivedNames.size(); j++) {
                                                        boolean isFound = false;
                                                        String cName = alertReceiver.receivedNames.get(j);
                                                        for (int k = 0; k < names.size(); k++)
                                                            if (names.get(k).equals(cName)) {
                                                                isFound = true;
                                                                break;
                                                            }
                                                        if (!isFound) {
                                                            names.add(cName);
                                                            String notificationTitle = GlobalApplication.appContext.getResources().getString(R.string.THERE_IS_NAME_APPEAR1) + GlobalApplication.appContext.getResources().getString(R.string.SEPARATOR_TOW_DOTS) + alertReceiver.phoneNumber;
                                                            String notificationBody = GlobalApplication.appContext.getResources().getString(R.string.THERE_IS_NAME_APPEAR2) + GlobalApplication.appContext.getResources().getString(R.string.SEPARATOR_TOW_DOTS) + cName;
                                                            String defaultChannel = GlobalApplication.appContext.getResources().getString(R.string.Default);
                                                            NotificationHelper.showNotification(GlobalApplication.appContext, defaultChannel, notificationTitle, notificationBody);
                                                            break;
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                AlertReceiver.rescheduleAlarm();
                                                // This break leaves the switch, not a loop. It skips
                                                // saveNames and the hourly schedule, so
                                                // rescheduleAlarm is the only follow-up.
                                                break;
                                            }
                                        }
                                        try {
                                            // The names are saved before the next alarm is set for
                                            // one hour from now. If either step throws,
                                            // rescheduleAlarm is used instead.
                                            alertReceiver.saveNames();
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.add(Calendar.HOUR, 1);
                                            GlobalApplication.scheduleAlarm(calendar);
                                        } catch (Exception e) {
                                            AlertReceiver.rescheduleAlarm();
                                        }
                                    } catch (Exception e) {
                                        AlertReceiver.rescheduleAlarm();
                                    }
                                } catch (Exception ex) {
                                    AlertReceiver.rescheduleAlarm();
                                }
                            } catch (Exception ex) {
                                AlertReceiver.rescheduleAlarm();
                            }

                        } else {
                            AlertReceiver.rescheduleAlarm();
                        }
                    } else {
                        AlertReceiver.rescheduleAlarm();
                    }
                    break;
            }
    }

    /**
     * Kind 0 passes the throwable's text back as the result. Kind 1 runs UiTask 4 on the UI
     * thread, but only when fragment.k() is not null; unlike onResponse, there is no
     * isFragmentGone check. Kind 2 opens the no-internet screen, and any other kind reschedules
     * the alarm.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
                ((Delete_Name) target).finishWithResult(t.toString());
                break;
            case 1:
                SearchFragment fragment = (SearchFragment) target;
                if (fragment.k() != null)
                    fragment.O().runOnUiThread(new UiTask(this, 4));
                break;
            case 2:
                ((SplashScreen) target).openNoInternet();
                break;
            default:
                ((AlertReceiver) target).rescheduleAlarm();
                break;
        }
    }
}
