/*
 * Wraps a touch listener set on a WebView and forwards each motion event to it. The global flag is
 * read on every event, so changing it takes effect without registering the listener again.
 */
package com.uc.webview.export;

import android.view.MotionEvent;
import android.view.View;

import com.uc.webview.export.internal.utility.GlobalSettings;

final class WebViewTouchListener implements View.OnTouchListener {
    public final View.OnTouchListener originalListener;
    public final WebView webView;
    /**
     * Starts equal to originalListener but stays mutable, so it can be swapped or cleared; while
     * it is null, every touch returns false, meaning not consumed.
     */
    public View.OnTouchListener listener;

    public WebViewTouchListener(WebView webView, View.OnTouchListener originalListener) {
        this.webView = webView;
        this.originalListener = originalListener;
        this.listener = originalListener;
    }

    // With standardization enabled the WebView itself is reported as the source view
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.listener != null) {
            return GlobalSettings.getInstance().getBooleanValue("enable_webview_listener_standardization") ? this.listener.onTouch(this.webView, motionEvent) : this.listener.onTouch(view, motionEvent);
        } else {
            return false;
        }
    }
}
