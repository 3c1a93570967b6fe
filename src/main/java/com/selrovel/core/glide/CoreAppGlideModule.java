/*
 * Configures the app-wide Glide instance: where the disk cache lives, skipping the manifest module
 * scan, and loading GlideUrl models over an OkHttp client whose TLS setup comes from
 * SSLSocketManager.
 */
package com.selrovel.core.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide配置
 */
@GlideModule
@Excludes({OkHttpLibraryGlideModule.class})
public class CoreAppGlideModule extends AppGlideModule {

    // ExternalPreferredCacheDiskCacheFactory puts the disk cache in external cache storage when
    // that is available, and in internal cache otherwise.
    @Override
    public void applyOptions(@NonNull Context context, GlideBuilder builder) {
        // 将磁盘缓存指向外部存储
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context));
    }

    // Returning false stops Glide from reading modules declared in AndroidManifest metadata;
    // modules marked with @GlideModule are still found.
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    // Because of @Excludes, OkHttpLibraryGlideModule registers nothing, and replace leaves this
    // factory as the only GlideUrl-to-InputStream loader; its client is built once, when the
    // components are registered.
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // 使用okHttp
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(new OkHttpClient.Builder()
                        // https适配
                        .sslSocketFactory(SSLSocketManager.createSocketFactory(), SSLSocketManager.createTrustManager())
                        .hostnameVerifier(SSLSocketManager.createHostnameVerifier())
                        .build()));
    }
}
