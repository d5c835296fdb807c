/*
 * Lazily builds one OkHttpClient and one Gson for the whole app. The client's interceptor copies
 * WApp's current header map onto every outgoing request, so all callers share the same timeouts,
 * connection pool and headers.
 */
package org.wb.frame.config;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.wb.frame.WApp;

/**
 * The shared HTTP client (every request carries WApp's headers) and the shared Gson.
 */
public class NetConfig {
    private static NetConfig instance;
    private final OkHttpClient client;
    private final Gson gson = new Gson();

    private NetConfig() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // The header map is read from WApp on every request, not once at build
                        // time, so a change to that map applies from the next call without
                        // rebuilding the client.
                        Request.Builder builder = chain.request().newBuilder();
                        Map<String, String> headers = WApp.getInstance().getHttpHeaders();
                        if (headers != null)
                            for (Map.Entry<String, String> e : headers.entrySet())
                                if (e.getKey() != null && e.getValue() != null)
                                    builder.header(e.getKey(), e.getValue());
                        return chain.proceed(builder.build());
                    }
                })
                .build();
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each build a client.
     */
    public static synchronized NetConfig getInstance() {
        if (instance == null)
            instance = new NetConfig();
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Gson getGson() {
        return gson;
    }
}
