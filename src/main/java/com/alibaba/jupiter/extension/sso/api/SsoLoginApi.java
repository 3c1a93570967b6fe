/*
 * Builds a GET request to the auth2 endpoint for one SSO target. The target URL and every
 * parameter of the given ConfigItem are folded into the query string. A non-empty token is sent as
 * the guc-gsid header.
 */
package com.alibaba.jupiter.extension.sso.api;

import android.text.TextUtils;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.jupiter.extension.sso.bean.ConfigItem;
import com.alibaba.jupiter.extension.tool.HeaderTools;

import java.net.URLEncoder;
import java.util.HashMap;

public class SsoLoginApi extends ZWBaseApi<String> {

    static final String PARAM_GOTO = "?gotoUrl=%s";

    String gotoUrl;
    ConfigItem item;
    String token;

    public SsoLoginApi(String url, ConfigItem item, String token) {
        gotoUrl = url;
        this.item = item;
        this.token = token;
    }

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/auth2";
        // gotoUrl is URL-encoded with the platform default charset, while ConfigItem values are
        // appended as stored. For example, gotoUrl "a b" with params {k: v} gives
        // "?gotoUrl=a+b&k=v". The order of the appended pairs follows the map's key order.
        String params = String.format(PARAM_GOTO, URLEncoder.encode(gotoUrl));
        for (String s : item.params.keySet()) {
            params += "&" + s + "=" + item.params.getString(s);
        }
        url += params;

        HashMap<String, String> headers = HeaderTools.getCommonHeader();
        if (!TextUtils.isEmpty(token)) {
            headers.put("guc-gsid", token);
        }
        GLog.e("SSO", "request url: " + url);

        return  new ZWRequest.Builder(url).header(headers)
                .get().build();
    }

}
