/*
 * Registers OssImageUrlLoader for String models; prepend puts it ahead of Glide's built-in String
 * loaders, so it is asked first whether it can handle each String.
 */
package com.selrovel.core.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

@GlideModule
public class CoreLibraryGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   Registry registry) {
        // 用来加载自定义的url
        registry.prepend(String.class, InputStream.class, new OssImageUrlLoader.Factory());
    }
}
