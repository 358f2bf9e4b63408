/*
 * Builds the Retrofit service used for API calls. It combines a lenient Gson converter with an
 * OkHttp client that has a 10 MiB response cache in the app's cache directory and 120-second
 * connect and read timeouts. The Retrofit instance is kept in a static field and built on the
 * first call only, and every call returns a new RetrofitClient implementation from it.
 */
package com.app.weopined.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAPIClient {
    private static final String BASE_URL = "https://app.example/api/";
    private static Retrofit retrofit;
    public static  RetrofitClient getClient(Context context)
    {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(context.getCacheDir(), cacheSize);
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.cache(cache);
        client.connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS);



        // After the first call this branch is skipped, so the context, cache and timeouts from the
        // first call stay in effect.
        if (null == retrofit) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client.build())
                    .build();
        }
        return retrofit.create(RetrofitClient.class);
    }


}
