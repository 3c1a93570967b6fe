/*
 * Reads a text file from the app's assets into one string, returning null if it cannot be opened
 * or read.
 */
package com.alibaba.android.tesseract.core.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {
    private static String TAG = "FileUtils";

    public static String getAssertFile(Context context, String path)
    {
        InputStream inputStream = null;
        try {
            StringBuilder sb = new StringBuilder("");
            inputStream = context.getAssets().open(path);
            // This uses the platform default charset. Because readLine drops line breaks, a file
            // with lines "a" and "b" returns "ab".
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            String str = null;
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            return sb.toString();
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        } finally {
            // The stream is closed on both the success and the failure path, and an error while
            // closing is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;

    }
}
