/*
 * Assembles the network layer's options for URL rewriting, response parsing, exception handling
 * and client loading into one object. A caller gets a Builder from newBuilder, sets any options it
 * wants, and calls build with a Context. The constructor then copies each option from the builder.
 * Any unset URL, exception or loader option is replaced by a default implementation, but the
 * response parser is copied exactly as given, with no default.
 */
package com.core.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.core.network.option.ExceptionTransform;
import com.core.network.option.LazyClientLoader;
import com.core.network.option.ParseResponse;
import com.core.network.option.UrlTransform;
import com.core.network.option.impl.ExceptionTransformImpl;
import com.core.network.option.impl.LazyClientLoaderImpl;
import com.core.network.option.impl.UrlTransformImpl;

public class ApiConfig {

    /**
     * These fields are public, so code holding the config can replace an option after it is built,
     * and the getters return whatever is stored at that moment.
     */
    public UrlTransform urlTransform;
    public ParseResponse parseResponse;
    public ExceptionTransform exceptionTransform;
    public LazyClientLoader lazyClientLoader;

    /**
     * The tag argument is ignored. build passes null here, and this constructor simply delegates
     * to the two-argument one.
     */
    public ApiConfig(Context context, Builder builder, ApiConfigCtorTag tag) {
        this(context, builder);
    }

    /**
     * Each option is read through the Builder's static accessors, so a null from the builder means
     * the option was never set. The context is used only when the default LazyClientLoaderImpl has
     * to be created.
     */
    public ApiConfig(Context context, Builder builder) {
        if (Builder.getUrlTransform(builder) == null) {
            urlTransform = new UrlTransformImpl();
        } else {
            urlTransform = Builder.getUrlTransform(builder);
        }

        // parseResponse has no fallback, so it stays null when the builder never set it.
        parseResponse = Builder.getParseResponse(builder);

        if (Builder.getExceptionTransform(builder) == null) {
            exceptionTransform = new ExceptionTransformImpl();
        } else {
            exceptionTransform = Builder.getExceptionTransform(builder);
        }

        if (Builder.getLazyClientLoader(builder) == null) {
            lazyClientLoader = new LazyClientLoaderImpl(context);
        } else {
            lazyClientLoader = Builder.getLazyClientLoader(builder);
        }
    }

    /**
     * Passing null selects the tagged Builder constructor, which only calls the no-argument one,
     * so the result is an empty builder with all four options null.
     */
    public static Builder newBuilder() {
        return new Builder(null);
    }

    @NonNull
    public ExceptionTransform getExceptionTransform() {
        return exceptionTransform;
    }

    @NonNull
    public LazyClientLoader getLazyClientLoader() {
        return lazyClientLoader;
    }

    @NonNull
    public ParseResponse getParseResponse() {
        return parseResponse;
    }

    @NonNull
    public UrlTransform getUrlTransform() {
        return urlTransform;
    }

    /**
     * Each setter stores a reference and returns this so that calls can be chained. Setting an
     * option twice keeps the last value, and setting null puts that option back on its default
     * path.
     */
    public static final class Builder {
        public UrlTransform urlTransform;
        public ParseResponse parseResponse;
        public ExceptionTransform exceptionTransform;
        public LazyClientLoader lazyClientLoader;

        public Builder(BuilderCtorTag tag) {
            this();
        }

        public Builder() {}

        /**
         * These static accessors are what the ApiConfig constructor reads, each one returning the
         * builder's field unchanged.
         */
        public static ExceptionTransform getExceptionTransform(Builder builder) {
            return builder.exceptionTransform;
        }

        public static LazyClientLoader getLazyClientLoader(Builder builder) {
            return builder.lazyClientLoader;
        }

        public static ParseResponse getParseResponse(Builder builder) {
            return builder.parseResponse;
        }

        public static UrlTransform getUrlTransform(Builder builder) {
            return builder.urlTransform;
        }

        public Builder setExceptionTransform(ExceptionTransform exceptionTransform) {
            this.exceptionTransform = exceptionTransform;
            return this;
        }

        public Builder setLazyClientLoader(LazyClientLoader lazyClientLoader) {
            this.lazyClientLoader = lazyClientLoader;
            return this;
        }

        public Builder setParseResponse(ParseResponse parseResponse) {
            this.parseResponse = parseResponse;
            return this;
        }

        public Builder setUrlTransform(UrlTransform urlTransform) {
            this.urlTransform = urlTransform;
            return this;
        }

        /**
         * The constructor copies the references at build time, so a setter called on this builder
         * afterwards does not change a config that was already built.
         */
        public ApiConfig build(Context context) {
            return new ApiConfig(context, this, null);
        }
    }
}
