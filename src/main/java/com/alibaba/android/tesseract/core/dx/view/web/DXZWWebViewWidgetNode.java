/*
 * Declares a DinamicX widget node that shows a web page. String and double attributes arrive by
 * long key and are stored in fields. The view is built as a TesseractWebView wired to a
 * TesseractWebClient, with JavaScript, DOM storage and a custom user agent turned on. Rendering
 * loads the stored HTML if there is any, otherwise the stored URL. Cloning copies the three
 * fields, and both build methods return a fresh empty node for the framework to fill.
 */
package com.alibaba.android.tesseract.core.dx.view.web;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWWebViewWidgetNode extends DXWidgetNode {

    /**
     * Keys compared against the long key passed to the attribute setters and to
     * getDefaultValueForDoubleAttr below.
     */
    public static final long DXZWWEBVIEW_ASPECTRATIO = 7594222789952419722L;
    public static final long DXZWWEBVIEW_HTML = 34732018249L;
    public static final long DXZWWEBVIEW_URL = 528128262L;
    public static final long DXZWWEBVIEW_ZWWEBVIEW = -1188902355284709517L;
    /**
     * -1 marks an aspect ratio that has not been set; the same value is returned as this
     * attribute's default.
     */
    private double aspectRatio = -1;

    private String html;
    private String url;

    /**
     * Returns a new, empty node; attribute values reach it later through the setters or through
     * onClone.
     */
    @Override
    public DXWidgetNode build(Object token) {
        return new DXZWWebViewWidgetNode();
    }

    @Override
    public double getDefaultValueForDoubleAttr(long attrName) {
        if (attrName == DXZWWEBVIEW_ASPECTRATIO) {
            return -1;
        } else {
            return super.getDefaultValueForDoubleAttr(attrName);
        }
    }

    @Override
    public void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    public void onClone(DXWidgetNode oldWidgetNode, boolean isClone) {
        // Only a node of this same type is copied. For any other node, or null, the method returns
        // before super.onClone runs, so inherited state is not copied either.
        if (oldWidgetNode == null || !(oldWidgetNode instanceof DXZWWebViewWidgetNode)) {
            return;
        }
        super.onClone(oldWidgetNode, isClone);
        DXZWWebViewWidgetNode oldChild = (DXZWWebViewWidgetNode) oldWidgetNode;
        this.aspectRatio = oldChild.aspectRatio;
        this.html = oldChild.html;
        this.url = oldChild.url;
    }

    @Override
    public View onCreateView(Context context) {
        // The client is set before any load because TesseractWebView keeps the TesseractWebClient
        // passed here and uses it in loadUrl to write cookies.
        TesseractWebView webView = new TesseractWebView(context);
        webView.setWebViewClient(new TesseractWebClient());
        webView.setWebChromeClient(new WebChromeClient());
        // A failure while applying settings is only printed. The view is still returned, with the
        // settings applied before the failure.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setUserAgentString("000001@ZLB_android_" + PackageInfoUtil.getVersionName());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return webView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRenderView(Context context, View view) {
        // Skips rendering for a null context or a view that is not a WebView.
        if (context == null || !(view instanceof WebView)) {
            return;
        }

        // Inline HTML wins over the URL, and with both empty nothing is loaded. HTML loads with a
        // null base URL, while a URL goes through TesseractWebView.loadUrl, which adds cookies
        // first.
        if (!TextUtils.isEmpty(html)) {
            ((WebView) view).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            ((WebView) view).loadUrl(url);
        }
    }

    @Override
    public void onSetDoubleAttribute(long key, double value) {
        if (key == DXZWWEBVIEW_ASPECTRATIO) {
            this.aspectRatio = value;
        } else {
            super.onSetDoubleAttribute(key, value);
        }

    }

    @Override
    public void onSetStringAttribute(long key, String value) {
        // Keys not handled here go to the superclass so common attributes still apply.
        if (key == DXZWWEBVIEW_HTML) {
            this.html = value;
        } else if (key == DXZWWEBVIEW_URL) {
            this.url = value;
        } else {
            super.onSetStringAttribute(key, value);
        }
    }

    public class ZWWebviewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object token) {
            return new DXZWWebViewWidgetNode();
        }
    }
}
