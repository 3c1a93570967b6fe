/*
 * Builds the bridge script that UCWebRender injects for type 1. It reads the h5_bridge.js asset
 * and replaces placeholders for the startup parameters, the render id and a per-node bridge token.
 * getBridgeJSString feeds the page's filtered start parameters as "startupParams" into
 * loadJsBridge, which does the replacement. loadJavaScript is a separate helper that evaluates a
 * script in a live view.
 */
package com.ali.zw.jupiter.engine.render;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.uc.webview.export.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UCWebRenderUtils {

    private static final String TAG = "WebRenderUtils";

    /**
     * 获取要注入页面的bridge js
     */
    public static String getBridgeJSString(Page page) {
        Map<String, String> nameJsonStringMap = new HashMap<String, String>();
        nameJsonStringMap.put("startupParams", getPageStartParams(page));
        String renderId = page.getRender().getRenderId();
        String js = loadJsBridge(nameJsonStringMap, page, renderId);
        RVLogger.d("Bridge", "inject bridge: " + js);
        return js;
    }

    /**
     * 页面的bridge token
     */
    public static String getBridgeToken(Page page) {
        // Derived from the node id, so node 42 yields "bridge_token_42".
        return "bridge_token_" + page.getNodeId();
    }

    /**
     * 页面启动参数传递到前端
     */
    private static String getPageStartParams(Page page) {
        JSONObject obj = new JSONObject();
        BaseBundle bundle = page.getStartParams();
        // A page without start parameters yields "{}".
        if (bundle == null) {
            return obj.toJSONString();
        }
        Set<String> keySet = bundle.keySet();
        for (String key : keySet) {
            Object value = bundle.get(key);
            // String values under "url" or "launcherParamUrl" are left out. The same keys with
            // non-String values are kept.
            if (value instanceof String && (TextUtils.equals("url", key)|| TextUtils.equals(key, "launcherParamUrl"))) {
                continue;
            } else {
                obj.put(key, value);
            }
        }

        return obj.toJSONString();
    }

    /**
     * 通过evaluateJavascript执行js
     */
    public static void loadJavaScript(WebView webView, String javascript) {
        try {
            // Destroyed views are skipped, and any Throwable is printed rather than thrown.
            if (!webView.isDestroied()) {
                webView.evaluateJavascript(javascript, null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 加载js，从而提供bridge通道
     */
    public static String loadJsBridge(Map<String, String> nameJsonStringMap, Page page, String renderId) {
        Resources resources = RVProxy.get(RVEnvironmentService.class).getResources(null);
        String js = IOUtils.readAsset(resources, "h5_bridge.js");

        // A null or empty asset is returned unchanged, with no substitution.
        if (TextUtils.isEmpty(js)) {
            RVLogger.d(TAG, "no bridge data defined!");
            return js;
        }

        StringBuilder bridgeJSONStringBuilder = new StringBuilder();
        // Each entry becomes ";AlipayJSBridge.name=value;". For startupParams {"a":1} that gives
        // ";AlipayJSBridge.startupParams={"a":1};", with the value inserted unquoted as a script
        // object literal.
        for (String name : nameJsonStringMap.keySet()) {
            String value = nameJsonStringMap.get(name);
            bridgeJSONStringBuilder.append(";");
            bridgeJSONStringBuilder.append("AlipayJSBridge");
            bridgeJSONStringBuilder.append(".");
            bridgeJSONStringBuilder.append(name);
            bridgeJSONStringBuilder.append("=");
            bridgeJSONStringBuilder.append(value);
            bridgeJSONStringBuilder.append(";");
        }
        String bridgeJSONString = bridgeJSONStringBuilder.toString();
        //前端nameJsonStringMap提供的startupParams
        if (!TextUtils.isEmpty(bridgeJSONString)) {
            String nsStartupParamsStr = "AlipayJSBridge" + ".startupParams='{startupParams}'"; //{startupParams}是h5_bridge.js里面的占位字符串，替换成上面的启动参数
            // Replaces the literal placeholder assignment. If the asset lacks that exact text,
            // nothing changes and the parameters are not injected.
            js = js.replace(nsStartupParamsStr, bridgeJSONString);
        } else {
            RVLogger.d(TAG, "no params data defined!");
        }

        js = js.replace("console.log(\"begin load AlipayJSBridge\");", "console.log(\"begin load AlipayJSBridge from core raw\");");
        String apViewIdStr = "'{APVIEWID}'";
        // The quotes are part of the placeholder, so renderId goes in as a bare token.
        js = js.replace(apViewIdStr, renderId);

        String bridgeTokenStr = "{bridge_token}";
        // A null page gets an empty token.
        js = js.replace(bridgeTokenStr, page != null ? getBridgeToken(page) : "");

        return js;
    }


}
