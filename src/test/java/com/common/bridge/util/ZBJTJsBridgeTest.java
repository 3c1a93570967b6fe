package com.common.bridge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.common.bridge.bean.ZBJTGetAppInfoBean;
import com.common.bridge.bean.ZBJTGetAppInfoRspBean;
import com.common.bridge.bean.ZBJTReturnBean;
import com.common.bridge.impl.IJSBridge;
import com.common.bridge.widget.CommonWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A page's call ZBJTJSBridge.invoke("getAppInfo", json, callbackName) reaches the web view's bridge
 * implementation with the JSON read into the method's bean, on the main thread, and the answer the
 * implementation hands to CommonWebView.callbackToJs runs the page's callback with it. An unknown api is
 * refused with 11001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZBJTJsBridgeTest {

    @Test
    public void pageCallIsAnsweredThroughItsCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebView webView = new CommonWebView(activity);
        activity.setContentView(webView);

        AtomicReference<ZBJTGetAppInfoBean> asked = new AtomicReference<>();
        IJSBridge bridge = (IJSBridge) Proxy.newProxyInstance(IJSBridge.class.getClassLoader(),
                new Class<?>[]{IJSBridge.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getName":
                            return ZBJTJsBridge.PREFIX_JS_METHOD_NAME;
                        case "getAppInfo":
                            asked.set((ZBJTGetAppInfoBean) args[0]);
                            ZBJTGetAppInfoRspBean data = new ZBJTGetAppInfoRspBean();
                            data.setSystem("Android");
                            ZBJTReturnBean<ZBJTGetAppInfoRspBean> answer = new ZBJTReturnBean<>();
                            answer.setCode("1");
                            answer.setData(data);
                            webView.callbackToJs((String) args[1], answer);
                            return null;
                        default:
                            return null;
                    }
                });
        webView.setJSBridge(bridge);

        ZBJTJsBridge page = (ZBJTJsBridge) shadowOf(webView).getJavascriptInterface(ZBJTJsBridge.PREFIX_JS_METHOD_NAME);
        assertNotNull(page);
        assertEquals("1", page.invoke("getAppInfo", "{\"uuid\":\"1\"}", "onAppInfo"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(asked.get());
        assertEquals("1", asked.get().getUuid());
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("onAppInfo(JSON.stringify("));
        assertTrue(script, script.contains("\"code\":\"1\"") && script.contains("\"system\":\"Android\""));

        assertEquals("11001", page.invoke("noSuchApi", "{}", "cb"));
    }
}
