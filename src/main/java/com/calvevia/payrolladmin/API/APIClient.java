package com.calvevia.payrolladmin.API;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients for the payroll server. Both take their base URL from the system
 * property "payroll.server.url" (this machine's loopback by default), share one HTTP client, and
 * deliver their callbacks on the main thread, as Retrofit does on a phone.
 */
public class APIClient {

    public static final String BASE_URL_PROPERTY = "payroll.server.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(HTTP_CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static Retrofit getClientUpdate() {
        return getClient();
    }
}
