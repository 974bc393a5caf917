package com.raldalia.danceapp.Webservice;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's address and the Retrofit client of its API. BASE_URL is a setting: it defaults to
 * the system property "danceapp.base_url", else to a server on this machine, and may be changed
 * before the next call.
 */
public class BaseURL {
    public static String BASE_URL = System.getProperty("danceapp.base_url", "http://127.0.0.1:8765/api/");

    private static Retrofit retrofit;

    public static VideoAPI getVideoAPI() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            // Callbacks run on the main thread, as they do on a device.
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
        }
        return retrofit.create(VideoAPI.class);
    }
}
