package com.uc.webview.export;

import android.graphics.Bitmap;

import com.uc.webview.export.annotations.Api;

/**
 * A convenience class for accessing fields in an entry in the back/forward list
 * of a WebView.
 */
@Api
public class WebHistoryItem {
    /**
     * Gets the original url for this history item.  This was the url requested
     * which may not match the url of the resulting page due to redirects.
     */
    public String getOriginalUrl() {
        // Every getter dereferences platformItem without a null check, so it must be assigned
        // first.
        return platformItem.getOriginalUrl();
    }
    /**
     * Gets the document title of this history item.
     */
    public String getTitle() {
        return platformItem.getTitle();
    }
    /**
     * Gets the url of this history item.
     */
    public String getUrl() {
        return platformItem.getUrl();
    }
    /**
     * Gets the favicon of this history item.  Can return null if no favicon was
     * loaded.
     */
    public Bitmap getFavicon() {
        return platformItem.getFavicon();
    }
    /**
     * Returns null; cloning is not supported by this base class.
     */
    @Override
    public synchronized WebHistoryItem clone() {
        // Returns null instead of a copy, so callers cannot rely on clone() here.
        return null;
    }
    
    /**
     * This stays null until the creator assigns it.
     */
    public android.webkit.WebHistoryItem platformItem = null;
}
