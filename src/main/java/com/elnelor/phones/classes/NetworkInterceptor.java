package com.elnelor.phones.classes;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the device's own http agent, which SplashScreen reads into httpAgent, as the User-Agent. */
public final class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Until httpAgent is set, OkHttp's default User-Agent is sent; header() replaces any
        // existing value.
        if (GlobalApplication.httpAgent != null) {
            request = request.newBuilder().header("User-Agent", GlobalApplication.httpAgent).build();
        }
        return chain.proceed(request);
    }
}
