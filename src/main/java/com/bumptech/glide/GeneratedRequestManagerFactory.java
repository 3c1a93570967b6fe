/*
 * Glide asks this factory for each new request manager, and build wraps its four arguments in a
 * GlideRequests, so every manager the retriever hands out is that subclass.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.selrovel.core.glide.GlideRequests;

/**
 * What Glide's annotation processor writes beside GeneratedAppGlideModuleImpl: request managers
 * are {@link GlideRequests}.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // The arguments are passed in the same order the method receives them.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
