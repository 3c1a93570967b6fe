/*
 * Receives result intents from the WeChat client through the IWXAPI that the WeChat share services
 * store in ShareHelper.sWXApi. Share outcomes are forwarded to the callback of
 * ShareHelper.sShareBuilder. With no stored API, the activity finishes at once; otherwise
 * handleIntent dispatches to onResp, which finishes it after handling the response.
 */
package com.alibaba.gov.android.share.service.wx;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * desc   : 主要用来接收微信发送的回调
 */
public class WeChatCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 微信客户端回调处理
        IWXAPI wxApi = ShareHelper.sWXApi;
        if (wxApi != null) {
            // handleIntent parses the incoming intent and calls onReq or onResp on this handler.
            wxApi.handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        GLog.i("ZWShare", "onResp");
        // 拉起小程序的回调
        if (baseResp.getType() == 19) {
            if (baseResp.errCode == 0) {
                GLog.i("ZWShare", "launch mini program success");
            } else {
                GLog.i("ZWShare", "launch mini program fail: " + baseResp.errCode + " ; " + baseResp.errStr);
            }
        } else {
            // 是否初始化完成
            ShareBuilder shareBuilder = ShareHelper.sShareBuilder;
            if (shareBuilder != null && shareBuilder.getShareCallback() != null) {
                // ERR_OK maps to onSuccess; every other code goes to onError with errStr.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    GLog.i("ZWShare", "share onSuccess");
                    ShareHelper.sShareBuilder.getShareCallback().onSuccess();
                } else {
                    GLog.e("ZWShare", "share onError");
                    ShareHelper.sShareBuilder.getShareCallback().onError(baseResp.errStr);
                }
            } else {
                GLog.e("ZWShare", "sShareBuilder is null");
            }
        }

        // Finishing happens for every response type, including the logged-only ones.
        WeChatCallbackActivity.this.finish();
    }
}
