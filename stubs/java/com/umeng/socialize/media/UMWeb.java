/*
 * Stands in for com.umeng.socialize.media.UMWeb of the Umeng share SDK (not served): a shared item given by
 * its url.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String mUrl;

    public UMWeb(String url) {
        mUrl = url;
    }

    public String toUrl() {
        return mUrl;
    }
}
