package com.applovin.impl.sdk.nativeAd;

import com.elnelor.phones.ApiResponseCallback;
import com.elnelor.phones.Fragment_1;

import retrofit2.Response;

/** The app's delayed work, which R8 merged into this class. Kind 25 shows a search reply. */
public final class g_2 implements Runnable {
    public final int kind;
    public final ApiResponseCallback callback;
    public final Response response;

    public g_2(int kind, ApiResponseCallback callback, Response response) {
        this.kind = kind;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (kind == 25) ((Fragment_1) callback.target).showNames((String) response.body());
    }
}
