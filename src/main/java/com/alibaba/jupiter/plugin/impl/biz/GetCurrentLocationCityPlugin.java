/*
 * Answers the page synchronously with the current city id and name from the site service's global
 * site, falling back to a fixed default when no site is available.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class GetCurrentLocationCityPlugin extends EGApiPlugin {

    private void getCurrentLocationCity(final JSONObject param, final IJSCallback callback) {

        JSONObject resultJS = new JSONObject();

        // The result is built on the calling thread, and param is not read.
        ISiteMidService iSiteMidService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        SiteModel siteModel = iSiteMidService.getGlobalSite();

        if (siteModel != null) {
            resultJS.put("cityId", siteModel.adCode);
            resultJS.put("cityName", siteModel.name);
        } else {
            //站点未获取成功，使用默认站点
            resultJS.put("cityId", "339900");
            resultJS.put("cityName", "浙江省");
        }

        if (callback != null) {
            callback.onSuccess(resultJS);
        }

    }

    @Override
    public void execute(JSONObject param, IJSCallback callback) {
        getCurrentLocationCity(param, callback);
    }
}
