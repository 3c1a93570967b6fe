/*
 * Wraps a key listener set on a WebView and forwards each key event to it. The global flag is read
 * on every event, so changing it takes effect without registering the listener again.
 */
package com.uc.webview.export;

import android.view.KeyEvent;
import android.view.View;

import com.uc.webview.export.internal.utility.GlobalSettings;

final class WebViewKeyListener implements View.OnKeyListener {
    public final View.OnKeyListener originalListener;
    public final WebView webView;
    /**
     * Starts equal to originalListener but stays mutable, so it can be swapped or cleared; while
     * it is null, every key event returns false, meaning unhandled.
     */
    public View.OnKeyListener listener;

    public WebViewKeyListener(WebView webView, View.OnKeyListener originalListener) {
        this.webView = webView;
        this.originalListener = originalListener;
        this.listener = originalListener;
    }

    // With standardization enabled the WebView itself is reported as the source view
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (this.listener != null) {
            return GlobalSettings.getInstance().getBooleanValue("enable_webview_listener_standardization") ? this.listener.onKey(this.webView, keyCode, keyEvent) : this.listener.onKey(view, keyCode, keyEvent);
        } else {
            return false;
        }
    }
}
