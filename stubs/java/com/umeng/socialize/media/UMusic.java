/*
 * Stands in for com.umeng.socialize.media.UMusic of the Umeng share SDK (not served): a shared item given by
 * its url.
 */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    private final String mUrl;

    public UMusic(String url) {
        mUrl = url;
    }

    private String mTargetUrl;

    public void setmTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }

    public String getmTargetUrl() {
        return mTargetUrl;
    }

    public String toUrl() {
        return mUrl;
    }
}
