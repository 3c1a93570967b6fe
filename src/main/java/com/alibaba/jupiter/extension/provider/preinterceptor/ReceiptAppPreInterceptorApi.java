/*
 * Builds a signed GET request that checks a service against the app's channel. request puts the
 * channel, service id and service type as query parameters on the configured base host. It
 * attaches the device id, a millisecond timestamp and a signature over those same values as
 * headers.
 */
package com.alibaba.jupiter.extension.provider.preinterceptor;

import android.util.Base64;
import android.util.Log;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.DeviceUuidFactory;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceiptAppPreInterceptorApi extends ZWBaseApi<String> {
    private static final String SALT = "YOUR_SIGN_SALT";
    private String contentId;
    private String type;
    private String channelId;

    public ReceiptAppPreInterceptorApi(String channelId, String type, String contentId) {
        this.channelId = channelId;
        this.type = type;
        this.contentId = contentId;
    }

    /**
     * Joins the values as name=value pairs with & in a fixed order and appends the salt. It hashes
     * the UTF-8 bytes with MD5 and returns the Base64 text, without line breaks, in upper case.
     * The names and order are part of the signed string, so changing either changes every
     * signature. Any failure returns an empty string, which is then sent as the signature header.
     */
    private String genSign(String timestamp, String deviceId, String contentId, String type, String channelId) {
        try {
            List<String> params = new ArrayList<>();
            params.add("timestamp=" + timestamp);
            params.add("deviceId=" + deviceId);
            params.add("serviceId=" + contentId);
            params.add("serviceType=" + type);
            params.add("channelCode=" + channelId);
            params.add("salt=" + SALT);

            // 参数拼接
            String paramJoin = String.join("&", params);
            byte[] messageDigest = MessageDigest.getInstance("MD5").digest(paramJoin.getBytes("UTF-8"));
            String md5 = Base64.encodeToString(messageDigest, Base64.NO_WRAP);
            return md5.toUpperCase();
        } catch (Throwable e) {
            Log.e("ReceiptAppPreInterceptorApi" , e.getMessage());
            return "";
        }
    }


    @Override
    public ZWRequest request() {
        // Query values are concatenated without URL encoding and are the same three values that
        // genSign signs.
        String url = AppConfig.getString("baseHost") + "/portal/homology/check?channelCode=" + channelId + "&serviceId=" + contentId + "&serviceType=" + type;

        String deviceId = DeviceUuidFactory.getUuid(ApplicationAgent.getApplication());
        // The timestamp is read once so the same string goes into both the signature and the
        // HM-TIMESTAMP header.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signature = genSign(timestamp, deviceId, contentId, type, channelId);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("HM-DEVICE-ID", deviceId);
        headers.put("HM-TIMESTAMP", timestamp);
        headers.put("HM-SIGNATURE", signature);

        ZWRequest.Builder builder = new ZWRequest.Builder(url)
                .header(headers)
                .get();
        return builder.build();
    }
}
