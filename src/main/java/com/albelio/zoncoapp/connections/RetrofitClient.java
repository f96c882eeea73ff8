/*
 * Builds one Retrofit with a Gson converter and keeps the myapi proxy it creates, handed out
 * through a lazily made singleton.
 */
package com.albelio.zoncoapp.connections;

import com.albelio.zoncoapp.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app, built on first use against Constants.BASE_URL.
 */
public class RetrofitClient {

    private static RetrofitClient instance;
    private final myapi api;

    private RetrofitClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Constants.BASE_URL was read once above, so later changes to it do not reach this proxy.
        api = retrofit.create(myapi.class);
    }

    /**
     * Synchronized so two threads racing on the first call still build a single client.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public myapi getApi() {
        return api;
    }
}
