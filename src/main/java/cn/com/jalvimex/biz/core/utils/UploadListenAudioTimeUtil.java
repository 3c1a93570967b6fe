/*
 * Sends the listening time stored for each account and then clears it. Foreground time goes to the
 * server through UploadListenTimeTask, and background time is reported as an analytics event. Both
 * storage keys end with the account ID, so each account's totals are kept apart.
 */
package cn.com.jalvimex.biz.core.utils;

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.UploadListenTimeTask;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.db.SPHelper;

public class UploadListenAudioTimeUtil {
    public static void upload(long time) {
        new UploadListenTimeTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                // The stored total is removed only after the server accepts it; on error it stays
                // for the next uploadLeftTime call.
                SPHelper.getInstance().remove("sp_key_audio_listen_time" + UserBiz.get().getAccountID());
            }

            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
            }
        }).exe(time);
    }

    public static void uploadLeftTime() {
        long spTime = SPHelper.getInstance().getLong("sp_key_audio_listen_time" + UserBiz.get().getAccountID(), 0L);
        // Zero or a missing value means nothing is pending, so no request is made.
        if (spTime > 0) {
            upload(spTime);
        }
    }

    public static void uploadBackgroundLeftTime() {
        long spTime = SPHelper.getInstance().getLong("sp_key_audio_listen_background_time" + UserBiz.get().getAccountID(), 0L);
        if (spTime > 0) {
            Analytics.createBuilderWithPageAndTrack("APT0020", "", Boolean.FALSE)
                    .playDuration(spTime)
                    .build().report();
            // Background time is cleared right after the report, without waiting for any result.
            SPHelper.getInstance().remove("sp_key_audio_listen_background_time" + UserBiz.get().getAccountID());
        }
    }
}
