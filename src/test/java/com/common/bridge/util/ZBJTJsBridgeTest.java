package com.common.bridge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.web.TMJSBridge;

import com.common.bridge.widget.CommonWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A page's call ZBJTJSBridge.invoke("getAppInfo", json, callbackName) reaches the app's own bridge,
 * TMJSBridge.getAppInfo, on the main thread, and its answer runs the page's callback with the app
 * name and system. An unknown api is refused with 11001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZBJTJsBridgeTest {

    @Test
    public void pageCallIsAnsweredThroughItsCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebView webView = new CommonWebView(activity);
        activity.setContentView(webView);
        TMJSBridge bridge = new TMJSBridge(webView);
        assertEquals(ZBJTJsBridge.PREFIX_JS_METHOD_NAME, bridge.getName());
        webView.setJSBridge(bridge);

        ZBJTJsBridge page = (ZBJTJsBridge) shadowOf(webView).getJavascriptInterface(ZBJTJsBridge.PREFIX_JS_METHOD_NAME);
        assertNotNull(page);
        assertEquals("1", page.invoke("getAppInfo", "{\"uuid\":\"0\"}", "onAppInfo"));
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull(script);
        assertTrue(script, script.startsWith("onAppInfo(JSON.stringify("));
        assertTrue(script, script.contains("\"code\":\"1\"") && script.contains("\"system\":\"Android\"")
                && script.contains("\"app\":\"zjolapp\""));

        assertEquals("11001", page.invoke("noSuchApi", "{}", "cb"));
    }

    /**
     * listenAppEvent registers the page's events less those it names in unevent: a page that listens to the network
     * and not to shares is told of a network change.
     */
    @Test
    public void listenedEventReachesThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebView webView = new CommonWebView(activity);
        activity.setContentView(webView);
        webView.setJSBridge(new TMJSBridge(webView));
        ZBJTJsBridge page = (ZBJTJsBridge) shadowOf(webView).getJavascriptInterface(ZBJTJsBridge.PREFIX_JS_METHOD_NAME);

        assertEquals("1", page.invoke("listenAppEvent", "{\"event\":[\"network\"],\"unevent\":[\"share\"]}", "onEvent"));
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull(script);
        assertTrue(script, script.startsWith("onEvent(") && script.contains("\"code\":\"1\""));

        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("onEvent(") && script.contains("network"));
    }
}
