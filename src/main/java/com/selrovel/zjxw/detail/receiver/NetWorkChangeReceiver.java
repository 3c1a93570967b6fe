/*
 * Passes each broadcast it receives to the NetWorkChangeCallback given at construction, handing
 * over the raw intent without reading it.
 */
package com.selrovel.zjxw.detail.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrovel.zjxw.detail.callback.DetailReceiverCallbacks;

public class NetWorkChangeReceiver extends BroadcastReceiver
{
    private DetailReceiverCallbacks.NetWorkChangeCallback callback;

    public NetWorkChangeReceiver(DetailReceiverCallbacks.NetWorkChangeCallback callback)
    {
        this.callback=callback;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A null callback passed to the constructor fails here with a NullPointerException on the
        // first broadcast.
        callback.onNetWorkChanged(intent);
    }
}
