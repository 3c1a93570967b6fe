/*
 * Uploads one batch of stored logs per call, triggered by CustomUploadEvent. It proceeds only when
 * UploadController is not stopped and the network is connected. The uploading flag lets one call
 * in the process run at a time, and UploadLock does the same across processes. It reads up to the
 * window size of logs and passes them to the inherited upload. While rounds return false, it posts
 * the event again for a limited number of follow-up rounds.
 */
package com.alibaba.analytics.core.upload.uploader;

import android.content.Context;

import com.alibaba.analytics.core.AnalyticsCore;
import com.alibaba.analytics.core.store.StorageManager;
import com.alibaba.analytics.core.upload.UploadController;
import com.alibaba.analytics.core.upload.event.CustomUploadEvent;
import com.alibaba.analytics.core.upload.event.UploadEventMgr;
import com.alibaba.analytics.core.upload.channel.HttpUploader;
import com.alibaba.analytics.core.upload.channel.UploadChannelManager;
import com.alibaba.analytics.core.model.LogRecord;
import com.alibaba.analytics.util.AnalyticsLogger;
import com.alibaba.analytics.util.NetworkUtil;

import java.util.List;

public class LogStoreUploader extends AbstractLogUploader {


    // Singleton
    public static LogStoreUploader instance = new LogStoreUploader();

    public static LogStoreUploader getInstance() {
        return instance;
    }

	/*
     * 剩余重试次数
	 */

    public int retryLeft = 3;
    /**
     * Set under the instance lock; a second caller returns at once instead of waiting.
     */
    public volatile boolean uploading = false;

    public void uploadIfAllowed() {
        try {
            if (!UploadController.getInstance().isStopped() && NetworkUtil.isConnected(AnalyticsCore.getInstance().getContext())) {
                uploadEventLog();
            } else {
                AnalyticsLogger.warn("UploadLogFromLogStore", "Upload is Stopped or Network is unconnected");
            }
        } catch (Throwable e) {
            AnalyticsLogger.error("UploadLogFromLogStore", e);
        }
    }

    public final void uploadEventLog() {
        AnalyticsLogger.debug("UploadLogFromLogStore", "UploadEventLog");
        synchronized (this) {
            // This return comes before the try, so it leaves the flag held by the running call
            // untouched.
            if (uploading) {
                return;
            }
            uploading = true;
        }
        try {
            Context context = AnalyticsCore.getInstance().getContext();
            //进程间上传锁判断
            if (UploadLock.tryLock(context)) {
                //从日志管理中心获取日志
                List<LogRecord> logList = StorageManager.getInstance().getLogStore().get(null, getWinSize());
                if (logList == null || 0 == logList.size()) {
                    AnalyticsLogger.debug("UploadLogFromLogStore", "Logs is null");
                    return;
                }
                // Send http request
                HttpUploader uploader = UploadChannelManager.getInstance().getUploader();
                if (uploader == null) {
                    return;
                }
                // upload returns true when there was nothing to post, or after more than 10
                // consecutive failures made it switch the channel. It returns false otherwise,
                // including after a successful send.
                boolean uploadSuccess = upload(uploader, logList);
                if (!uploadSuccess) {
                    // retryLeft starts at 3: the first false leaves 2 and reposts, the second
                    // leaves 1 and reposts, and the third reaches 0 and resets to 3, so one
                    // trigger chains at most two more rounds.
                    if (--retryLeft > 0) {
                        UploadEventMgr uem = UploadEventMgr.getInstance();
                        uem.postEvent(CustomUploadEvent.getInstance());
                    } else {
                        retryLeft = 3;
                    }
                } else {
                    retryLeft = 3;
                }
            } else {
                AnalyticsLogger.debug("UploadLogFromLogStore", "Other Process is Uploading...");
            }
        } catch (Throwable t) {
            AnalyticsLogger.debug("UploadLogFromLogStore", t);
        } finally {
            // Runs on every path after the flag was taken, including the early returns for an
            // empty log list or a missing uploader.
            uploading = false;
            UploadLock.release();
        }
    }

}
