/*
 * Gives callers a single object for both JavaScript execution and template rendering. Each
 * IUltronJsEngine call goes to a WebView-backed engine and each ITemplateManager call goes to a
 * TemplateManager. Both delegates are built from the same Context in the constructor, and this
 * class keeps no other state, so the delegates' call-order rules apply unchanged; for example,
 * initTemplate works only once per instance.
 */
package com.alibaba.android.tesseract.container.engine;

import android.content.Context;

import com.alibaba.android.tesseract.container.engine.js.IUltronJsEngine;
import com.alibaba.android.tesseract.container.engine.js.JSCallBack;
import com.alibaba.android.tesseract.container.engine.js.JSEventCallback;
import com.alibaba.android.tesseract.container.engine.js.UltronWebViewJsEngine;
import com.alibaba.android.tesseract.container.engine.template.ITemplateManager;
import com.alibaba.android.tesseract.container.engine.template.TempRenderInfo;
import com.alibaba.android.tesseract.container.engine.template.TemplateManager;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class UltronEngine implements IUltronJsEngine, ITemplateManager {

    Context mContext;

    IUltronJsEngine mJsEngine;

    ITemplateManager mTemplateManager;

    public UltronEngine(Context context) {
        mContext = context;
        // The JS engine binds its Handler to the Looper of the thread running this constructor, so
        // JavaScript evaluation is routed to that thread.
        mJsEngine = new UltronWebViewJsEngine(mContext);
        mTemplateManager = new TemplateManager(mContext);
    }

    @Override
    public void addJSEventCallback(String key, JSEventCallback jsEventCallback) {
        mJsEngine.addJSEventCallback(key, jsEventCallback);
    }

    @Override
    public void callJSMethod(String methodName, List<String> args, JSCallBack jsCallBack) {
        mJsEngine.callJSMethod(methodName, args, jsCallBack);
    }

    @Override
    public void initJSEngine(String jsFilePath) {
        mJsEngine.initJSEngine(jsFilePath);
    }

    @Override
    public TempRenderInfo initTemplate(JSONObject templateObj) {
        return mTemplateManager.initTemplate(templateObj);
    }

    @Override
    public TempRenderInfo renderUserData(JSONObject userData) {
        return mTemplateManager.renderUserData(userData);
    }

    @Override
    public void resetCurrentTemplate() {
        mTemplateManager.resetCurrentTemplate();
    }
}
