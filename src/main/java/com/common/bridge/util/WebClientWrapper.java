/*
 * Forwards WebView page events to an optional WebStrategy, and keeps the finish event from
 * reaching the strategy when the main document failed to load. The receivedError flag ties three
 * callbacks together: onPageStarted clears it, a main-frame onReceivedError sets it, and
 * onPageFinished reads it and clears it once progress reaches 100. Links with a tel, sms or mailto
 * scheme are handed to the system as view intents. Other links are offered to the strategy's two
 * hooks before default handling.
 */
package com.common.bridge.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.bridge.impl.WebStrategy;

public class WebClientWrapper extends WebViewClient {
    public WebStrategy strategy;
    /**
     * Set only by a main-frame error; while true, onPageFinished withholds the finish event from
     * the strategy.
     */
    public boolean receivedError;

    public void setStrategy(WebStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        if (strategy != null) {
            strategy.onPageCommitVisible(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // onPageFinished can fire before progress reaches 100, so only the call at 100 reports the
        // page and resets the flag for the next load.
        if (view != null && view.getProgress() == 100) {
            if (strategy != null && !receivedError) {
                strategy.onPageFinished(url);
            }
            receivedError = false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Cleared before the strategy hears of the start, so a retry after a failed load can
        // report its own finish.
        receivedError = false;
        if (strategy != null) {
            strategy.onPageStarted(url, favicon);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        try {
            // Failures of subresources such as images or scripts are ignored; only the main
            // document marks the page as failed.
            if (request.isForMainFrame()) {
                receivedError = true;
                if (strategy != null) {
                    // A null error is reported as code -1 with a null description.
                    strategy.onReceivedError(
                            error == null ? -1 : error.getErrorCode(),
                            error == null || error.getDescription() == null ?
                            null : error.getDescription().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error cancels the request, so such pages do not load and the strategy
        // is not told.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (TextUtils.equals(scheme, "tel") ||
                    TextUtils.equals(scheme, "sms") ||
                    TextUtils.equals(scheme, "mailto")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ViewParent parent = view.getParent();
                    // The parent's context is used when there is a ViewGroup parent, otherwise the
                    // WebView's own.
                    Context context = parent instanceof ViewGroup
                            ? ((ViewGroup) parent).getContext()
                            : view.getContext();
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns true even if starting the activity threw, so the WebView never tries to
                // load these schemes itself.
                return true;
            }
            // The hooks are tried in order, and the first one that returns true consumes the
            // navigation.
            if (strategy != null && strategy.shouldNavToThirdApp(url)) {
                return true;
            } else if (strategy != null && strategy.shouldOverrideUrlLoading(url)) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
