/*
 * Handles an alarm broadcast by building a request about the number stored under the myNumber1
 * preference, turning it into JSON with Gson, encrypting and Base64-encoding it, and posting it
 * through RequestService on the shared HttpClientHolder client. The reply goes to an
 * ApiResponseCallback that is given this receiver and the value 3. Failures while preparing the
 * request reschedule the alarm through GlobalApplication.scheduleAlarm. The phoneNumber set in
 * onReceive keys the names list that loadNames and saveNames store as one separator-joined
 * preference.
 */
package com.elnelor.phones.classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnelor.phones.ApiResponseCallback;
import com.elnelor.phones.R;
import com.elnelor.phones.modules.RequestQuery;
import com.elnelor.phones.modules.ResponseNamesByPhone;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AlertReceiver extends BroadcastReceiver {

    /**
     * One instance is reused, and onReceive overwrites every field it sends before each call to
     * sendQuery.
     */
    public final RequestQuery requestQuery = new RequestQuery();
    /**
     * A TypeToken is needed because the list's element type is erased at runtime and Gson could
     * not otherwise build ResponseNamesByPhone objects.
     */
    public final Type responseType = new TypeToken<ArrayList<ResponseNamesByPhone>>() {}.getType();
    /**
     * saveNames stores this list instead when names is empty.
     */
    public final ArrayList<String> receivedNames = new ArrayList<>();

    public static final int DEFAULT_FLAG = 0;
    public String phoneNumber;
    public final ArrayList<String> names = new ArrayList<>();

    /** Schedule next alarm safely */
    public static void rescheduleAlarm() {
        try {
            Calendar newTime = Calendar.getInstance();
            GlobalApplication.scheduleAlarm(newTime);
        } catch (Exception ignored) {}
    }

    /** Send request query to server */
    public final void sendQuery(RequestQuery requestQuery) {
        try {
            Gson gson = new Gson();
            String resultJSON = gson.toJson(requestQuery);
            if (resultJSON == null) rescheduleAlarm();

            // The charset, cipher transformation and key algorithm names come from string
            // resources. If any of them names something unsupported, getBytes or
            // Cipher.getInstance throws and the outer catch reschedules the alarm.
            String charset = GlobalApplication.appContext.getResources().getString(R.string.encKey1);
            String transformation = GlobalApplication.appContext.getResources().getString(R.string.encKey2);
            String keyAlgorithm = GlobalApplication.appContext.getResources().getString(R.string.encKey3);

            String resultEncoded = null;
            if (resultJSON != null) {
                // Index 1 is read, and onReceive fills the list with two entries when it finds it
                // empty.
                String rawKey = GlobalApplication.secretKeys.get(1);
                byte[] bytesToEncode = resultJSON.getBytes(charset);
                byte[] encKey = null;
                try {
                    // Key is padded or cut to 16 bytes and also used as IV
                    byte[] padded = new byte[16];
                    byte[] raw = rawKey.getBytes(charset);
                    // Shorter keys are zero-filled on the right and longer ones are cut. A 10-byte
                    // key leaves bytes 10 to 15 zero, and for a 20-byte key only the first 16
                    // bytes are kept.
                    System.arraycopy(raw, 0, padded, 0, Math.min(raw.length, 16));
                    encKey = padded;
                } catch(Exception ignored){}

                Cipher cipher = Cipher.getInstance(transformation);
                // If getBytes failed above, encKey is still null, SecretKeySpec throws, and the
                // outer catch reschedules the alarm.
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encKey, keyAlgorithm), new IvParameterSpec(encKey));
                byte[] encrypted = cipher.doFinal(bytesToEncode);
                // NO_WRAP keeps the output free of line breaks, so the body is a single unbroken
                // string.
                resultEncoded = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            }

            // The base URL comes from the api.url system property, with a fallback, and Retrofit
            // needs it to end in a slash. The scalars converter sends the String body as it is,
            // without JSON quoting.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.url", "https://api.example/api/v4/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(HttpClientHolder.client)
                    .build();

            RequestService postService = retrofit.create(RequestService.class);
            Call<String> call = postService.postRequest(resultEncoded);
            // enqueue is asynchronous, so this method returns before the server answers, and
            // network errors reach the callback rather than the catch below.
            call.enqueue(new ApiResponseCallback(this, 3));
            
        } catch (Exception ignored) {
            rescheduleAlarm();
        }

    }



    /** Load the saved names list for the current number */
    public final void loadNames() {
        try {
            // Clearing first means repeated loads replace the list instead of appending
            // duplicates.
            names.clear();
            String list = AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.NamesListFor) + phoneNumber, null);
            // String.split drops trailing empty strings, so the separator that saveNames writes
            // after the last name adds no empty entry. For example, A<sep>B<sep> gives [A, B].
            if (list != null) names.addAll(Arrays.asList(list.split(GlobalApplication.appContext.getResources().getString(R.string.comma))));
        } catch (Exception ignored) {}
    }

    /** Save names list to storage safely */
    public final void saveNames() {
        try {
            // When nothing has been loaded or added, the names from receivedNames are saved
            // instead.
            if (names.size() == 0) names.addAll(receivedNames);
            StringBuilder savedNames = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                // Every name, including the last, is followed by the separator.
                savedNames.append(names.get(i)).append(GlobalApplication.appContext.getResources().getString(R.string.comma));
            }
            // The key is the NamesListFor resource followed by phoneNumber, which is the same key
            // loadNames reads, so each number keeps its own list.
            AppHelper.savePreference(GlobalApplication.appContext.getResources().getString(R.string.NamesListFor) + phoneNumber, savedNames.toString());
        } catch (Exception ignored) {}
    }

    /** Called when alarm is triggered */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // With no stored number, nothing is sent and no alarm is rescheduled, so the alarm chain
        // ends here.
        String myNumber1 = AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.myNumber1), null);
        if (myNumber1 == null) return;

        try {
            // The list is filled only when empty, so entries already present are kept, and
            // sendQuery reads index 1.
            if (GlobalApplication.secretKeys.size() == 0) {
                try {
                    GlobalApplication.secretKeys.clear();
                    GlobalApplication.secretKeys.add("YOUR_API_KEY");
                    GlobalApplication.secretKeys.add("YOUR_REQUEST_ENCRYPTION_KEY");
                } catch (Exception ignored) {}
            }

            // phoneNumber is set here so that loadNames and saveNames use this number's key.
            phoneNumber = myNumber1;
            requestQuery.REQUEST_TYPE = GlobalApplication.appContext.getResources().getString(R.string.req_7);
            requestQuery.COUNTRY_CODE = GlobalApplication.appContext.getResources().getString(R.string.defaultCountryKey);
            requestQuery.CONTACT_PHONE_NO = myNumber1;
            requestQuery.APPLICATION_ID = "1";
            requestQuery.APPLICATION_VERSION_NAME = GlobalApplication.appVersionName;
            // The in-memory Firebase id is preferred, then the stored one, and the result may be
            // null.
            requestQuery.FIREBASE_ID = GlobalApplication.firebaseUserId != null
                    ? GlobalApplication.firebaseUserId
                    : AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.firebaseUserId), null);
            requestQuery.T0KEN = Long.toString(System.currentTimeMillis());
            requestQuery.TOKAN = null;
            requestQuery.INSTALLED_FROM_GOOGLE_STORE = Boolean.TRUE;

            // sendQuery handles its own exceptions, so this catch only covers failures while
            // filling the query, and those do not reschedule the alarm.
            sendQuery(requestQuery);
        } catch (Exception ignored) {}
    }

}
