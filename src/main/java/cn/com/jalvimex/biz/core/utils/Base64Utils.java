/*
 * Wraps android.util.Base64. The byte methods encode and decode without line wrapping, while the
 * string methods encode text as UTF-8 and return null for null or empty input.
 */
package cn.com.jalvimex.biz.core.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {
    private static final String CHARSET = "UTF-8";

    public static String encode(byte[] data) {
        // Flag 2 is Base64.NO_WRAP. The result is built with the platform default charset.
        return new String(Base64.encode(data, 2));
    }

    public static byte[] decode(String data) {
        return Base64.decode(data.getBytes(), 2);
    }

    public static String decodeToString(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                // DEFAULT decoding accepts input with or without line breaks. The decoded bytes
                // become a String in the platform default charset, not CHARSET.
                return new String(Base64.decode(data.getBytes(CHARSET), Base64.DEFAULT));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String encodeToString(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                return Base64.encodeToString(data.getBytes(CHARSET), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        return null;
    }
}
