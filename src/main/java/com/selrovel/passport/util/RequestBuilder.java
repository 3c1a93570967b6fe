package com.selrovel.passport.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selrovel.passport.R;
import com.selrovel.passport.ZbConfig;
import com.selrovel.passport.ZbPassport;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Builds the passport's requests: a form POST of the parameters to the passport host, the user
 * token in a header, and for the signed endpoints a "signature" parameter (HMAC-SHA256 of the sorted
 * parameters under the signature key the server handed out at /web/init).
 * <p>
 * The passport host is the app's passport setting (the "passport" value of the app's "setting"
 * preferences, which the debug screen writes), else R.string.passport_online; http unless the
 * app's "open_https" setting is on, the same switch the app's API host follows.
 */
public class RequestBuilder {
    /** 用户 token 的请求头 */
    public static final String HEADER_TOKEN = "X-ACCESS-TOKEN";

    private static final String SETTING_FILE = "setting";
    private static final String SETTING_PASSPORT = "passport";
    private static final String SETTING_OPEN_HTTPS = "open_https";

    public static Request buildRequest(ParamsBuilder builder) {
        return build(builder, builder.params);
    }

    /**
     * Without a signature key (init has not answered yet) the request goes out unsigned and the
     * server refuses it.
     */
    public static Request buildSignedRequest(ParamsBuilder builder) {
        Map<String, String> params = new TreeMap<>(builder.params);
        String key = ZbPassport.getConfig().getSignatureKey();
        if (!TextUtils.isEmpty(key)) {
            params.put(InnerConstant.SIGNATURE_KEY, sign(params, key));
        } else {
            Logger.error("no signature key: " + builder.api);
        }
        return build(builder, params);
    }

    private static Request build(ParamsBuilder builder, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        Request.Builder request = new Request.Builder().url(builder.buildUrl()).post(form.build());
        String userAgent = ZbPassport.getConfig().getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            request.header("User-Agent", userAgent);
        }
        if (!TextUtils.isEmpty(builder.token)) {
            request.header(HEADER_TOKEN, builder.token);
        }
        return request.build();
    }

    /** "k1=v1&k2=v2..." of the parameters sorted by name, HMAC-SHA256 under key, lower-case hex. */
    public static String sign(Map<String, String> sorted, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.error("sign failed: " + e);
            return "";
        }
    }

    /** "http(s)://host" of the passport server the app is set to. */
    public static String baseUrl() {
        ZbConfig config = ZbPassport.getConfig();
        Context context = config.getPreferences().getContext();
        SharedPreferences setting = context.getSharedPreferences(SETTING_FILE, Context.MODE_PRIVATE);
        String host = setting.getString(SETTING_PASSPORT, null);
        if (TextUtils.isEmpty(host)) {
            host = context.getString(R.string.passport_online);
        }
        if (host.contains("://")) {
            return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        }
        return (setting.getBoolean(SETTING_OPEN_HTTPS, false) ? "https://" : "http://") + host;
    }

    public static class ParamsBuilder {
        public String api;
        public String token;
        public final Map<String, String> params = new TreeMap<>();

        public ParamsBuilder api(String api) {
            this.api = api;
            return this;
        }

        /** A null value is left out. */
        public ParamsBuilder addParam(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        public ParamsBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public String buildUrl() {
            return baseUrl() + api;
        }
    }
}
