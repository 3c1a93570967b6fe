/*
 * Builds a GET request to deleteHotExhibitionService for one service id, the counterpart of the
 * add endpoint used by SubscribeAppApi. Only the id and the current token are sent, along with the
 * common headers.
 */
package com.alibaba.jupiter.extension.navigation.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;
import com.alibaba.jupiter.extension.tool.UserTools;

/**
 * Description : 取消订阅应用
 **/
public class UnsubscribeAppApi extends ZWBaseApi<String> {

    int mServiceId;

    public UnsubscribeAppApi(int serviceId) {
        mServiceId = serviceId;
    }

    /**
     * serviceId comes first and token last. The id is sent as is, including zero or negative
     * values, because no range check is made here.
     */
    private String buildUrl(String baseHost, int serviceId) {
        StringBuilder builder = new StringBuilder()
                .append(baseHost)
                .append("/app_api/deleteHotExhibitionService?")
                .append("serviceId=").append(serviceId)
                .append("&token=").append(UserTools.getToken());
        return builder.toString();
    }

    @Override
    public ZWRequest request() {
        String baseHost = AppConfig.getString("baseHost");
        String url = buildUrl(baseHost, mServiceId);

        return new ZWRequest.Builder(url)
                .header(HeaderTools.getCommonHeader())
                .get()
                .build();
    }
}
