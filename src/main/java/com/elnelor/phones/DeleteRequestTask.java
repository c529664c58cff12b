/*
 * A one-shot timer task that encrypts a RequestQuery and posts it on behalf of the delete screen.
 * run first cancels its own Timer, then serializes the query to JSON with Gson. It encrypts the
 * bytes using the charset, cipher transformation and key algorithm read from string resources, and
 * Base64-encodes the result without line breaks. The result is enqueued through a Retrofit
 * RequestService, whose reply goes to ApiResponseCallback with mode 0. Any exception is reported
 * with code 1015, and the screen is finished with a null result.
 */
package com.elnelor.phones;

import android.util.Base64;

import com.google.gson.Gson;
import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;
import com.elnelor.phones.classes.HttpClientHolder;
import com.elnelor.phones.classes.RequestService;
import com.elnelor.phones.modules.RequestQuery;

import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class DeleteRequestTask extends TimerTask {
    public final RequestQuery requestQuery;
    public final Delete_Name deleteScreen;
    public final Timer timer;

    public DeleteRequestTask(Delete_Name deleteScreen, Timer timer, RequestQuery requestQuery) {
        this.deleteScreen = deleteScreen;
        this.timer = timer;
        this.requestQuery = requestQuery;
    }

    @Override
    public final void run() {
        // Cancelling the timer on entry means no further runs are scheduled, while the current run
        // carries on to the end.
        timer.cancel();
        try {
            String requestQuerySerialized = new Gson().toJson(requestQuery);
            if (requestQuerySerialized == null) {
                deleteScreen.finishWithResult(null);
            }
            String charset = GlobalApplication.appContext.getResources().getString(R.string.encKey1);
            String transformation = GlobalApplication.appContext.getResources().getString(R.string.encKey2);
            String keyAlgorithm = GlobalApplication.appContext.getResources().getString(R.string.encKey3);
            // Index 1 of the shared secretKeys list is read, so the list must hold at least two
            // entries; otherwise get throws and the outer catch finishes the screen with null.
            String keyString = GlobalApplication.secretKeys.get(1);
            byte[] jsonBytes = requestQuerySerialized.getBytes(charset);
            byte[] keyBytes;

            // The first 16 bytes of the key string serve as both key and IV
            try {
                keyBytes = new byte[16];
                byte[] keyStringBytes = keyString.getBytes(charset);
                // At most 16 bytes are copied: a key string shorter than 16 bytes leaves the
                // remaining bytes zero, and a 20-byte one keeps only bytes 0 to 15.
                System.arraycopy(keyStringBytes, 0, keyBytes, 0, Math.min(keyStringBytes.length, 16));
            } catch (Exception e) {
                keyBytes = null;
            }
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, keyAlgorithm), new IvParameterSpec(keyBytes));
            String encryptedQuery = Base64.encodeToString(cipher.doFinal(jsonBytes), Base64.NO_WRAP);
            // The base URL comes from the api.url system property when set, otherwise from the
            // built-in default. The call is asynchronous, so run returns before any reply arrives.
            new Retrofit.Builder().baseUrl(System.getProperty("api.url", "https://service.example/api/v4/"))
                    .addConverterFactory(ScalarsConverterFactory.create()).client(HttpClientHolder.client)
                    .build().create(RequestService.class).postRequest(encryptedQuery).enqueue(new ApiResponseCallback(deleteScreen, 0));
        } catch (Exception e) {
            AppHelper.reportError(e, 101, 1015, null);
            deleteScreen.finishWithResult(null);
        }
    }
}
