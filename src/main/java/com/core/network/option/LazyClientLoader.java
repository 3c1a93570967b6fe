package com.core.network.option;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

/**
 * Supplies the base OkHttp builder; OkHttpClientManager adds its cache and interceptors to it
 * when a client is first needed.
 */
public interface LazyClientLoader {
    @NonNull
    OkHttpClient.Builder newBuilder();
}
