/*
 * Converts between Base64 text and raw bytes or strings, always with NO_WRAP so the output
 * contains no line breaks. The string methods return null for null or empty input, while the
 * byte-array methods pass their input straight to android.util.Base64.
 */
package com.selrovel.core.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {
    /**
     * Base64字符串解码转换到字节数组
     */
    public static byte[] decodeToBytes(String value) {

        // Converts the input with the platform default charset and has no null check, unlike
        // decodeToString.
        return Base64.decode(value.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Base64字符串解码转换到字符串
     */

    public static String decodeToString(String value) {
        if (!TextUtils.isEmpty(value)) {
            // The decoded bytes are turned back into text with the platform default charset.
            return new String(Base64.decode(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        } else {
            return null;
        }
    }

    /**
     * 字节数组转换为Base64编码的字符串
     */

    public static String encodeToString(byte[] value) {
        return new String(Base64.encode(value, Base64.NO_WRAP));
    }

    /**
     * 字符串转换为Base64编码的字符串
     */

    public static String encodeString(String value) {
        if (!TextUtils.isEmpty(value)) {
            return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } else {
            return null;
        }
    }
}
