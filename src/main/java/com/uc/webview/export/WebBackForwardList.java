package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

@Api
public class WebBackForwardList {
    /**
     * This stays null until assigned. Every accessor dereferences it without a check.
     */
    public android.webkit.WebBackForwardList platform = null;
    
    /**
     * This base version returns null for every item. getItemAtIndex and getCurrentItem therefore
     * return null even when the platform has an item, unless a subclass overrides this.
     */
    public WebHistoryItem wrapHistoryItem(android.webkit.WebHistoryItem platformItem){
        return null;
    }
    
    /**
     * Gets index of the current item in the list.
     *
     */
    public synchronized int getCurrentIndex() {
        // The lock is on this wrapper only, not on the platform list.
        return platform.getCurrentIndex();
    }
    /**
     * 
     * Gets the history item at the given index,
     * output: null - if there is no item at that index.
     *
     */
    public synchronized WebHistoryItem getItemAtIndex(int index) {
        android.webkit.WebHistoryItem platformItem = platform.getItemAtIndex(index);
        // A missing platform item returns null without calling wrapHistoryItem.
        if(platformItem==null)return null;
        return wrapHistoryItem(platformItem);
    }
    /**
     * Gets the size of the back/forward list.
     *
     */
    public synchronized int getSize() {
        return platform.getSize();
    }
    /**
     * Gets the current item in the list.
     * 
     */
    public synchronized WebHistoryItem getCurrentItem() {
        android.webkit.WebHistoryItem platformItem = platform.getCurrentItem();
        if(platformItem==null)return null;
        return wrapHistoryItem(platformItem);
    }
    /** 
     * Returns null; cloning is not supported by this base class.
     * 
     */
    @Override
    public synchronized WebBackForwardList clone() {
        return null;
    }
}
