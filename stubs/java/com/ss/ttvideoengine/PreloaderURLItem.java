// Stand-in for the Volcengine TTVideoEngine SDK's preload task item (not served by any Maven registry).
package com.ss.ttvideoengine;

public class PreloaderURLItem {
    public final String key;
    public final String videoId;
    public final long preloadSize;
    public final String[] urls;

    public PreloaderURLItem(String key, String videoId, long preloadSize, String[] urls) {
        this.key = key;
        this.videoId = videoId;
        this.preloadSize = preloadSize;
        this.urls = urls;
    }
}
