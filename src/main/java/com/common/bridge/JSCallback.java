/*
 * Stores an integer-keyed JSWrapper through recordParams and later, in callback, removes that
 * entry and invokes its named JavaScript function in the WebView with the result. getParams also
 * removes the entry, so each record is used at most once. Callback names must match a
 * dotted-identifier pattern. The JSON text is escaped into a JavaScript string literal and posted
 * to the view to load.
 */
package com.common.bridge;

import android.text.TextUtils;

import com.common.bridge.widget.CommonWebView;
import com.common.bridge.bean.JSWrapper;
import com.selrovel.core.utils.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Js调用原生后回调管理器
 */
public final class JSCallback implements Serializable {
    private static final long serialVersionUID = -415618058441243590L;

    /**
     * js回调方法名: 标识符或以点分隔的标识符路径
     */
    private static final Pattern CALLBACK_NAME =
            Pattern.compile("^[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*$");

    private CommonWebView webview;
    /**
     * Created lazily by the first recordParams call, and every access to it is synchronized.
     */
    private HashMap<Integer, JSWrapper> mParams;

    public JSCallback(CommonWebView webview) {
        this.webview = webview;
    }

    /**
     * 回调js方法
     *
     * @param id     接口hashcode
     * @param result 回调的结果
     */
    public synchronized void callback(int id, String result) {
        if (mParams == null) return;
        // Removing the entry makes a second callback with the same id do nothing.
        JSWrapper param = mParams.remove(id);
        if (param != null && !TextUtils.isEmpty(param.getCallback())) {
            exeJSONString(result, param.getCallback());
        }
    }

    /**
     * 在WebView中执行js回调方法
     *
     * @param json     数据
     * @param callback js回调方法名
     */
    public void exeJSONString(String json, String callback) {
        // A name like "app.onResult" passes, while null or "alert(1)" is silently dropped.
        if (callback == null || !CALLBACK_NAME.matcher(callback).matches()) return;
        try {
            // 转义后作为字符串参数传给js方法
            String script = "javascript:" + callback + "(\"" + StringEscapeUtils.escapeEcmaScript(json) + "\");";
            // View.post runs loadUrl on the UI thread, so callers may be on any thread.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    webview.loadUrl(script);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exeJs(Object json, String callback) {
        try {
            // Serialization failures are printed rather than thrown.
            exeJSONString(JsonUtils.toJson(json), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取并移除JSWrapper
     *
     * @param hash 接口hashcode
     * @return 记录的JSWrapper, 不存在时为null
     */
    public synchronized JSWrapper getParams(int hash) {
        if (mParams == null) return null;
        return mParams.remove(hash);
    }

    /**
     * 记录callback和params
     */
    public synchronized void recordParams(int hash, JSWrapper params) {
        if (mParams == null) mParams = new HashMap<>();
        mParams.put(hash, params);
    }
}
