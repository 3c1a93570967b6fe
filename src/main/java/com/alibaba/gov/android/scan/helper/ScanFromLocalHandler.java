/*
 * Delivers a scan result carried in a message to ZWScanCodeHelper, then finishes the context. That
 * context must be an Activity, or the cast throws.
 */
package com.alibaba.gov.android.scan.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class ScanFromLocalHandler extends Handler {

    private Context mContext;

    public ScanFromLocalHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null obj becomes the text "null". It is not empty, so it reaches the listener as plain
        // text.
        ZWScanCodeHelper.notifyScanCodeResult(mContext, String.valueOf(msg.obj));
        ((Activity) mContext).finish();
    }
}
