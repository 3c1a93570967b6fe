/*
 * Watches location-provider changes and reports whether location is enabled to a single listener,
 * with bursts of changes collapsed into one report. register() subscribes a receiver to the
 * provider-changed broadcast on the application context. Each broadcast restarts a 1000 ms delayed
 * message on the handler, and when that message fires the listener gets
 * AppUtils.isLocationEnabled. unregister() removes the subscription and drops any pending message,
 * so calls should be paired.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrovel.core.utils.AppUtils;

public class GpsManager {
    @Nullable
    private Context context;
    /**
     * Message 1 is the debounce token: broadcasts at 0, 300 and 700 ms give a single callback at
     * about 1700 ms. The Handler(Callback) constructor binds it to the Looper of the thread that
     * creates this object.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                if (handler != null) {
                    handler.removeMessages(1);

                }
                if (onGpsStateChangeListener != null) {
                    // The state is read when the message is delivered, not taken from the
                    // broadcast, so only the setting after the burst settles is reported.
                    onGpsStateChangeListener.onGpsChange(AppUtils.isLocationEnabled(context));
                }
            }
            return true;
        }
    });
    @Nullable
    private GpsStatusReceiver gpsStatusReceiver;

    @Nullable
    private OnGpsStateChangeListener onGpsStateChangeListener;


    /**
     * Leaves the listener null, so changes are received but never reported.
     */
    public GpsManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    public GpsManager(@NonNull Context context, @Nullable OnGpsStateChangeListener onGpsStateChangeListener) {
        this.onGpsStateChangeListener = onGpsStateChangeListener;
        this.context = context.getApplicationContext();
    }

    public void register() {
        // The receiver null check keeps a second register() from registering again.
        if (context != null && gpsStatusReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            context.registerReceiver(gpsStatusReceiver = new GpsStatusReceiver(), filter);
        }
    }

    public void unregister() {
        if (gpsStatusReceiver != null) {
            if (context != null) {
                context.unregisterReceiver(gpsStatusReceiver);
            }
        }
        gpsStatusReceiver = null;
        // Cancels a pending debounce so no callback arrives after unregistering.
        handler.removeMessages(1);
    }

    public interface OnGpsStateChangeListener {
        void onGpsChange(boolean isGpsOn);
    }

    public class GpsStatusReceiver extends BroadcastReceiver {

        private GpsStatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String actionStr = intent.getAction();
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(actionStr)) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}
