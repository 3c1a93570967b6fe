/*
 * Mock bridge extension that chains one bridge call into another. test1 is a remote action that
 * requires write-storage permission; it calls test2 on the same page through the ApiContext and
 * relays each JSON result test2 produces back to test1's JS caller. test2 builds a fixed JSON
 * object, which AutoCallback sends as its response.
 */
package com.ali.zw.jupiter.hybrid.mock;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.NativePermissionRequire;
import com.alibaba.ariver.kernel.api.annotation.Remote;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class MockRemoteBridgeExtension implements BridgeExtension {

    private static final String TAG = "AriverInt:MockRemoteBridgeExtension";

    @ActionFilter
    @NativePermissionRequire("android.permission.WRITE_EXTERNAL_STORAGE")
    @Remote
    public void test1(@BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext,
        @BindingCallback BridgeCallback bridgeCallback) throws InterruptedException {

        // The nested call targets the same page node, so test2 runs in the same page context as
        // test1.
        apiContext.callBridgeApi(NativeCallContext.newBuilder("test2").node(page).build(), new SendToNativeCallback() {
            @Override
            public void onCallback(JSONObject jsonObject, boolean keepCallback) {
                RVLogger.d(TAG, "test1 onCallback: " + jsonObject);
                // keepCallback is passed through unchanged, so test1's caller callback stays open
                // exactly as long as test2's does.
                bridgeCallback.sendJSONResponse(jsonObject, keepCallback);
            }
        }, false);

    }

    @ActionFilter
    @AutoCallback
    public JSONObject test2() {
        JSONObject jsonObject = new JSONObject();
        // Always produces {"zhexixi":"123"}.
        jsonObject.put("zhexixi", "123");

        return jsonObject;
    }


    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        // Returns null instead of a Permission object.
        return null;
    }
}
