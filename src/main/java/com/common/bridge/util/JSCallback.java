/*
 * Sends a string, or an object serialized to JSON, to a named JavaScript function in a
 * CommonWebView by loading a javascript: URL, and keeps a lazily created map from int keys to
 * JSWrapper objects. invokeWithJson serializes and delegates to invokeJs, which escapes the text
 * and posts the load to the view.
 */
package com.common.bridge.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.common.bridge.bean.JSWrapper;
import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.utils.JsonUtils;

import java.util.HashMap;

import org.apache.commons.text.StringEscapeUtils;

public class JSCallback {

    private CommonWebView webView;

    /**
     * Stays null until the first putWrapper; both map methods are synchronized on this instance,
     * so access to it is guarded by that lock.
     */
    private HashMap<Integer, JSWrapper> wrappers;

    public JSCallback(CommonWebView webView) {
        this.webView = webView;
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 以转义后的字符串为参数调用页面中的 js 方法
     */
    public void invokeJs(String value, String bridgeName) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(bridgeName)) {
            return;
        }
        try {
            // Escaping for ECMAScript keeps quotes and backslashes in value from closing the
            // string literal, e.g. value a"b with bridgeName cb yields javascript:cb("a\"b").
            final String url = "javascript:" + bridgeName + "(\"" + StringEscapeUtils.escapeEcmaScript(value) + "\")";
            // Posting defers loadUrl to the view's message queue, so it runs on the thread that
            // owns the WebView whatever thread calls invokeJs.
            webView.post(() -> loadUrl(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeWithJson(Object value, String bridgeName) {
        if (value == null || TextUtils.isEmpty(bridgeName)) {
            return;
        }
        try {
            invokeJs(JsonUtils.toJson(value), bridgeName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    public synchronized JSWrapper removeWrapper(int hashCode) {
        // Returns null both when nothing was ever stored and when the key is absent.
        if (wrappers == null) {
            return null;
        }
        return wrappers.remove(hashCode);
    }

    public synchronized void putWrapper(int hashCode, JSWrapper wrapper) {
        if (wrappers == null) {
            wrappers = new HashMap<>();
        }
        wrappers.put(hashCode, wrapper);
    }
}
