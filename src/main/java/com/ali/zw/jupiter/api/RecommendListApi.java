/*
 * Builds a GET request for the services recommended after a given service, typed as String through
 * ZWBaseApi.
 */
package com.ali.zw.jupiter.api;

import android.net.Uri;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

/**
 * The services recommended after leaving the service serviceId (the dialog shows three).
 */
public class RecommendListApi extends ZWBaseApi<String> {

    private final String serviceId;

    public RecommendListApi(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public ZWRequest request() {
        // The host comes from AppConfig's "baseHost" entry, and serviceId is URL-encoded so
        // characters such as & or spaces cannot break the query string.
        String url = AppConfig.getString("baseHost") + "/portal/service/recommend?serviceId=" + Uri.encode(serviceId);
        return new ZWRequest.Builder(url).get().build();
    }
}
