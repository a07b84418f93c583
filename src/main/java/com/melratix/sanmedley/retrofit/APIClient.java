package com.melratix.sanmedley.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client for the company server. Its base URL is the configured site (weburl), or
 * the URL typed on the configuration screen while no weburl is set. The client is cached until
 * ClearRetrofit or a call for another base URL. Callbacks run on the main thread.
 */
public class APIClient {
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    public static Retrofit getClient(Context context) {
        AppConfig.getInstance(context);
        String baseUrl = AppConfig.getWeburl();
        if (baseUrl.isEmpty()) {
            baseUrl = Shared_Preference_Common.getconfig_url(context);
        }
        return getClient(context, baseUrl);
    }

    public static synchronized Retrofit getClient(Context context, String baseUrl) {
        AppConfig.getInstance(context);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (retrofit == null || !retrofit.baseUrl().equals(HttpUrl.get(baseUrl))) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(Get_Ok_Client())
                    .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build();
        }
        return retrofit;
    }

    public static synchronized void ClearRetrofit() {
        retrofit = null;
    }

    public static synchronized OkHttpClient Get_Ok_Client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }
}
