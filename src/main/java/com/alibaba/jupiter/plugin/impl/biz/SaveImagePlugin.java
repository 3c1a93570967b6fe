/*
 * Saves an image from a URL into the public Pictures/zjzw folder through DownloadManager, and
 * reports the result to the JS callback with the save location shown in a long toast on success.
 * The flow matches DownloadPlugin: execute takes the name from the URL's last path segment, checks
 * it stays inside zjzw, enqueues the request and records the id. The receiver created in
 * updateContext is registered on the first pending id and unregistered when none remain.
 * isDownloadSuccessful is package-visible, and DownloadPlugin reuses it for its own status check.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.jupiter.plugin.tools.NetworkTools;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载图片 - JS插件
 */
public class SaveImagePlugin extends EGApiPlugin {


    /**
     * Pending downloads keyed by DownloadManager id. The message and callback for one id are added
     * together and removed together.
     */
    private Map<Long, String> downloadResultMsg = new HashMap<>();     //key:DownloadId, value:Result Msg;
    private Map<Long, IJSCallback> downloadResultCallback = new HashMap<>();     //key:DownloadId, value:JSCallback;
    private BroadcastReceiver mDownloadReceiver;  //广播接收器，用于监听下载结果的广播

    /**
     * 记录下载任务并注册下载完成广播
     */
    public void addNewDownLoad(long downloadId, String resultMsg, IJSCallback callback) {
        // Emptiness is checked before inserting, so the receiver is registered only when moving
        // from no pending downloads to one.
        boolean needRegister = downloadResultMsg.isEmpty();
        downloadResultMsg.put(downloadId, resultMsg);
        downloadResultCallback.put(downloadId, callback);
        if (needRegister) {
            mContext.registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Queries DownloadManager for this id and returns true only when a row exists and its status
     * is STATUS_SUCCESSFUL. A pending, paused, failed or removed download gives false, as does a
     * null cursor. The finally block closes the cursor even if reading a column throws.
     */
    static boolean isDownloadSuccessful(Context context, long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    private static void checkFileName(String dirType, String fileName) throws IOException {
        // Canonical paths collapse ".." segments, so a name like "a/../../x.png" resolves outside
        // zjzw and is rejected before anything is enqueued.
        File base = new File(Environment.getExternalStoragePublicDirectory(dirType), "zjzw");
        File target = new File(base, fileName);
        if (!target.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
            throw new IllegalArgumentException("invalid file name: " + fileName);
        }
    }

    @Override
    public void execute(JSONObject param, IJSCallback callback) {
        String fileUrl;
        String fileName;

        try {
            fileUrl = param.getString("url");

            // The name always comes from the URL, so /img/photo.png is saved as zjzw/photo.png. A
            // URL without path segments makes get(-1) throw, and the catch reports that failure.
            List<String> paths = Uri.parse(fileUrl).getPathSegments();
            fileName = paths.get(paths.size() - 1);

            checkFileName(Environment.DIRECTORY_PICTURES, fileName);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedOverRoaming(true)//漫游网络是否可以下载
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI) //设置可用的网络类型
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "zjzw" + "/" + fileName);

            // This message is shown only after the download has succeeded.
            String resultMsg = "图片已保存至:" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/zjzw/ 文件夹";

            // When there is no connection, nothing is enqueued and the failure is reported at
            // once.
            if (NetworkTools.checkNetworkState(mContext)) {
                DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                long downloadId = downloadManager.enqueue(request);
                addNewDownLoad(downloadId, resultMsg, callback);
                ToastUtil.showToast("开始下载");
            } else {
                //网络未连接
                String msg = "网络无法连接,请稍后重试";
                ToastUtil.showToast(msg);
                callback.onFailure(msg);
            }

        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }

    }

    @Override
    public void updateContext(@NonNull Context context, @NonNull IJSContext ijsContext) {
        super.updateContext(context, ijsContext);
        mDownloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts are handled only when their package is this app's and the id is one
                // this plugin enqueued.
                if (intent.getPackage().equals(mContext.getPackageName())) {
                    long receiverId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadResultMsg.containsKey(receiverId)) {
                        IJSCallback downloadSuccessCallback = downloadResultCallback.remove(receiverId);
                        String resultMsg = downloadResultMsg.remove(receiverId);
                        // Once the last pending id is removed, the receiver unregisters itself,
                        // which pairs with the registration in addNewDownLoad.
                        if (downloadResultMsg.isEmpty()) {
                            context.unregisterReceiver(this);
                        }
                        // Completion broadcasts also arrive for failed downloads, so the stored
                        // status decides between success and "下载失败".
                        if (isDownloadSuccessful(mContext, receiverId)) {
                            downloadSuccessCallback.onSuccess();
                            //长时间显示保存位置
                            Toast toast = Toast.makeText(mContext, resultMsg, Toast.LENGTH_LONG);
                            toast.show();
                        } else {
                            downloadSuccessCallback.onFailure("下载失败");
                        }
                    }
                }
            }
        };
    }

}
