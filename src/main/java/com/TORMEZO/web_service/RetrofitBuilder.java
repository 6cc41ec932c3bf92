/*
 * Hands out one shared Retrofit that is built lazily and rebuilt whenever the base URL setting
 * changes. It parses replies with Gson and posts callbacks to the main looper.
 */
package com.TORMEZO.web_service;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder {
    /** The server's address is a setting; unset, it is this machine. */
    public static final String BASE_URL_PROPERTY = "tormezo.baseUrl";
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofitInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
        // Checking against the setting means a new address, such as each test server's free port,
        // yields a fresh instance on the next call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
