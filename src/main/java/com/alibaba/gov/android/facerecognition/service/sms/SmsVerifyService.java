/*
 * Starts the SMS verification screen with the caller's params serialized into the intent, and
 * keeps the caller's callback so that screen can fetch it and report the result.
 */
package com.alibaba.gov.android.facerecognition.service.sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyCallback;
import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyService;

public class SmsVerifyService implements ISmsVerifyService {

    private ISmsVerifyCallback smsVerifyCallback;

    @Override
    public void start(Context context, JSONObject params, ISmsVerifyCallback verifyCallback) {

        // Each start replaces the previous callback.
        this.smsVerifyCallback = verifyCallback;

        Intent intent = new Intent(context, SmsVerifyActivity.class);
        // Starting an activity from a non-Activity context requires a new task.
        if (!(context instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("params",params.toJSONString());
        context.startActivity(intent);
    }

    @Override
    public ISmsVerifyCallback getSmsVerifyCallback() {
        return smsVerifyCallback;
    }
}
