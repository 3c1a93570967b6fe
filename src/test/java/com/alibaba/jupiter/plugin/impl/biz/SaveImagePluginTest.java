/*
 * Sends a save-image request through SaveImagePlugin, then finds the download it enqueued with
 * Robolectric's DownloadManager. It marks that download failed and delivers the completion
 * broadcast. It then checks that the callback saw exactly one failure and no success.
 * RecordingCallback only counts calls, so every success overload and every failure overload lands
 * in one of two counters.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.foundation.ApplicationAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The page asks to save an image; the download manager finishes the download as failed. The page
 * must hear of the failure, not that the image was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveImagePluginTest {

    private static class RecordingCallback implements IJSCallback {
        int successes;
        int failures;

        /**
         * All success overloads add to the same counter, so the test does not depend on which one
         * the plugin picks.
         */
        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onSuccess(JSONObject data) {
            successes++;
        }

        @Override
        public void onFailure(String errMsg) {
            failures++;
        }

        @Override
        public void onFailure(int code, String errMsg) {
            failures++;
        }

        @Override
        public void onFailure(int code, String errMsg, JSONObject data) {
            failures++;
        }
    }

    @Test
    public void failedDownloadIsReportedAsFailure() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationAgent.injectApplication(app);
        SaveImagePlugin plugin = new SaveImagePlugin();
        // Gives the plugin the application as its context; the second argument is passed as null.
        plugin.updateContext(app, null);
        RecordingCallback callback = new RecordingCallback();
        JSONObject param = new JSONObject();
        param.put("url", "https://portal.example/images/poster.png");

        plugin.execute(param, callback);

        DownloadManager downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty Query matches every download, and the plugin's request is expected to be the
        // first row.
        Cursor cursor = downloadManager.query(new DownloadManager.Query());
        assertTrue("the image download was enqueued", cursor.moveToFirst());
        long downloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        cursor.close();
        // Setting the status on the shadow request makes later queries for this id report
        // STATUS_FAILED.
        shadowOf(shadowOf(downloadManager).getRequest(downloadId)).setStatus(DownloadManager.STATUS_FAILED);

        // setPackage makes the broadcast explicit to this app, so receivers the app registered can
        // get it.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
        // Receivers run on the main looper; idling it delivers the broadcast before the counters
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        // A success count above zero would mean the failed status was taken as a saved image.
        assertEquals(0, callback.successes);
        assertEquals(1, callback.failures);
    }
}
