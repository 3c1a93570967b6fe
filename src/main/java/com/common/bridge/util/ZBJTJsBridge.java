/*
 * Every page call arrives through invoke, which answers a code at once and posts the real work to
 * the web view. A NewCustomBridgeImp resolves the api to one of its own single-argument handlers;
 * any other IJSBridge is searched by reflection, and buildArgs fills each parameter from the JSON
 * and the callback name. The current bridge sits in one volatile field, swapped by setNewBridge
 * and read once per call.
 */
package com.common.bridge.util;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.common.bridge.NewCustomBridgeImp;
import com.common.bridge.bean.JSShareBean;
import com.common.bridge.impl.IJSBridge;
import com.common.bridge.widget.CommonWebView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrovel.core.utils.JsonUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 浙报集团通用 JSSDK 的原生入口：页面调用 ZBJTJSBridge.invoke(api, JSON 参数, 回调函数名)，
 * 这里按 api 找到 IJSBridge 的同名方法，把 JSON 解析成该方法的参数对象，在主线程调用；
 * 结果由实现类通过 CommonWebView.callbackToJs 交给回调函数。
 * invoke 的返回值："1" 已受理，"11001" 不支持的 api，"11002" 参数错误。
 */
public class ZBJTJsBridge {

    public static final String PREFIX_JS_METHOD_NAME = "ZBJTJSBridge";

    public static final String CODE_OK = "1";
    public static final String CODE_NOT_SUPPORTED = "11001";
    public static final String CODE_BAD_PARAMS = "11002";

    /**
     * 只有一个字符串参数、且该参数是页面数据而不是回调名的方法
     */
    private static final Set<String> DATA_ARG_APIS = new HashSet<>(Arrays.asList("shareCard", "aiGptSendMessage"));

    /**
     * 原生内部使用、页面不能调用的方法
     */
    private static final Set<String> NATIVE_ONLY = new HashSet<>(Arrays.asList(
            "getName", "getShareDataGenericType", "getRecordParams", "onImageClick"));

    private final CommonWebView mWebView;
    /**
     * volatile because invoke runs on the WebView's JavaScript thread while setNewBridge may run
     * on another; each call reads it once into a local.
     */
    private volatile IJSBridge mBridge;

    public ZBJTJsBridge(CommonWebView webView, IJSBridge bridge) {
        mWebView = webView;
        mBridge = bridge;
    }

    /**
     * 换用另一个实现，页面的对象名不变
     */
    public void setNewBridge(IJSBridge bridge) {
        if (bridge != null) {
            mBridge = bridge;
        }
    }

    @JavascriptInterface
    public String invoke(String api, String json, String callback) {
        final IJSBridge bridge = mBridge;
        // The NATIVE_ONLY check must come first: findMethod searches all public IJSBridge methods,
        // so without it a page could reach those internal ones by name.
        if (bridge == null || TextUtils.isEmpty(api) || NATIVE_ONLY.contains(api)) {
            return CODE_NOT_SUPPORTED;
        }
        if (bridge instanceof NewCustomBridgeImp) {
            // Such a bridge handles only its @BridgeAnnotation methods; their one argument is the
            // page's data, or the callback name when the page sent none.
            final Method handler = ((NewCustomBridgeImp) bridge).findHandler(api);
            if (handler == null) {
                return CODE_NOT_SUPPORTED;
            }
            // With json empty and callback "cb" the handler gets "cb"; with json {"a":1} it gets
            // that JSON and the callback name is not passed.
            final Object[] handlerArgs = {TextUtils.isEmpty(json) ? callback : json};
            // invoke has already answered 1 when the handler runs on the UI thread, so a failure
            // inside it is only printed by call.
            mWebView.post(() -> call(bridge, handler, handlerArgs));
            return CODE_OK;
        }
        final Method method = findMethod(api);
        if (method == null) {
            return CODE_NOT_SUPPORTED;
        }
        final Object[] args;
        // Parsing happens here, before posting, so malformed JSON becomes 11002 for the page
        // instead of a failure on the UI thread.
        try {
            args = buildArgs(bridge, method, json, callback);
        } catch (RuntimeException e) {
            return CODE_BAD_PARAMS;
        }
        mWebView.post(() -> call(bridge, method, args));
        return CODE_OK;
    }

    private static Method findMethod(String api) {
        for (Method method : IJSBridge.class.getMethods()) {
            if (method.getName().equals(api)) {
                return method;
            }
        }
        return null;
    }

    /**
     * 参数按位置填：最后一个 String 是回调名（DATA_ARG_APIS 除外），其余由 JSON 解析
     */
    private static Object[] buildArgs(IJSBridge bridge, Method method, String json, String callback) {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            boolean last = i == types.length - 1;
            // The String checks come before the empty-JSON check, so String parameters get json or
            // callback even when json is empty; for parameters (JSShareBean, String), index 0 is
            // parsed from json and index 1 gets the callback.
            if (type == String.class && last && !DATA_ARG_APIS.contains(method.getName())) {
                args[i] = callback;
            } else if (type == String.class) {
                args[i] = json;
            } else if (TextUtils.isEmpty(json)) {
                args[i] = null;
            } else if (type == JSShareBean.class) {
                // getShareDataGenericType gives the class of the bean's data so it is parsed into
                // that type; when it is null the bean is parsed without it.
                Class<?> dataType = bridge.getShareDataGenericType();
                JSShareBean<?> shareBean = dataType != null
                        ? JsonUtils.parseGenericObject(json, JSShareBean.class, dataType)
                        : JsonUtils.parseObject(json, JSShareBean.class);
                if (shareBean != null && TextUtils.isEmpty(shareBean.getCallback())) {
                    shareBean.setCallback(callback);
                }
                args[i] = shareBean;
            } else if (type == Long.class || type == Integer.class) {
                args[i] = JsonUtils.parseObject(singleValue(json), type);
            } else {
                args[i] = JsonUtils.parseObject(json, type);
            }
        }
        return args;
    }

    /**
     * {"session_id":12} 或 12 都取出 12
     */
    private static JsonElement singleValue(String json) {
        // Malformed text makes parseString throw, which invoke reports as 11002; an object with
        // zero or several keys, or any non-object, is returned as it is.
        JsonElement element = JsonParser.parseString(json);
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.size() == 1) {
                return object.entrySet().iterator().next().getValue();
            }
        }
        return element;
    }

    private static void call(IJSBridge bridge, Method method, Object[] args) {
        try {
            // Exceptions are printed and swallowed, so the page's callback is never called from
            // here when the method fails.
            method.invoke(bridge, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
        }
    }
}
