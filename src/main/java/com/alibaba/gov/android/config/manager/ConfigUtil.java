/*
 * Saves a JSON config string to a private file in the app's internal storage and serves it back as
 * a parsed JSONObject kept in static fields. saveConfig overwrites the file and sets a flag; the
 * next getConfigs call sees the flag, rereads and reparses the file, and caches the result.
 * Otherwise getConfigs returns the cached object without touching disk. When reading or parsing
 * fails, the error is logged and the previous cached object, possibly null, is returned.
 */
package com.alibaba.gov.android.config.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class ConfigUtil {
    private final static String TAG = "ConfigUtil";
    private static final String CONFIG_FILE_NAME = "alibaba_gov_config.json";
    /**
     * Parsed cache; while it is null, every getConfigs call rereads the file.
     */
    private static JSONObject mConfigJsonObj;
    /**
     * Set by a successful save and cleared when getConfigs starts a reload.
     */
    private static boolean mConfigChanged;

    public static JSONObject getConfigs() {
        try {
            // Reload from disk when the file was rewritten or nothing is cached yet
            if (mConfigChanged || mConfigJsonObj == null) {
                // Cleared before reading, so if parsing then throws, the old cache is kept and no
                // retry happens until the next save, unless the cache is still null.
                mConfigChanged = false;
                mConfigJsonObj = JSON.parseObject(loadConfigFromLocalFile());
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return mConfigJsonObj;
    }

    private static String loadConfigFromLocalFile() {
        // Reads from the app's private files directory; try-with-resources closes the stream on
        // every path.
        try (FileInputStream fileInputStream = ApplicationAgent.getApplication().openFileInput(CONFIG_FILE_NAME)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int len = 0;
            // Reads in 1024-byte chunks: a 2500-byte file takes reads of 1024, 1024 and 452 bytes,
            // then -1 ends the loop.
            byte[] buffer = new byte[1024];
            while ((len = fileInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            // Decoding only after all bytes are collected keeps a multi-byte UTF-8 character that
            // spans two chunks intact.
            return outputStream.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        // Reached when the file is missing or any read fails.
        return null;
    }

    public static void saveConfig(String clientConfigs) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = ApplicationAgent.getApplication()
                    .openFileOutput(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
            // getBytes() uses the platform default charset, which is UTF-8 on Android, matching
            // the decoding on load.
            fileOutputStream.write(clientConfigs.getBytes());
            // Set only after the write returned, so getConfigs rereads only after a completed
            // write.
            mConfigChanged = true;
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
            // A failed save also drops a reload still pending from an earlier successful save.
            mConfigChanged = false;
        } finally {
            // Null when openFileOutput itself threw; otherwise the stream is closed even after a
            // failed write.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e1) {
                    GLog.e(TAG, e1.getLocalizedMessage(), e1);
                }
            }
        }
    }

}
