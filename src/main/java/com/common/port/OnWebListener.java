/*
 * Callback pair that reports when a page finishes loading and when a page title is received.
 */
package com.common.port;

import com.tencent.smtt.sdk.WebView;

public interface OnWebListener {
    void onWebPageComplete(WebView webView, String url);

    void setReceivedTitle(WebView webView, String title);
}
