/*
 * Builds the User-Agent header value and names the custom session, timestamp, request id and
 * signature headers. userAgent assembles eight semicolon-separated fields: a fixed prefix, version
 * name, device id, model with screen size, the platform, the OS release, the language and the
 * channel. It caches the first non-empty result in a static field, so every later call returns
 * that same string without reading the device again.
 */
package cn.com.jalvimex.biz.core.constant;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.UIUtils;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * 网络请求头
 */
public class HttpHeader {
    public static final String KEY_USER_AGENT = "User-Agent";
    public static final String KEY_SESSION_ID = "X-SESSION-ID";
    public static final String KEY_TIMESTAMP = "X-TIMESTAMP";
    public static final String KEY_REQUEST_ID = "X-REQUEST-ID";
    public static final String KEY_SIGNATURE = "X-SIGNATURE";

    /**
     * Built on the first call and reused after that; it stays null until userAgent has run.
     */
    private static String mUserAgent;

    public static String userAgent(@NonNull Context context) {
        // Cache hit: once a non-empty value is stored, any context passed in is ignored.
        if (!TextUtils.isEmpty(mUserAgent)) return mUserAgent;
        //zjolapp; 版本号; 设备标识; 设备型号 分辨率; Android; 系统版本; 语言; 渠道名
        StringBuilder sb = new StringBuilder();
        sb.append("zjolapp; ").append(AppUtils.getVersionName(context)).append("; ").append(AppUtils.getUniqueDeviceId(context)).append("; ");
        try {
            // The model is URL-encoded, so spaces become plus signs; a model of "Pixel 7" is
            // written as "Pixel+7" followed by a space and the screen size. If this step throws,
            // only the separator is appended and the field stays empty.
            sb.append(URLEncoder.encode(Build.MODEL, "utf-8")).append(" ").append(UIUtils.getScreenSize(context)).append("; ");
        } catch (Exception e) {
            sb.append("; ");
        }
        sb.append("Android").append("; ");
        try {
            sb.append(URLEncoder.encode(Build.VERSION.RELEASE, "utf-8")).append("; ");
        } catch (Exception e) {
            sb.append("; ");
        }
        sb.append(Locale.getDefault().getLanguage()).append("; ");
        try {
            String channel = ChannelReaderUtil.getChannel(context);
            // An empty or missing channel falls back to a fixed default name. If reading or
            // encoding throws, nothing is appended, so the string ends with the language followed
            // by "; ".
            sb.append(URLEncoder.encode(TextUtils.isEmpty(channel) ? "huawei" : channel, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The value is stored even when the channel step failed, so a partial string is cached and
        // returned from then on.
        mUserAgent = sb.toString();
        return mUserAgent;
    }
}
