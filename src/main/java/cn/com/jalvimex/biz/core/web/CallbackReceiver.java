/*
 * Broadcast receiver that forwards each received Intent unchanged to the BizCoreInterface given at
 * construction; it holds no logic of its own.
 */
package cn.com.jalvimex.biz.core.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallbackReceiver extends BroadcastReceiver {

    private BizCoreInterface interFace;

    public CallbackReceiver(BizCoreInterface f) {
        interFace = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        interFace.jsCallBack(intent);
    }

}
