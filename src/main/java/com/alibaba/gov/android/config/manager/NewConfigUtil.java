/*
 * Keeps a second config file next to ConfigUtil's and serves only its "clientConfigs" object.
 * saveConfig overwrites the whole file with the given text and sets a flag. The next getConfigs
 * call then reads the file, parses it, and caches just that sub-object. Without a pending save,
 * getConfigs returns the cache. Read or parse errors are logged, and the last cached value,
 * possibly null, is returned.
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

public class NewConfigUtil {
    private final static String TAG = "NewConfigUtil";
    /**
     * A separate name from ConfigUtil's file, so the two configs never overwrite each other.
     */
    private static final String CONFIG_FILE_NAME = "alibaba_gov_new_config.json";
    /**
     * Holds only the "clientConfigs" object, not the whole parsed file.
     */
    private static JSONObject mConfigJsonObj;
    private static boolean mConfigChanged;

    public static JSONObject getConfigs() {
        try {
            // Reload from disk when the file was rewritten or nothing is cached yet
            if (mConfigChanged || mConfigJsonObj == null) {
                // Cleared before reading, so a parse failure keeps the old cache and waits for the
                // next save, unless the cache is still null.
                mConfigChanged = false;
                JSONObject jsonObject = JSON.parseObject(loadConfigFromLocalFile());
                // If the file has no "clientConfigs" object, the cache becomes null, and each
                // later call rereads the file until one appears.
                mConfigJsonObj = jsonObject.getJSONObject("clientConfigs");
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return mConfigJsonObj;
    }

    private static String loadConfigFromLocalFile() {
        try (FileInputStream fileInputStream = ApplicationAgent.getApplication().openFileInput(CONFIG_FILE_NAME)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int len = 0;
            // Collects the file in 1024-byte chunks before decoding once as UTF-8, so characters
            // split across chunks survive.
            byte[] buffer = new byte[1024];
            while ((len = fileInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return outputStream.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        // Null on a missing file or a read error; getConfigs then catches the resulting failure.
        return null;
    }

    /**
     * The argument becomes the entire file text and must hold a top-level "clientConfigs" object
     * for getConfigs to return anything.
     */
    public static void saveConfig(String clientConfigs) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = ApplicationAgent.getApplication()
                    .openFileOutput(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
            fileOutputStream.write(clientConfigs.getBytes());
            // Marks the cache stale only once the write completed.
            mConfigChanged = true;
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
            // A failed save also cancels any reload still pending from an earlier save.
            mConfigChanged = false;
        } finally {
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
