/*
 * Single-method contract that passes a WebView and a URL string to the implementer.
 */
package cn.com.jalvimex.biz.core.web;

import com.tencent.smtt.sdk.WebView;

public interface LinkStackPush {
    void linkStackPush(WebView view, String url);
}
