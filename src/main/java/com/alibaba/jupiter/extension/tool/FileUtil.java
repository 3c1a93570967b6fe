/*
 * Helper that reads a whole asset as text and parses it with fastjson into a JSONObject.
 */
package com.alibaba.jupiter.extension.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads the JSON files bundled in assets.
 */
public class FileUtil {

    /**
     * Returns null when the asset is missing or does not parse.
     */
    public static JSONObject loadAssertJsonFile(Context context, String fileName) {
        JSONObject jsonObject = null;
        // try-with-resources closes the reader and the asset stream on every path; the text is
        // decoded with the platform default charset.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks, which JSON does not need between
                // tokens.
                builder.append(line);
            }
            String jsonStr = builder.toString();
            // An empty asset skips parsing, so the method returns null.
            if (!TextUtils.isEmpty(jsonStr)) {
                jsonObject = JSON.parseObject(jsonStr);
            }
        } catch (Exception e) {
            // Any failure, from a missing asset to bad JSON, is only logged; String.valueOf covers
            // a null message.
            Log.e("FileUtil", String.valueOf(e.getMessage()));
        }
        return jsonObject;
    }
}
