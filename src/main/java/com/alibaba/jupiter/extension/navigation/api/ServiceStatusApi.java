/*
 * Builds a GET request asking the server for the order status of one service for the current user,
 * who is identified by the stored token. The constructor keeps the page URL and the service id.
 * request() reads the base host from AppConfig, buildUrl assembles the query string, and the
 * common headers are attached. The response is typed as a raw String that the caller parses.
 */
package com.alibaba.jupiter.extension.navigation.api;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;
import com.alibaba.jupiter.extension.tool.UserTools;

/**
 * Description : 查询当前页面是否已经预约该服务
 **/
public class ServiceStatusApi extends ZWBaseApi<String> {

    String mUrl;
    int mServiceId;

    public ServiceStatusApi(String url, int serviceId){
        mUrl = url;
        mServiceId = serviceId;
    }

    private String buildUrl(String baseHost, String url, int serviceId) {
        StringBuilder builder = new StringBuilder()
                .append(baseHost)
                .append("/app_api/selectServiceOrderStatus?")
                .append("token=")
                .append(UserTools.getToken());
        // A serviceId of zero or below is left out of the query, so the server then gets only the
        // token and, if present, the url.
        if(serviceId > 0){
            builder.append("&serviceId=").append(serviceId);
        }
        // The page URL is percent-encoded so that its own ?, & and = characters don't split the
        // outer query; for example "a?b=1" becomes "a%3Fb%3D1". A null or empty URL leaves the
        // parameter out.
        if (!TextUtils.isEmpty(url)){
            builder.append("&url=").append(Uri.encode(url));
        }
        return builder.toString();
    }

    @Override
    public ZWRequest request() {
        String baseHost = AppConfig.getString("baseHost");
        String url = buildUrl(baseHost, mUrl, mServiceId);
        return new ZWRequest.Builder(url)
                .header(HeaderTools.getCommonHeader())
                .get()
                .build();
    }
}
