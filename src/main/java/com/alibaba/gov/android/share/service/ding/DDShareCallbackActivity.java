/*
 * Activity that receives DingTalk's reply to a share. It hands its launch intent to the API object
 * the share service stored in ShareHelper, and the SDK calls back onResp. The result goes to the
 * stored builder's callback, where error code 0 means success, and the activity then finishes
 * itself.
 */
package com.alibaba.gov.android.share.service.ding;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public class DDShareCallbackActivity extends Activity implements IDDAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no stored API object the intent is ignored and onResp, the only place that finishes
        // the activity, is not reached.
        if (ShareHelper.sDDShareApi != null) {
            ShareHelper.sDDShareApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) { }

    @Override
    public void onResp(BaseResp baseResp) {
        if (ShareHelper.sShareBuilder != null && ShareHelper.sShareBuilder.getShareCallback() != null) {
            if (baseResp.mErrCode == 0) {
                ShareHelper.sShareBuilder.getShareCallback().onSuccess();
            } else {
                ShareHelper.sShareBuilder.getShareCallback().onError(baseResp.mErrStr);
            }
        }
        finish();
    }
}
