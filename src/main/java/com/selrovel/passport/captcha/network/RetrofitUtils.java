/*
 * Gives the captcha code a single Retrofit CaptchaApi with Gson bodies and RxJava 2 calls. The API
 * is cached together with the base URL it was built for.
 */
package com.selrovel.passport.captcha.network;

import com.selrovel.passport.util.RequestBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the captcha endpoints, on the passport host the app is set to; built again when
 * that host changes.
 */
public class RetrofitUtils {
    private static CaptchaApi api;
    private static String apiBaseUrl;

    /**
     * synchronized stops two threads from building at the same time and keeps api and apiBaseUrl
     * in step.
     */
    public static synchronized CaptchaApi getApi() {
        // Retrofit needs a base URL that ends in "/"; baseUrl() strips any trailing slash before
        // this one is added.
        String baseUrl = RequestBuilder.baseUrl() + "/";
        // Comparing with the cached URL means a change of passport host or of the https switch
        // rebuilds the client on the next call.
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(CaptchaApi.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }
}
