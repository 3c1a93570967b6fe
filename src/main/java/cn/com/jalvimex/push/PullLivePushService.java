/*
 * Pulls live pushes once for each queued intent, then holds the worker for 15 seconds, so the next
 * queued pull waits at least that long.
 */
package cn.com.jalvimex.push;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

public class PullLivePushService extends IntentService {

    public PullLivePushService() {
        super("PullLivePushService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        PushHelper.pullLivePush(getApplication());
        try {
            Thread.sleep(15 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
