/*
 * Each call builds a new Retrofit with Gson conversion, and enqueued callbacks run on the main
 * thread. api.url must be set and end in a slash before the first call, or the builder throws.
 */
package com.dorvalia.cinevisionv8.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app server, whose base URL is the system property "api.url".
 */
public class apiClient {
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
