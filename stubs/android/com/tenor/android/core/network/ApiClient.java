/*
 * Stand-in for the GIF provider's Android client (Tenor Android Core, not on any registry),
 * written for this project. init builds the service once, at application start; getInstance and
 * getApiKey hand it and the key to the GIF picker.
 */
package com.tenor.android.core.network;

import android.content.Context;

public class ApiClient {
    private static volatile IApiClient instance;
    private static volatile String apiKey;

    private ApiClient() {
    }

    public static synchronized void init(Context context, ApiService.IBuilder<IApiClient> builder) {
        if (context == null || builder == null) {
            throw new IllegalArgumentException("context and builder must not be null");
        }
        apiKey = builder.getApiKey();
        instance = builder.build();
    }

    public static IApiClient getInstance() {
        IApiClient client = instance;
        if (client == null) {
            throw new IllegalStateException("ApiClient.init(Context, IBuilder) has not been called");
        }
        return client;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
