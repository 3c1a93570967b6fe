package com.core.network.option.impl;

import com.core.network.option.UrlTransform;

/**
 * Default: the api path is already the full URL.
 */
public class UrlTransformImpl implements UrlTransform {
    @Override
    public String onUrlTransform(String url) {
        return url;
    }
}
