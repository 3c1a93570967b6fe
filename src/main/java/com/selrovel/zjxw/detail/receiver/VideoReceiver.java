/*
 * Passes each broadcast it receives to the VideoCallback given at construction, handing over the
 * intent unchanged.
 */
package com.selrovel.zjxw.detail.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrovel.zjxw.detail.callback.DetailReceiverCallbacks;

public class VideoReceiver extends BroadcastReceiver
{
    private DetailReceiverCallbacks.VideoCallback callback;

    public VideoReceiver(DetailReceiverCallbacks.VideoCallback callback)
    {
        this.callback=callback;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A null callback fails here with a NullPointerException on the first broadcast.
        callback.onVideoReceived(intent);
    }
}
