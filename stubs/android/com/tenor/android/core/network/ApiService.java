/*
 * Stand-in for the GIF provider's Android client (Tenor Android Core, not on any registry),
 * written for this project. Builder holds the API key and builds a Retrofit service (Gson
 * converter) against the base URL from the system property "tenor.base_url", read at the first request.
 */
package com.tenor.android.core.network;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {
    static final String BASE_URL_PROPERTY = "tenor.base_url";
    static final String DEFAULT_BASE_URL = "https://gif-api.example/v1/";

    private ApiService() {
    }

    public interface IBuilder<T> {
        IBuilder<T> apiKey(String apiKey);

        String getApiKey();

        T build();
    }

    public static class Builder<T> implements IBuilder<T> {
        private final Class<T> serviceClass;
        private String apiKey;

        public Builder(Context context, Class<T> serviceClass) {
            if (context == null || serviceClass == null) {
                throw new IllegalArgumentException("context and service class must not be null");
            }
            this.serviceClass = serviceClass;
        }

        @Override
        public Builder<T> apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        @Override
        public String getApiKey() {
            return apiKey;
        }

        /**
         * The base URL is read at the first request rather than here, since a host may set the
         * property after the application (which builds the client at its start) has started.
         */
        @Override
        public T build() {
            Object[] service = new Object[1];
            return serviceClass.cast(Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass},
                    (proxy, method, args) -> {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        synchronized (service) {
                            if (service[0] == null) {
                                service[0] = create();
                            }
                        }
                        try {
                            return method.invoke(service[0], args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }));
        }

        private T create() {
            String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(serviceClass);
        }
    }
}
