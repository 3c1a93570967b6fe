/*
 * Runs one APK download for a version update and mirrors its progress in a system notification.
 * startDownloadApk checks the package URL, raises the shared UpdateManager.isDownloading flag,
 * shows 0% and hands a request to DownloadUtils. The inner callback updates the notification,
 * passes progress, success and failure on to the caller's callback, and clears the flag on either
 * outcome. In Wi-Fi auto mode no notification is shown, and the finished file is only recorded,
 * not installed. The notification builder is created on first use and reused for every later
 * update.
 */
package cn.com.jalvimex.biz.core.update.notify;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.update.UpdateManager;
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.OnDownloadCallback;

import com.selrovel.core.db.SPHelper;

import java.io.File;

/**
 * desc : 下载新版 APK，通知栏显示进度；完成后把文件路径按 pkg_url 记入 "update" 偏好，
 * 手动更新时直接安装，WiFi 自动下载时只记录，下次弹窗显示安装
 */
public class NotifyDownloadManager {

    /**
     * With a fixed channel and a fixed notification id, each progress or failure update replaces
     * the one notification instead of adding another.
     */
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFY_ID = 0x5A01;

    private final Context mContext;
    private final OnDownloadCallback mCallback;
    private final ResourceBiz.LatestVersionBean mLatestBean;
    private final boolean mIsWifiAuto;
    private NotificationCompat.Builder mBuilder;

    public NotifyDownloadManager(Activity activity, OnDownloadCallback callback, ResourceBiz.LatestVersionBean latestBean, boolean isWifiAuto) {
        // Keeps the application context, so the download callbacks, which may fire after the
        // activity is gone, do not hold on to the activity.
        mContext = activity.getApplicationContext();
        mCallback = callback;
        mLatestBean = latestBean;
        mIsWifiAuto = isWifiAuto;
    }

    public void startDownloadApk() {
        // A missing version bean or an empty URL fails at once through the caller's callback; the
        // downloading flag is not touched and nothing is downloaded.
        if (mLatestBean == null || TextUtils.isEmpty(mLatestBean.pkg_url)) {
            if (mCallback != null) {
                mCallback.onFail("下载地址为空");
            }
            return;
        }
        UpdateManager.isDownloading = true;
        // Shows the notification at 0% before any progress arrives.
        showProgress(0);
        // Falls back to the internal files directory when getExternalFilesDir returns null because
        // external storage is unavailable.
        File dir = mContext.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "apk");
        }
        // The name is the package name, an underscore, then the version name (or the version code
        // when the name is null) and ".apk", so each version is saved under its own name.
        String fileName = mContext.getPackageName() + "_" + (mLatestBean.version == null ? mLatestBean.version_code : mLatestBean.version) + ".apk";
        ParamsBody body = new ParamsBody.Builder()
                .url(mLatestBean.pkg_url)
                .setPrivateDirectoryPath(dir.getAbsolutePath())
                .setFileName(fileName)
                .setSaveToPublicStorage(false)
                .callback(new OnDownloadCallback() {
                    @Override
                    public void onLoading(int progress) {
                        showProgress(progress);
                        if (mCallback != null) {
                            mCallback.onLoading(progress);
                        }
                    }

                    @Override
                    public void onSuccess(String path) {
                        UpdateManager.isDownloading = false;
                        // Records the saved path under the package URL in the "update" preferences
                        // before anything else, so a later check for the same URL can find the
                        // file that was already downloaded.
                        SPHelper.ofContextAndName(mContext, "update").put(mLatestBean.pkg_url, path);
                        cancelNotify();
                        if (!mIsWifiAuto) {
                            UpdateManager.installApk(mContext, path);
                        }
                        if (mCallback != null) {
                            mCallback.onSuccess(path);
                        }
                    }

                    @Override
                    public void onFail(String err) {
                        UpdateManager.isDownloading = false;
                        showFail();
                        if (mCallback != null) {
                            mCallback.onFail(err);
                        }
                    }
                })
                .build();
        DownloadUtils.get().download(body, mContext);
    }

    private NotificationCompat.Builder builder() {
        if (mBuilder == null) {
            // Notification channels exist only from Android 8.0. Creating the channel again with
            // the same id leaves it unchanged, and low importance shows it without sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                            mContext.getString(R.string.update_notify_channel), NotificationManager.IMPORTANCE_LOW));
                }
            }
            // setOnlyAlertOnce keeps the repeated progress updates on this one builder from
            // alerting again.
            mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                    .setSmallIcon(mContext.getApplicationInfo().icon)
                    .setContentTitle(mContext.getString(R.string.update_notify_title))
                    .setOnlyAlertOnce(true);
        }
        return mBuilder;
    }

    private void showProgress(int progress) {
        if (mIsWifiAuto) {
            return;
        }
        // The notification stays ongoing and does not auto-cancel while the download runs, so the
        // user cannot swipe the progress away.
        notifySafely(builder().setProgress(100, progress, false)
                .setContentText(progress + "%")
                .setOngoing(true)
                .setAutoCancel(false));
    }

    private void showFail() {
        if (mIsWifiAuto) {
            return;
        }
        // A max of 0 removes the progress bar; the failure notice can then be dismissed and clears
        // itself on tap.
        notifySafely(builder().setProgress(0, 0, false)
                .setContentText(mContext.getString(R.string.update_notify_fail))
                .setOngoing(false)
                .setAutoCancel(true));
    }

    private void notifySafely(NotificationCompat.Builder builder) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
        // When the user has turned notifications off, the download still runs, just without a
        // notification.
        if (!manager.areNotificationsEnabled()) {
            return;
        }
        try {
            manager.notify(NOTIFY_ID, builder.build());
        } catch (SecurityException e) {
            // 没有通知权限时只下载不提示
        }
    }

    private void cancelNotify() {
        NotificationManagerCompat.from(mContext).cancel(NOTIFY_ID);
    }
}
