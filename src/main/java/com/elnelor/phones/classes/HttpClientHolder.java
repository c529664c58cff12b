/*
 * Builds the OkHttp client that is shared through a static field and used by Retrofit in
 * AlertReceiver. GlobalApplication.onCreate calls initClient, and client stays null until then.
 */
package com.elnelor.phones.classes;

import android.os.Build;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class HttpClientHolder {
    public static OkHttpClient client;
    public static void initClient(){
        OkHttpClient.Builder clientBuilder;
        // API 22 and later get 45-second timeouts and a NetworkInterceptor, while older versions
        // get 27-second timeouts and no interceptor.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP_MR1){
            clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(45, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(45, TimeUnit.SECONDS);
            clientBuilder.readTimeout(45, TimeUnit.SECONDS);
            // Passing null turns off the response cache, so every call goes to the network.
            clientBuilder.cache(null) ;
            clientBuilder.addNetworkInterceptor(new NetworkInterceptor());
            client = clientBuilder.build();
        }else{
            try {
                clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(27, TimeUnit.SECONDS);
                clientBuilder.writeTimeout(27, TimeUnit.SECONDS);
                clientBuilder.readTimeout(27, TimeUnit.SECONDS);
                clientBuilder.cache(null);
                client = clientBuilder.build();
            } catch (Exception e) {
                // Rethrown unchecked, so the caller's catch, the one in onCreate, receives it.
                throw new RuntimeException(e);
            }
        }
    }
}
