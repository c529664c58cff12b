/*
 * Drives app start-up: it checks connectivity, shows the version label, starts Firebase sign-in
 * and fills the shared secretKeys list, then routes onward. routeNext sends the user to
 * Privacy_Policy until agreement for this version is stored, and to CheckNewVersion when the
 * running version is below maxVersion. Otherwise it loads configuration, either from values stored
 * today via loadRemoteConfig, or by building a RequestQuery in prepareQuery and posting it
 * encrypted through sendRequest. loadRemoteConfig sets configLoaded and calls routeNext again,
 * which then schedules SplashTask after one second. A failed send leads to
 * CheckInternetConnection.
 */
package com.elnelor.phones;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import listeners.AuthCompleteListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzaa;
import com.google.firebase.auth.internal.zzu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;
import com.elnelor.phones.classes.HttpClientHolder;
import com.elnelor.phones.classes.RequestService;
import com.elnelor.phones.modules.RequestQuery;
import com.elnelor.phones.modules.ResponseAppConfig;

import app.ui.toast.CustomToast;

import androidx.appcompat.app.AppCompatActivity;

import i6.b_2;

import java.util.ArrayList;
import java.util.Timer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SplashScreen extends AppCompatActivity {
    /**
     * Set only by loadRemoteConfig. While it is false, routeNext loads configuration; once it is
     * true, the next routeNext call schedules SplashTask.
     */
    public boolean configLoaded;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        GlobalApplication.setSystemBarColors(SplashScreen.this);
        // An offline start shows a red centred toast and closes the activity before sign-in, the
        // secret keys or any request are set up.
        if (GlobalApplication.isOffline()) {
            new CustomToast(R.style.customToastStyleRed_Center, GlobalApplication.appContext, getResources().getString(R.string.noConnection)).show();
            finish();
            return;
        }
        setTitle("");
        try {
            // httpAgent takes the value of the system property named by the HTTP_AGENT_KEY
            // resource, and is null when that property is unset.
            GlobalApplication.httpAgent = System.getProperty(GlobalApplication.appContext.getResources().getString(R.string.HTTP_AGENT_KEY));
        } catch (Exception sub) {
            AppHelper.reportError(sub, 20, 2023, null);
        }
        try {
            ((TextView) findViewById(R.id.lbl_AppVersion)).setText(GlobalApplication.appContext.getResources().getString(R.string.VERSION_HINT) + GlobalApplication.appContext.getResources().getString(R.string.SEPARATOR_TOW_DOTS) + GlobalApplication.appVersionName);
        } catch (Exception sub) {
            AppHelper.reportError(sub, 103, 1065, null);
        }
        try {
            final FirebaseAuth firebaseAuth = GlobalApplication.firebaseAuth;
            final FirebaseUser currentUser = firebaseAuth.f;
            final Task task;
            // When firebaseAuth.f is non-null and its j() returns true, p is cleared on it and an
            // already completed task wrapping it in zzu is used. Otherwise the task comes from
            // firebaseAuth.e.zza, called with firebaseAuth.a, a b_2 built on the same instance and
            // firebaseAuth.i.
            if (currentUser != null && currentUser.j()) {
                zzaa userImpl = (zzaa) firebaseAuth.f;
                userImpl.p = false;
                task = Tasks.forResult(new zzu(userImpl));
            } else {
                b_2 callback = new b_2(firebaseAuth);
                final String appKey = firebaseAuth.i;
                task = firebaseAuth.e.zza(firebaseAuth.a, callback, appKey);
            }
            // In both cases AuthCompleteListener mode 3 receives the completion, registered with
            // this activity as the scope the listener is tied to.
            task.addOnCompleteListener(SplashScreen.this, new AuthCompleteListener(this, 3));
        } catch (Exception sub) {
            AppHelper.reportError(sub, 103, 1068, null);
        }
        try {
            // The list is cleared first, so each onCreate leaves exactly two entries. Index 1 is
            // the key that sendRequest and DeleteRequestTask read.
            GlobalApplication.secretKeys.clear();
            GlobalApplication.secretKeys.add("YOUR_API_KEY");
            GlobalApplication.secretKeys.add("YOUR_REQUEST_ENCRYPTION_KEY");
        } catch (Exception ignored) {
        }

    }

    /**
     * Serializes the query and encrypts it with the same resource-driven charset, transformation
     * and key algorithm as DeleteRequestTask. It then posts it asynchronously with
     * ApiResponseCallback mode 2. Any exception is reported with code 1034 and opens the
     * no-internet screen.
     */
    public final void sendRequest(RequestQuery requestQuery) {
        try {
            Gson gson = new Gson();
            String requestQuerySerialized = gson.toJson(requestQuery);
            if (requestQuerySerialized == null) {
                openNoInternet();
            }
            String charset = GlobalApplication.appContext.getResources().getString(R.string.encKey1);
            String transformation = GlobalApplication.appContext.getResources().getString(R.string.encKey2);
            String keyAlgorithm = GlobalApplication.appContext.getResources().getString(R.string.encKey3);
            String encRequestQuerySerialized = null;
            if (requestQuerySerialized != null) {
                String keyString = GlobalApplication.secretKeys.get(1);
                byte[] jsonBytes = requestQuerySerialized.getBytes(charset);
                byte[] keyBytes;

                // The first 16 bytes of the key string serve as both key and IV
                try {
                    keyBytes = new byte[16];
                    byte[] keyStringBytes = keyString.getBytes(charset);
                    // At most 16 bytes are copied; a key string shorter than that leaves the
                    // trailing bytes zero.
                    System.arraycopy(keyStringBytes, 0, keyBytes, 0, Math.min(keyStringBytes.length, 16));
                } catch (Exception ex) {
                    keyBytes = null;
                }
                Cipher cipher = Cipher.getInstance(transformation);
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, keyAlgorithm);
                IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                byte[] encryptedData = cipher.doFinal(jsonBytes);
                // NO_WRAP keeps the Base64 text on a single line, so the posted body contains no
                // newline characters.
                encRequestQuerySerialized = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
            }

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.url", "https://service.example/api/v4/")).addConverterFactory(ScalarsConverterFactory.create())
                    .client(HttpClientHolder.client)
                    .build();
            RequestService service = retrofit.create(RequestService.class);
            Call<String> call = service.postRequest(encRequestQuerySerialized);
            call.enqueue(new ApiResponseCallback(this, 2));
        } catch (Exception sub) {
            AppHelper.reportError(sub, 103, 1034, null);
            openNoInternet();
        }
    }

    /**
     * The checks run in a fixed order: policy agreement, then version, then configuration state.
     * Each branch that leaves starts another activity and finishes this one.
     */
    public final void routeNext() {
        // Agreement is keyed by AgreePrivacyPolicyKey plus the version name, matching the key
        // Privacy_Policy reads, so each new version passes through the policy screen again.
        if (!AppHelper.readBoolean(GlobalApplication.appContext.getResources().getString(R.string.AgreePrivacyPolicyKey) + GlobalApplication.appVersionName, false)) {
            startActivity(new Intent(GlobalApplication.appContext, Privacy_Policy.class));
            finish();
            return;
        }
        // Version names are compared as floats: with appVersionName 2.4 and maxVersion 2.5 the
        // update screen opens. A name that does not parse makes parseFloat throw out of routeNext.
        if (Float.parseFloat(GlobalApplication.appVersionName) < GlobalApplication.maxVersion) {
            startActivity(new Intent(getApplicationContext(), CheckNewVersion.class));
            finish();
        } else if (!configLoaded) {
            try {
                final String todayKey = GlobalApplication.getTodayDateKey();
                // Stored values are reused only when LAST_READ_CONFIG equals today's key. Any
                // other value, including the THREE_QUESTION default on first use, fetches fresh
                // configuration through prepareQuery, and so does an exception.
                if (AppHelper.readString(getString(R.string.LAST_READ_CONFIG), getString(R.string.THREE_QUESTION)).equals(todayKey)) {
                    loadRemoteConfig();
                } else {
                    prepareQuery();
                }
            } catch (Exception ignored) {
                prepareQuery();
            }
        } else {
            // Reached only after loadRemoteConfig has run in this instance. SplashTask runs once,
            // one second later, on the Timer's background thread.
            Timer timer = new Timer();
            SplashTask task = new SplashTask(this);
            timer.schedule(task, 1000L);
        }
    }

    public final void openNoInternet() {
        try {
            startActivity(new Intent(getApplicationContext(), CheckInternetConnection.class));
            finish();
        } catch (Exception sub) {
            AppHelper.reportError(sub, 103, 1065, null);
        }
    }

    /**
     * Each value falls back to a resource default, or to the app's own version, when nothing is
     * stored. A single parse failure skips the remaining assignments, but configLoaded is still
     * set and routing continues.
     */
    public final void loadRemoteConfig() {
        // Read the stored configuration values
        try {
            GlobalApplication.showBookAd = Boolean.parseBoolean(AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.SHOW_BOOK_AD), GlobalApplication.appContext.getResources().getString(R.string.FalseKeyword)));
            GlobalApplication.minVersion = Float.parseFloat(AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.MIN_VERSION), GlobalApplication.appVersionName));
            // Defaulting maxVersion to the running version makes the version check in routeNext
            // pass when nothing is stored; for example, 2.4 < 2.4 is false.
            GlobalApplication.maxVersion = Float.parseFloat(AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.MAX_VERSION), GlobalApplication.appVersionName));
            GlobalApplication.sleepBetweenEachUpload = Integer.parseInt(AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.SLEEP_BETWEEN_EACH_UPLOAD), GlobalApplication.appContext.getResources().getString(R.string.NUMBER15000)));
            GlobalApplication.uploadCountEachTime = Integer.parseInt(AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.UPLOAD_COUNT_EACH_TIME), GlobalApplication.appContext.getResources().getString(R.string.NUMBER1000)));
            GlobalApplication.globalNumbersSearchUrl = AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.SEARCH_FOR_GLOBAL_NUMBERS), "");
            GlobalApplication.searchesForNumberCount = AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.SEARCH_FOR_YOUR_NUMBERS_COUNT), GlobalApplication.appContext.getResources().getString(R.string.RESULT_APPEAR_AFTER_24H));
            GlobalApplication.namesForNumberCount = AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.NAMES_IN_YOUR_NUMBER_COUNTS), GlobalApplication.appContext.getResources().getString(R.string.RESULT_APPEAR_AFTER_24H));
            GlobalApplication.showInterstitialAdEvery = Integer.parseInt(AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.SHOW_INTERSTITIAL_AD_EVERY), GlobalApplication.appContext.getResources().getString(R.string.NUMBER3)));
            GlobalApplication.showFirstInterstitialAdAfter = Integer.parseInt(AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.SHOW_FIRST_INTERSTITIAL_AD_AFTER), GlobalApplication.appContext.getResources().getString(R.string.NUMBER2)));
            GlobalApplication.stopSendAdmobErrors = Boolean.parseBoolean(AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.STOP_SEND_ADMOB_ERRORS), GlobalApplication.appContext.getResources().getString(R.string.TrueKeyword)));
        } catch (Exception sub) {
            AppHelper.reportError(sub, 103, 1032, null);
        }
        // The flag must be set before routeNext is called, or routeNext would come back here in a
        // loop. The second call then reaches the SplashTask branch unless an earlier check routes
        // away.
        configLoaded = true;
        routeNext();
    }

    /**
     * Builds the start-up request: application id "1", this version, the stored own number, the
     * YemenCountryKey resource, and the first-run, first-update and ad-support flags. It then
     * hands the request to sendRequest.
     */
    public final void prepareQuery() {
        try {
            boolean firstRun = false;
            boolean firstUpdate = false;
            RequestQuery requestQuery = new RequestQuery();
            requestQuery.REQUEST_TYPE = String.valueOf(GlobalApplication.appContext.getResources().getString(R.string.req_0));
            requestQuery.FIREBASE_ID = GlobalApplication.firebaseUserId;
            requestQuery.APPLICATION_ID = "1";
            requestQuery.APPLICATION_VERSION_NAME = GlobalApplication.appVersionName;
            requestQuery.CONTACT_PHONE_NO = AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.myNumber1), null);
            requestQuery.COUNTRY_CODE = GlobalApplication.appContext.getResources().getString(R.string.YemenCountryKey);
            try {
                // FIRST_RUN defaults to true and is cleared at once, so only the very first call
                // sends firstRun true.
                if (AppHelper.readBoolean(getResources().getString(R.string.FIRST_RUN), true)) {
                    AppHelper.setBoolean(getResources().getString(R.string.FIRST_RUN), false);
                    firstRun = true;
                }
            } catch (Exception ignored) {
            }
            requestQuery.FIRST_RUN = firstRun;
            try {
                // A flag named by the version name itself records whether this version has started
                // before. Installing 2.4 sends FIRST_RUN true and clears both flags. The first
                // start after updating to 2.5 finds its flag unset while FIRST_RUN is already
                // false, so it sends FIRST_UPDATE true.
                if (AppHelper.readBoolean(GlobalApplication.appVersionName, true)) {
                    if (!firstRun) {
                        AppHelper.setBoolean(GlobalApplication.appVersionName, false);
                        firstUpdate = true;
                    } else {
                        AppHelper.setBoolean(GlobalApplication.appVersionName, false);
                    }
                }
            } catch (Exception ignored) {
            }
            requestQuery.FIRST_UPDATE = firstUpdate;
            // AD_SUPPORT is forwarded only when stored as true, and it is reset to false right
            // away, so each setting is reported once. Otherwise the query keeps the field's
            // default value.
            if (AppHelper.readBoolean(GlobalApplication.appContext.getResources().getString(R.string.AD_SUPPORT), false)) {
                requestQuery.AD_SUPPORT = AppHelper.readBoolean(GlobalApplication.appContext.getResources().getString(R.string.AD_SUPPORT), false);
                AppHelper.setBoolean(GlobalApplication.appContext.getResources().getString(R.string.AD_SUPPORT), false);
            }
            sendRequest(requestQuery);
        } catch (Exception sub) {
            AppHelper.reportError(sub, 103, 1033, null);
        }
    }

    /** The type of the config reply, a list of parameters */
    static class ConfigListType extends TypeToken<ArrayList<ResponseAppConfig>> {
        public ConfigListType() {
        }
    }
}
