/*
 * Header map tied to a WebView, prefilled with one marker header set to true.
 */
package com.uc.webview.export;

import java.util.HashMap;

final class WebViewHeaders extends HashMap<String, String> {
    final WebView webView;

    public WebViewHeaders(WebView webView) {
        this.webView = webView;
        this.put("HasNewUCWebView", "true");
    }
}
