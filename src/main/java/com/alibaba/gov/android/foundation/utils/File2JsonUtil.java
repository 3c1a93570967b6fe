/*
 * Loads a file from the app's assets as a single UTF-8 string, ready to be parsed as JSON.
 */
package com.alibaba.gov.android.foundation.utils;

import com.alibaba.gov.android.foundation.ApplicationAgent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class File2JsonUtil {

    /**
     * Reads a JSON file from the assets as text; null when it cannot be read.
     */
    public static String convertAssertJsonFile2Json(String fileName) {
        StringBuilder sb = new StringBuilder();
        try (InputStream is = ApplicationAgent.getApplication().getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips the line terminators, so the lines are joined with no newline
                // between them.
                sb.append(line);
            }
        } catch (Exception e) {
            GLog.e("File2JsonUtil", e.getLocalizedMessage(), e);
            // A missing asset, a read error or a failure to close all log the error and yield
            // null, never a partial string.
            return null;
        }
        return sb.toString();
    }
}
