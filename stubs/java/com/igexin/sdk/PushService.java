/*
 * Stands in for GeTui's PushService (the SDK's own service, subclassed by the app), which no Maven registry serves.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
