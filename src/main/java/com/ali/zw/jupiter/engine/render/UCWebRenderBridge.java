/*
 * Sends JSAPI results from the native side back into the page shown by the render's UC WebView.
 * executeSendToRender calls executeSendToRenderWrap on the caller's thread, or posts it to the
 * main thread when the config "h5_postWebOnUi" equals "yes" in any case. The wrap packs the call
 * context into JSON and turns it into a guarded AlipayJSBridge._invokeJS script. loadUrl posts
 * that script to the main thread, where loadUrlInternal evaluates it. The wrap also posts a
 * JSAPIOutput on EventBus for listeners.
 */
package com.ali.zw.jupiter.engine.render;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.engine.common.bridge.BaseRenderBridgeImpl;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.gov.android.api.jupiter.debug.JSAPIOutput;
import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UCWebRenderBridge extends BaseRenderBridgeImpl {

    private static final String TAG = "WebEngine:" + UCWebRenderBridge.class.getSimpleName();
    private static List<String> WHITE_EVENT_LIST = new ArrayList<>();
    private static List<String> WHITE_JSAPI_LIST = new ArrayList<>();
    /**
     * Assigned once in the constructor. It stays null when the render's view is not a WebView;
     * UCWebRender creates its view before this bridge, so there it is set.
     */
    private WebView mWebView;

    static {
        WHITE_EVENT_LIST.add("JSPlugin_AlipayH5Share"); //分享
        WHITE_EVENT_LIST.add("beforeunload");//Back事件
        WHITE_EVENT_LIST.add("message");
        WHITE_EVENT_LIST.add("nbcomponent.canrender");

        WHITE_JSAPI_LIST.add("showNetWorkCheckActivity");//显示网络诊断页面
        WHITE_JSAPI_LIST.add("showUCFailDialog");//显示UC初始化失败提示
        WHITE_JSAPI_LIST.add("setKeyboardType");//设置键盘模式
        WHITE_JSAPI_LIST.add("monitorH5Performance");//H5埋点
        WHITE_JSAPI_LIST.add("getStartupParams");
    }

    public UCWebRenderBridge(Node node, Render render) {
        super(node);
        View view = render.getView();
        if (view instanceof WebView) {
            mWebView = (WebView) view;
        }
    }

    /**
     * Only URLs starting with "javascript" are evaluated, with no result callback. Other URLs and
     * destroyed views are ignored, and any Throwable is logged.
     */
    private void loadUrlInternal(String url) {
        try {
            if (url.startsWith("javascript")) {
                if (!mWebView.isDestroied()) {
                    mWebView.evaluateJavascript(url, null);
                }

            }
        } catch (Throwable t) {
            RVLogger.e(TAG, "loadUrl exception.", t);
        }
    }

    /**
     * 以evaluateJavascript的方式把jsapi结果发送到前端
     */
    private void platformSendToRender(JSONObject jsonObject) {
        // The object is serialized twice: the inner call makes JSON text and the outer call turns
        // it into a JSON string literal. So {"a":1} becomes "{\"a\":1}" inside the call. With
        // circular-reference detection off, repeated references are written in full rather than as
        // $ref entries.
        String str = JSON.toJSONString(JSON.toJSONString(jsonObject, SerializerFeature.DisableCircularReferenceDetect));
        String js = "AlipayJSBridge._invokeJS(" + str + ")";

        // The typeof guard skips the call silently when the page has no AlipayJSBridge object yet.
        loadUrl("javascript:(function(){" +
                "if(typeof AlipayJSBridge === 'object'){" +
                js +
                "}})();"
        );
        RVLogger.d(TAG, "jsapi rep:" + js);

    }

    @Override
    public void executeSendToRender(final RenderCallContext renderCallContext, final SendToRenderCallback sendToRenderCallback) {
        // The default is null, so any value other than "yes" runs the send synchronously, with
        // errors logged.
        String postOnUI = RVProxy.get(RVConfigService.class).getConfigWithProcessCache("h5_postWebOnUi", null);
        if (!"yes".equalsIgnoreCase(postOnUI)) {
            try {
                executeSendToRenderWrap(renderCallContext);
            } catch (Throwable t) {
                RVLogger.e(TAG, t);
            }
        } else {
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        executeSendToRenderWrap(renderCallContext);
                    } catch (Throwable t1) {
                        RVLogger.e(TAG, t1);
                    }
                }
            });
        }
    }

    /**
     * 处理JSApi返回
     */
    public void executeSendToRenderWrap(RenderCallContext renderCallContext) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("clientId", renderCallContext.getEventId());
        jsonObject.put("func", renderCallContext.getAction());
        jsonObject.put("param", renderCallContext.getParam());
        jsonObject.put("msgType", renderCallContext.getType());
        jsonObject.put("keepCallback", renderCallContext.getKeep());
        platformSendToRender(jsonObject);


        // Runs after delivery to the page, so a failure here, such as a null param, only logs and
        // does not affect the result already sent. errorCode falls back to getIntValue's default
        // when the key is absent.
        try {
            JSAPIOutput jsEvent = new JSAPIOutput();
            jsEvent.data = renderCallContext.getParam();
            jsEvent.errorCode = jsEvent.data.getIntValue("errorCode");
            jsEvent.apiName = jsEvent.data.getString("jupiter_ext");
            EventBus.getDefault().post(jsEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadUrl(final String url) {
        // Null or empty URLs are dropped before anything is posted.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                loadUrlInternal(url);
            }
        });

    }

}
