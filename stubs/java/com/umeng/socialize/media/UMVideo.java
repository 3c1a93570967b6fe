/*
 * Stands in for com.umeng.socialize.media.UMVideo of the Umeng share SDK (not served): a shared item given by
 * its url.
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    private final String mUrl;

    public UMVideo(String url) {
        mUrl = url;
    }

    public String toUrl() {
        return mUrl;
    }
}
