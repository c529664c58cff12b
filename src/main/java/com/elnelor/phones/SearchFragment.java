/*
 * C inflates the search view and wires its three buttons to FragmentClickListener kinds. A search
 * runs through startSearch: it reads the field, hides the keyboard, starts the interstitial load,
 * then encrypts a RequestQuery as JSON with key 1 and posts it Base64-encoded through Retrofit,
 * handing the reply to ApiResponseCallback. showNames decrypts a reply with key 0 and lists it. A
 * failure on either side is sent to Crashlytics with its own code and shows a red toast. names and
 * resultsList are kept in step, so each row's index points into names.
 */
package com.elnelor.phones;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;
import com.elnelor.phones.classes.HttpClientHolder;
import com.elnelor.phones.classes.RequestService;
import com.elnelor.phones.modules.RequestQuery;
import com.elnelor.phones.modules.ResponseNamesByPhone;

import java.util.ArrayList;
import java.util.Timer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.ui.toast.CustomToast;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The search screen: a typed or pasted number is sent to the server and the names saved for it are
 * listed; tapping a name that has an id offers to add or delete it. The first search shows an
 * interstitial.
 */
public class SearchFragment extends Fragment {
    public EditText searchInput;
    public View activateContactsView;
    public LinearLayout resultsList;
    public final ArrayList<ResponseNamesByPhone> names = new ArrayList<>();
    public InterstitialAd interstitialAd;
    public boolean adRequested;
    public boolean firstSearch = true;

    @Override
    public View C(LayoutInflater inflater, ViewGroup container) {
        View fragmentView = inflater.inflate(R.layout.fragment_1, container, false);
        searchInput = fragmentView.findViewById(R.id.txtSearchNumber);
        activateContactsView = fragmentView.findViewById(R.id.btnActivateContacts);
        resultsList = fragmentView.findViewById(R.id.resultsList);
        // Kind 0 pastes, 1 activates the contacts, 2 searches
        fragmentView.findViewById(R.id.btnPaste).setOnClickListener(new FragmentClickListener(this, 0));
        activateContactsView.setOnClickListener(new FragmentClickListener(this, 1));
        fragmentView.findViewById(R.id.btnSearch).setOnClickListener(new FragmentClickListener(this, 2));
        // INVISIBLE hides the button but keeps its space in the layout.
        if (GlobalApplication.meetsDeleteRequirements()) activateContactsView.setVisibility(View.INVISIBLE);
        return fragmentView;
    }

    /** Keeps the digits of a number, without the international prefix of the country code */
    public static String cleanPhoneNumber(String number) {
        String countryCode = GlobalApplication.appContext.getResources().getString(R.string.YemenCountryKey);
        // Every non-digit is dropped, including spaces, dashes, parentheses and a plus; an input
        // with no digits gives "".
        String digits = number.replaceAll("[^0-9]", "");
        // With a two-digit code "12": "0012 345" gives digits "0012345", which start with "0012",
        // so 2+2 digits are cut and "345" is returned. "+12 345" gives "12345", and the leading
        // plus lets the next rule return "345". Plain "12345" has no plus and is returned
        // unchanged.
        if (digits.startsWith("00" + countryCode)) return digits.substring(countryCode.length() + 2);
        if (number.trim().startsWith("+") && digits.startsWith(countryCode)) return digits.substring(countryCode.length());
        return digits;
    }

    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        // With nothing focused, a new detached View takes its place so getWindowToken has an
        // object to be called on.
        if (focused == null) focused = new View(activity);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    public void startSearch() {
        String number = searchInput.getText().toString();
        // An empty field sends nothing and loads no ad; text made only of spaces is not empty and
        // is sent.
        if (number.isEmpty()) return;
        hideKeyboard(k());
        // This runs on every search, but adRequested and interstitialAd limit it to one load per
        // fragment.
        loadInterstitialAd();
        RequestQuery requestQuery = new RequestQuery();
        requestQuery.REQUEST_TYPE = t(R.string.req_1);
        requestQuery.COUNTRY_CODE = t(R.string.YemenCountryKey);
        // The text goes to the server as typed; cleanPhoneNumber is not applied here.
        requestQuery.CONTACT_PHONE_NO = number;
        requestQuery.APPLICATION_ID = "1";
        requestQuery.APPLICATION_VERSION_NAME = GlobalApplication.appVersionName;
        requestQuery.FIREBASE_ID = GlobalApplication.firebaseUserId;
        try {
            // Key index 1 encrypts requests and index 0 decrypts replies in showNames; both
            // directions use the charset named by encKey1.
            byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, GlobalApplication.secretKeys.get(1), new Gson().toJson(requestQuery).getBytes(t(R.string.encKey1)));
            // The base URL can be replaced through the api.url system property; Retrofit requires
            // a base URL that ends in a slash.
            new Retrofit.Builder().baseUrl(System.getProperty("api.url", "https://service.example/api/v4/"))
                    .addConverterFactory(ScalarsConverterFactory.create()).client(HttpClientHolder.client)
                    .build().create(RequestService.class).postRequest(Base64.encodeToString(encrypted, Base64.NO_WRAP))
                    .enqueue(new ApiResponseCallback(this, 1));
        } catch (Exception e) {
            // Failures while building, encrypting or posting land here with code 10017; a network
            // failure after enqueue goes to the callback instead.
            AppHelper.reportError(e, 100, 10017, null);
            showNoConnection();
        }
    }

    /** The first 16 bytes of the key string serve as both key and IV, as in the app's other requests */
    public static byte[] crypt(int mode, String key, byte[] input) throws Exception {
        Resources resources = GlobalApplication.appContext.getResources();
        // A key string shorter than 16 bytes leaves the remaining bytes zero, and a longer one is
        // cut at 16. A 10-byte string fills bytes 0 to 9 and leaves 10 to 15 at zero.
        byte[] keyBytes = new byte[16];
        byte[] keyStringBytes = key.getBytes(resources.getString(R.string.encKey1));
        System.arraycopy(keyStringBytes, 0, keyBytes, 0, Math.min(keyStringBytes.length, 16));
        Cipher cipher = Cipher.getInstance(resources.getString(R.string.encKey2));
        // The transformation, the key algorithm and the charset all come from string resources, so
        // crypt needs appContext to be set first.
        cipher.init(mode, new SecretKeySpec(keyBytes, resources.getString(R.string.encKey3)), new IvParameterSpec(keyBytes));
        return cipher.doFinal(input);
    }

    /** Lists the names of an encrypted search reply; a name with an id opens the add/delete dialog */
    public void showNames(String reply) {
        // If k() is null, it returns at once and leaves names and the rows as they were.
        if (k() == null) return;
        // Both are cleared before decoding, so a reply that fails to decode leaves an empty list
        // behind the toast.
        names.clear();
        resultsList.removeAllViews();
        try {
            String json = new String(crypt(Cipher.DECRYPT_MODE, GlobalApplication.secretKeys.get(0), Base64.decode(reply, Base64.DEFAULT)), t(R.string.encKey1));
            ArrayList<ResponseNamesByPhone> found = new Gson().fromJson(json, new TypeToken<ArrayList<ResponseNamesByPhone>>() {}.getType());
            // A JSON null body decodes to a null list, which is skipped and leaves no rows.
            if (found != null) names.addAll(found);
        } catch (Exception e) {
            AppHelper.reportError(e, 100, 10018, null);
            showNoConnection();
            return;
        }
        for (int i = 0; i < names.size(); i++) {
            TextView row = new TextView(k());
            row.setText(names.get(i).CONTACT_NAME);
            // A final copy of i is needed for the lambda. The index is looked up only when the
            // task runs, so names must not be replaced in between.
            int index = i;
            // A Timer with zero delay runs ContactDialogTask on the timer's own background thread;
            // each tap creates a new Timer.
            row.setOnClickListener(view -> new Timer().schedule(new ContactDialogTask(this, index, 0), 0));
            resultsList.addView(row);
        }
    }

    /**
     * No toast is shown when k() is null.
     */
    public void showNoConnection() {
        if (k() != null) new CustomToast(R.style.customToastStyleRed_Center, k(), t(R.string.CAN_NOT_CONNECT_TO_INTERNET_2)).show();
    }

    public void loadInterstitialAd() {
        // adRequested is set before the asynchronous load starts, so a burst of searches starts
        // only one load.
        if (GlobalApplication.adsEnabled && interstitialAd == null && !adRequested) {
            adRequested = true;
            InterstitialAd.load(k(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdCallback(this));
        }
    }

    public void showInterstitialAd() {
        // It does nothing until the load callback has stored an ad, or while k() is null.
        if (interstitialAd != null && k() != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 2));
            interstitialAd.show(k());
        }
    }
}
