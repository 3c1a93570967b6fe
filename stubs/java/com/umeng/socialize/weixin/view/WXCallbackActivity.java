/*
 * Stands in for com.umeng.socialize.weixin.view.WXCallbackActivity of the Umeng share SDK (not served): the
 * activity WeChat calls back with its requests and responses. No WeChat client is here, so none arrives: the
 * handler methods are the SDK's overridable ones, and a response closes the activity as the SDK does.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
