package com.melratix.sanmedley.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttp builders that keep OkHttp's default certificate and host name checks. The configuration
 * check uses the shorter timeouts, since it falls back from https to http when the first try fails.
 */
public class HttpClient {

    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        return builder(120);
    }

    public static OkHttpClient.Builder GetConfigUnsafeOkHttpClient() {
        return builder(30);
    }

    private static OkHttpClient.Builder builder(int timeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
    }
}
