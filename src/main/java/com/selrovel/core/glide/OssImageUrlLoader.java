/*
 * Glide model loader that turns an image URL string into a request URL with an x-oss-process query
 * parameter sized for the target, then leaves fetching the stream to a wrapped GlideUrl loader.
 * getUrl merges any processing value already in the URL with an auto-orient step and a resize
 * step, and the original_pic parameter turns resizing off.
 */
package com.selrovel.core.glide;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;
import java.util.List;
import java.util.Set;

public class OssImageUrlLoader extends BaseGlideUrlLoader<String> {
    public static final String OSS_PROCESS_KEY = "x-oss-process";
    public static final String ORIGINAL_PIC_KEY = "original_pic";

    /**
     * Each build wraps whatever GlideUrl-to-InputStream loader the registry supplies; the factory
     * holds nothing, so teardown has nothing to release.
     */
    public static class Factory implements ModelLoaderFactory<String, InputStream> {
        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OssImageUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    public OssImageUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    /**
     * The optional model cache lets the base loader reuse the GlideUrl built for a given string
     * and size.
     */
    public OssImageUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, @Nullable ModelCache<String, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    public boolean handles(@NonNull String model) {
        return false;
    }

    @Override
    public String getUrl(String model, int width, int height, Options options) {
        // Null or empty models come back unchanged without parsing.
        if (TextUtils.isEmpty(model)) {
            return model;
        }
        try {
            Uri uri = Uri.parse(model);
            String ossProcess = null;
            boolean isOriginalPic = false;
            Uri.Builder uriBuilder = uri.buildUpon();

            Set<String> keys = uri.getQueryParameterNames();
            if (keys != null) {
                isOriginalPic = keys.contains(ORIGINAL_PIC_KEY);
                // The query is rebuilt only when the processing key is present: every other key is
                // appended back with all its values in the order read, so the processing value can
                // be added again at the end.
                if (keys.contains(OSS_PROCESS_KEY)) {
                    ossProcess = uri.getQueryParameter(OSS_PROCESS_KEY);
                    uriBuilder.clearQuery();
                    for (String key : keys) {
                        if (!OSS_PROCESS_KEY.equals(key)) {
                            List<String> values = uri.getQueryParameters(key);
                            if (values != null) {
                                for (String value : values) {
                                    uriBuilder.appendQueryParameter(key, value);
                                }
                            }
                        }
                    }
                }
            }

            // A width or height of zero or less adds nothing; with width 200 and height 0 the
            // result is /resize,w_200,m_mfit.
            String resize = null;
            // 有宽高且不是原图采用裁剪
            if ((width > 0 || height > 0) && !isOriginalPic) {
                StringBuilder sb = new StringBuilder("/resize");
                if (width > 0) {
                    sb.append(",w_").append(width);
                }
                if (height > 0) {
                    sb.append(",h_").append(height);
                }
                sb.append(",m_mfit");
                resize = sb.toString();
            }

            StringBuilder processBuilder = null;
            if (!TextUtils.isEmpty(ossProcess)) {
                processBuilder = new StringBuilder(ossProcess);
                // Index 5 is just past the leading image, so image/format,webp becomes
                // image/auto-orient,1/format,webp; values already holding /auto-orient, or not
                // starting with image, are kept, and any resize is appended after.
                if (!ossProcess.contains("/auto-orient") && ossProcess.startsWith("image")) {
                    processBuilder.insert(5, "/auto-orient,1");
                }
                if (!TextUtils.isEmpty(resize)) {
                    processBuilder.append(resize);
                }
            } else if (!TextUtils.isEmpty(resize)) {
                // A resize alone starts a new value such as image/resize,w_200,m_mfit; with
                // neither a resize nor a processing key, the URL is rebuilt with its query as it
                // was.
                processBuilder = new StringBuilder("image");
                processBuilder.append(resize);
            }
            if (processBuilder != null) {
                uriBuilder.appendQueryParameter(OSS_PROCESS_KEY, processBuilder.toString());
            }
            // model is reassigned only after the whole URL has been built.
            model = uriBuilder.build().toString();
        } catch (Exception ignored) {
        }
        // Any exception while parsing or rebuilding, such as getQueryParameterNames rejecting a
        // non-hierarchical URI, leaves the input model to be returned unchanged.
        return model;
    }
}
