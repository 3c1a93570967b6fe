/*
 * Supplies default handling of page-loading events, for a host app to override selectively. Most
 * callbacks do nothing. The ones that act cancel SSL errors and HTTP auth requests and decline
 * form resubmission. The request-based overloads of onReceivedError and shouldOverrideUrlLoading
 * bridge to the older string-based forms, so a subclass overriding only the legacy method still
 * sees those newer calls.
 */
package com.uc.webview.export;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.uc.webview.export.annotations.Api;
import com.uc.webview.export.extension.RenderProcessGoneDetail;

@Api
public class WebViewClient {
    /**
     * These are error codes passed to onReceivedError; all are negative, from -1 for an unknown
     * error down to -15.
     */
    public static final int ERROR_AUTHENTICATION = -4;
    public static final int ERROR_BAD_URL = -12;
    public static final int ERROR_CONNECT = -6;
    public static final int ERROR_FAILED_SSL_HANDSHAKE = -11;
    public static final int ERROR_FILE = -13;
    public static final int ERROR_FILE_NOT_FOUND = -14;
    public static final int ERROR_HOST_LOOKUP = -2;
    public static final int ERROR_IO = -7;
    public static final int ERROR_PROXY_AUTHENTICATION = -5;
    public static final int ERROR_REDIRECT_LOOP = -9;
    public static final int ERROR_TIMEOUT = -8;
    public static final int ERROR_TOO_MANY_REQUESTS = -15;
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_UNSUPPORTED_AUTH_SCHEME = -3;
    public static final int ERROR_UNSUPPORTED_SCHEME = -10;

    public WebViewClient() {
    }

    @Deprecated
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Deprecated
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default cancels, so a page with a certificate error does not load unless a subclass
        // overrides this.
        handler.cancel();
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // The default cancels the request instead of supplying credentials.
        handler.cancel();
    }

    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Sending dontResend declines to repost the form data; a subclass may send resend instead.
        dontResend.sendToTarget();
    }

    public void onLoadResource(WebView view, String url) {
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
    }

    @Deprecated
    public void onRestoreSnapshotFileCompleted() {
    }

    @Deprecated
    public void onUnhandledInputEvent(WebView view, InputEvent event) {
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
    }

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return false;
    }

    /**
     * Returning null supplies no replacement response for the URL.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    // Only main-frame errors are forwarded to the legacy callback
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Sub-resource errors are dropped silently; a subclass wanting them must override this
        // method.
        if (request.isForMainFrame()) {
            // toString is called on the description and URL, so both must be non-null here.
            this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Bridges to the string form, so overriding only the deprecated method still decides
        // request-based navigation.
        return this.shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
    }

    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Returning false reports the render-process loss as not handled.
        return false;
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
    }
}
