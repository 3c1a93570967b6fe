package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.selrovel.core.glide.CoreAppGlideModule;
import com.selrovel.core.glide.CoreLibraryGlideModule;

import java.util.HashSet;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's {@code @GlideModule}s (the processor is
 * not part of this build): Glide finds this class by name, applies CoreAppGlideModule and
 * CoreLibraryGlideModule (OkHttpLibraryGlideModule is excluded by CoreAppGlideModule) and builds
 * every request manager as a {@link com.selrovel.core.glide.GlideRequests}, which GlideApp casts to.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CoreAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CoreAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        new CoreLibraryGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        Set<Class<?>> excludedClasses = new HashSet<Class<?>>();
        excludedClasses.add(OkHttpLibraryGlideModule.class);
        return excludedClasses;
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
