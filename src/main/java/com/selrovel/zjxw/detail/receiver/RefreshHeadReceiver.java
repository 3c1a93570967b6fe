/*
 * Passes each broadcast it receives to the RefreshHeadCallback given at construction, handing over
 * the intent unchanged.
 */
package com.selrovel.zjxw.detail.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrovel.zjxw.detail.callback.DetailReceiverCallbacks;

public class RefreshHeadReceiver extends BroadcastReceiver
{
    private DetailReceiverCallbacks.RefreshHeadCallback callback;

    public RefreshHeadReceiver(DetailReceiverCallbacks.RefreshHeadCallback callback)
    {
        this.callback=callback;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A null callback passed to the constructor fails here with a NullPointerException on the
        // first broadcast.
        callback.onRefreshHead(intent);
    }
}
