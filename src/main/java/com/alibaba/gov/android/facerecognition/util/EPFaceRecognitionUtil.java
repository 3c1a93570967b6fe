/*
 * Holds the face recognition config list and helpers for signing requests. getFaceRecognitionItems
 * parses the "faceRecognitionList" array from the module config once and caches it in a static
 * field shared by the dialog and the factory helper. createSign joins a POST request's parts with
 * newlines and signs them with HMAC-SHA256, returning the result as Base64.
 */
package com.alibaba.gov.android.facerecognition.util;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.facerecognition.data.EPFaceRecognitionItem;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EPFaceRecognitionUtil {

    /**
     * Filled on first use and then returned as-is on every call. It is never reloaded.
     */
    private static List<EPFaceRecognitionItem> sFaceRecognitionList;

    /**
     * Get supported face recognition list
     *
     * @return supported face recognition
     */
    public static List<EPFaceRecognitionItem> getFaceRecognitionItems() {
        if (sFaceRecognitionList == null) {
            sFaceRecognitionList = new ArrayList<>();
            JSONObject jsonConfig = JSON.parseObject(AppConfig.getString("faceRecognition", "module_config"));
            JSONArray array = jsonConfig.getJSONArray("faceRecognitionList");
            for (int index = 0; index < array.size(); ++index) {
                // Each array element must be a JSON object. Missing keys leave the matching item
                // fields null.
                JSONObject object = (JSONObject) array.get(index);
                EPFaceRecognitionItem item = new EPFaceRecognitionItem();
                item.setDesc(object.getString("desc"));
                item.setType(object.getString("type"));
                item.setImplClass(object.getString("implClass"));
                sFaceRecognitionList.add(item);
            }

        }
        return sFaceRecognitionList;
    }

    public static String createSign(String path, String aliUA, String body) {
        StringBuilder sb = new StringBuilder();
        // Builds "POST\n" + aliUA + "\n" + path + "\n" + body + "\n". For example, path "/a",
        // aliUA "u" and body "{}" give "POST\nu\n/a\n{}\n". A null argument is appended as "null".
        sb.append("post".toUpperCase());
        sb.append("\n");
        sb.append(aliUA);
        sb.append("\n");
        sb.append(path);
        sb.append("\n");
        sb.append(body);
        sb.append("\n");
        return hmacSha256Base64(sb.toString());
    }

    private static String hmacSha256Base64(String s) {
        try {
            Mac hmacSha256 = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec("YOUR_HMAC_KEY".getBytes(StandardCharsets.UTF_8),
                    "HmacSHA256");
            hmacSha256.init(secret_key);
            byte[] mac = hmacSha256.doFinal(s.getBytes(StandardCharsets.UTF_8));
            // A 32-byte MAC encodes to 44 Base64 characters, and NO_WRAP keeps them on one line.
            return Base64.encodeToString(mac, Base64.NO_WRAP);
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure returns an empty string instead of throwing.
            return "";
        }
    }


    public static String timeStampToDateString(long timeStamp) {
        Date date = new Date(timeStamp);
        // Produces a two-digit day, abbreviated month, four-digit year and 24-hour time, using the
        // default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        return format.format(date);
    }
}
