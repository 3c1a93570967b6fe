/*
 * Holds a lazily created process-wide instance and clears every stored WebView cookie, session
 * ones included, through CookieManager.
 */
package com.common.bridge.util;

import android.content.Context;
import android.webkit.CookieManager;

import com.common.bridge.widget.CommonWebView;

public class WebViewUtils {
    public static volatile WebViewUtils instance;
    public CommonWebView webView;
    public boolean cookieSyncEnabled = true;

    /**
     * Double-checked locking: the volatile field lets other threads see the instance only once it
     * is fully built.
     */
    public static WebViewUtils getInstance() {
        if (instance == null) {
            synchronized (WebViewUtils.class) {
                if (instance == null) {
                    instance = new WebViewUtils();
                }
            }
        }
        return instance;
    }

    public void initialize(Context context) {
    }

    public void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
