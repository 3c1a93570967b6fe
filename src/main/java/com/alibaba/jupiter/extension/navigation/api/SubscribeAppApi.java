/*
 * Builds a GET request to addHotExhibitionService carrying a service id, an image string and the
 * user's token. request() reads "baseHost" from AppConfig each time it is called, so a changed
 * config takes effect on the next request.
 */
package com.alibaba.jupiter.extension.navigation.api;

import android.net.Uri;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;
import com.alibaba.jupiter.extension.tool.UserTools;

public class SubscribeAppApi extends ZWBaseApi<String> {

    String mImage;
    int mServiceId;

    public SubscribeAppApi(int serviceId, String image){
        mServiceId = serviceId;
        mImage = image;
    }

    /**
     * Unlike the status query, every parameter is appended unconditionally: serviceId is written
     * even when it is zero, and the image goes through Uri.encode. The token is appended as
     * returned, without encoding.
     */
    private String buildUrl(String baseHost, String image, int serviceId) {
        StringBuilder builder = new StringBuilder()
                .append(baseHost)
                .append("/app_api/addHotExhibitionService?")
                .append("serviceId=").append(serviceId)
                .append("&img=").append(Uri.encode(image))
                .append("&token=").append(UserTools.getToken());
        return builder.toString();
    }

    @Override
    public ZWRequest request() {
        String baseHost = AppConfig.getString("baseHost");
        String url = buildUrl(baseHost, mImage, mServiceId);

        return new ZWRequest.Builder(url)
                .header(HeaderTools.getCommonHeader())
                .get()
                .build();
    }
}
