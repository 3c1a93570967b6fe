/*
 * IntentService whose worker thread reinitialises push on the application, then blocks for 15
 * seconds before the intent counts as handled; queued intents run one after another.
 */
package cn.com.jalvimex.push.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import cn.com.jalvimex.push.utils.Push;

/**
 * @Description 拉活推送服务，重新初始化推送后休眠15秒
 */
public class PullLivePushService extends IntentService {

    public PullLivePushService() {
        super("PullLivePushService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        Push.init(getApplication());
        try {
            // 1000 * 15 ms is 15000 ms; an interrupt ends the wait early and is only logged.
            Thread.sleep(1000 * 15);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
