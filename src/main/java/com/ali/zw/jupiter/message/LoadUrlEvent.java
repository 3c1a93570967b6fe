package com.ali.zw.jupiter.message;

import com.alibaba.ariver.app.api.Page;

/**
 * Asks the render of currentPage (posted on the EventBus) to load targetUrl.
 */
public class LoadUrlEvent {
    public Page currentPage;
    public String targetUrl;

    public LoadUrlEvent(Page currentPage, String targetUrl) {
        this.currentPage = currentPage;
        this.targetUrl = targetUrl;
    }

    @Override
    public String toString() {
        return "LoadUrlEvent{currentPage=" + currentPage + ", targetUrl='" + targetUrl + "'}";
    }
}
