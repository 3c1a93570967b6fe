/*
 * Bridge extension that routes named JS API calls to the plugin executor and turns plugin results
 * into bridge responses. eGovernmentApi and zlbCall differ only in the parameter that carries the
 * API name ("apiName" or "handlerName"). Both reject an empty name and pass everything else to
 * innerDispatchApi. That method publishes the input on EventBus, records the page in mCurrentPage,
 * PluginManager and EGPluginManager.sCurrentPageId, and runs EGPluginExecutor with a context
 * adapter and a callback adapter. jupiterDebug runs the executor only for "debuglog". The callback
 * adapter wraps each result in an EGBridgeResponse tagged with the API name and reports every
 * failure to the track callback.
 */
package com.ali.zw.jupiter.hybrid.plugin;

import android.text.TextUtils;
import android.view.View;

import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.engine.render.UCWebRender;
import com.ali.zw.jupiter.hybrid.plugin.core.PluginManager;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.debug.JSAPIInput;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.jupiter.plugin.core.EGPluginManager;
import com.uc.webview.export.WebView;

import org.greenrobot.eventbus.EventBus;

public class EGovernmentApiExtension implements BridgeExtension {

    /**
     * Key under which the callback adapter adds the API name to every success and failure
     * response.
     */
    String  KEY_JUPITER_EXT = "jupiter_ext";
    /**
     * The last page passed through innerDispatchApi, which trackJsapiError reads; jupiterDebug
     * does not update it.
     */
    private Page mCurrentPage;

    /**
     * Preset failure codes used in this class: 1 for an unknown error, 2 for an invalid parameter,
     * 3 for an unregistered API and 6 for insufficient permission.
     */
    EGBridgeResponse INVALID_PARAM = new EGBridgeResponse.Failure(2 ,"参数错误");
    EGBridgeResponse API_NOT_FOUND = new EGBridgeResponse.Failure(3 ,"API未注册");
    EGBridgeResponse UNKNOWN_ERROR  = new EGBridgeResponse.Failure(1 ,"未知错误");
    EGBridgeResponse PERMISSION_DENIED = new EGBridgeResponse.Failure(6 ,"应用权限不足");

    @ActionFilter
    public void eGovernmentApi(@BindingParam("apiName") String apiName,
                                       @BindingParam("params") JSONObject data,
                                       @BindingNode(Page.class) final Page page,
                               @BindingCallback BridgeCallback
                                                       callback) {
        // TextUtils.isEmpty is true for both null and "", so a missing name and an empty name both
        // get INVALID_PARAM (code 2) and nothing is dispatched.
        if(TextUtils.isEmpty(apiName)){
            callback.sendJSONResponse(
                    INVALID_PARAM.get()
            );
            return;
        }

        innerDispatchApi(apiName, data, page, callback);
    }

    @ActionFilter
    public void zlbCall(@BindingParam("handlerName") String apiName,
                               @BindingParam("params") JSONObject data,
                               @BindingNode(Page.class) final Page page,
                               @BindingCallback BridgeCallback
                                           callback) {
        // Same guard as eGovernmentApi, applied to the handlerName parameter.
        if(TextUtils.isEmpty(apiName)){
            callback.sendJSONResponse(
                    INVALID_PARAM.get()
            );
            return;
        }

        innerDispatchApi(apiName, data, page, callback);
    }

    @ActionFilter
    public void jupiterDebug(@BindingParam("apiName") String apiName,
                                    @BindingParam("params") JSONObject data,
                                    @BindingNode(Page.class) final Page page,
                             @BindingCallback BridgeCallback
                                         callback) {
        // Any other apiName is ignored and no response is sent.
        if(TextUtils.equals(apiName ,"debuglog")) {
            new EGPluginExecutor().run(page.getRender().getActivity(), apiName, data, createIH5Context(page.getRender()), createIH5Callback(callback, apiName));
        }
    }

    private void innerDispatchApi(String apiName, JSONObject data, Page page, BridgeCallback callback) {
        //获取输入参数，打印
        GLog.i("Jupiter", "jsapi_execute, " + apiName +", " + data);
        // The input is published before any checks, so it goes out even for a call that later ends
        // with UNKNOWN_ERROR.
        sendJSApiInputData(apiName, data);

        // The current page is stored in all three places before the render check, so a failing
        // call still updates them.
        this.mCurrentPage = page;
        PluginManager pluginManager = PluginManager.getInstance();
        pluginManager.updateCurrentPage(page);
        EGPluginManager.sCurrentPageId = page.getStartParams().getLong("KEY_PAGE_ID");

        Render render = page.getRender();
        // With no render there is no Activity or view to run against, so the call answers code 1
        // and the executor never runs.
        if (null == render) {
            callback.sendJSONResponse(
                    UNKNOWN_ERROR.get()
            );
            return;
        }


        EGPluginExecutor pluginExecutor = new EGPluginExecutor();
        pluginExecutor.run(render.getActivity(), apiName, data, createIH5Context(render), createIH5Callback(callback, apiName));
    }
    /**
     * 将 jsapi 的输入参数通过 EventBus 发出
     */
    private void sendJSApiInputData(String apiName, JSONObject data) {
        try {
            JSAPIInput jsapiInput = new JSAPIInput();
            jsapiInput.apiName = apiName;
            jsapiInput.data = data;

            EventBus.getDefault().post(jsapiInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private IJSContext createIH5Context(final Render render) {
        return new IJSContext() {
            @Override
            public String getUrl() {
                // The view is cast to UCWebRender.MyWebView, and a null view yields "", so this
                // method returns "" instead of null.
                WebView view = (UCWebRender.MyWebView) render.getView();
                if (view != null)
                    return view.getUrl();
                return "";
            }

            @Override
            public View getWebView() {
                return render.getView();
            }
        };
    }

    private IJSCallback createIH5Callback(final BridgeCallback bridgeCallback, final String apiName) {
        return new IJSCallback() {
            @Override
            public void onFailure(String errMsg) {
                // A message-only failure becomes code 1 with a prefix; for example, "timeout" is
                // sent as code 1 with "未知错误：timeout".
                onFailure(1, "未知错误：" + errMsg);
            }

            @Override
            public void onSuccess() {
                // A success without a value is sent as a Success wrapping null.
                onSuccess(null);
            }

            @Override
            public void onSuccess(JSONObject result) {
                // The Success JSON is built first, and then the API name is added under
                // jupiter_ext.
                JSONObject out = new EGBridgeResponse.Success(result).get();
                out.put(KEY_JUPITER_EXT, apiName);
                bridgeCallback.sendJSONResponse(out);
                RVLogger.d("ApiPlugin", "onSuccess with value:" + out.toJSONString());
            }

            @Override
            public void onFailure(int error, String errMsg) {
                // A failure without extra data goes to the three-argument form with data set to
                // null.
                onFailure(error, errMsg, null);
            }

            @Override
            public void onFailure(int error, String errMsg, JSONObject data) {
                // Code 0 is raised to 1 and a null message is replaced by the default text, so
                // onFailure(0, null) sends code 1 with "未知错误".
                if (error == 0) {
                    error = 1;
                }
                if (errMsg == null) {
                    errMsg = "未知错误";
                }
                JSONObject out = new EGBridgeResponse.Failure(error, errMsg, data).get();
                out.put(KEY_JUPITER_EXT, apiName);
                bridgeCallback.sendJSONResponse(out);
                // Tracking runs after the response has been sent, so a tracking problem cannot
                // stop the caller from getting a reply.
                trackJsapiError(error, errMsg, apiName);
                RVLogger.d("ApiPlugin", "onFailure with value:" + out.toJSONString());
            }
        };
    }

    private void trackJsapiError(final int statusCode, final String msg, String apiName) {
        // Any exception here, such as when no track callback is registered or no page has been
        // dispatched yet, is printed and swallowed; the error is reported with the current page
        // URI and the code as a string.
        try {
            JupiterCallbackManager.TrackCallback callback =  JupiterCallbackManager.getInstance().getTrackCallback();
            callback.trackJsapiError("JupiterContainer",apiName,
                    mCurrentPage.getRender().getCurrentUri(),
                    String.valueOf(statusCode),
                    msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }


}
