/*
 * Retrofit interface for a single POST to AllRequest, relative to the base URL, that sends and
 * returns a raw String.
 */
package com.elnelor.phones.classes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RequestService {
    @Headers("Content-Type: application/json")
    @POST("AllRequest")
    Call<String> postRequest(@Body String data);
}
