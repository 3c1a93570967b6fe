/*
 * Wraps a long-click listener set on a WebView and forwards each long click to it. The global flag
 * is read on every call, so changing it takes effect without registering the listener again.
 */
package com.uc.webview.export;

import android.view.View;

import com.uc.webview.export.internal.utility.GlobalSettings;

final class WebViewLongClickListener implements View.OnLongClickListener {
    public final View.OnLongClickListener originalListener;
    public final WebView webView;
    /**
     * Starts equal to originalListener but stays mutable; while it is null, long clicks return
     * false and are treated as not consumed.
     */
    public View.OnLongClickListener listener;

    public WebViewLongClickListener(WebView webView, View.OnLongClickListener originalListener) {
        this.webView = webView;
        this.originalListener = originalListener;
        this.listener = originalListener;
    }

    // With standardization enabled the WebView itself is reported as the source view
    @Override
    public final boolean onLongClick(View view) {
        if (this.listener != null) {
            return GlobalSettings.getInstance().getBooleanValue("enable_webview_listener_standardization") ? this.listener.onLongClick(this.webView) : this.listener.onLongClick(view);
        } else {
            return false;
        }
    }
}
