/*
 * Reads the gateway entries of the app's module config and builds the MD5 signature for gateway
 * requests. getValue returns the entry from the "gateway" JSON block, or "" if the lookup throws,
 * for example when that block is absent. md5Sign joins the signing secret with the request fields,
 * hashes the UTF-8 bytes and returns them as 32 lowercase hex characters.
 */
package com.alibaba.gov.rpc.util;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.nio.charset.StandardCharsets;

/**
 * 网关工具类
 */
public class GatewayUtil {

    private static final String TAG = GatewayUtil.class.getName();

    /**
     * base64编码
     */
    public static String base64Encode(String data) {
        // getBytes() with no argument uses the platform default charset, and NO_WRAP keeps the
        // Base64 output on a single line.
        return Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
    }

    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    public static String getAppId() {
        return AppConfig.getString("appId", "global_config");
    }

    private static JSONObject getGatewayConfig() {

        return (JSONObject) AppConfig.getConfig("gateway", "module_config");
    }

    public static String getGatewayUrl() {
        return getValue("gatewayUrl");
    }

    public static String getSignSecret() {
        return getValue("gatewaySignSecret");
    }

    public static String getTTID() {
        return getValue("ttid");
    }

    private static String getValue(String key) {
        String value = "";
        try {
            // fastjson's getString returns null for a missing key, so callers can get null as well
            // as "".
            value = getGatewayConfig().getString(key);
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }

        return value;
    }

    /**
     * 生成签名sign
     */
    public static String md5Sign(String api, String sid, String ts, String data) {
        // Signed text has the form secret&api=…&sid=…&ts=…&data=…; with secret "k", api "a", sid
        // "1", ts "2" and data "{}" it is "k&api=a&sid=1&ts=2&data={}".
        final String params = getSignSecret() + "&api=" + api + "&sid=" + sid + "&ts=" + ts + "&data=" + data;
        try {
            return String.valueOf(encodeHex(DigestUtils.md5Digest(params.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static char[] encodeHex(byte[] data) {
        // Sized for a 16-byte MD5 digest, and data must hold at least 16 bytes; a shorter array
        // throws ArrayIndexOutOfBoundsException.
        char[] out = new char[32];

        // two characters form the hex value of each of the 16 digest bytes.
        for (int i = 0; i < 32; i += 2) {
            byte b = data[i / 2];
            // A byte is sign-extended before the shift, so the 0x0F mask is what keeps the index
            // in 0–15; byte 0xA3 gives 'a' then '3'.
            out[i] = HEX_CHARS[(b >>> 4) & 0x0F];
            out[i + 1] = HEX_CHARS[b & 0x0F];
        }

        return out;
    }
}
