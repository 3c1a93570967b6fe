package com.selrovel.core.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * GlideOptions
 *
 * The app's {@link RequestOptions}: GlideRequests keeps its default options as this type, and
 * callers chain the inherited option methods on a new instance.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
