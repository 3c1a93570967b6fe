package com.core.network.option;

/**
 * Turns the api path a task names into the URL that is requested.
 */
public interface UrlTransform {
    String onUrlTransform(String url);
}
