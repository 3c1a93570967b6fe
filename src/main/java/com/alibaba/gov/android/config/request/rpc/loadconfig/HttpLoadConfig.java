/*
 * Fetches the app's system configuration over HTTP from two endpoints and stores each result
 * locally. loadConfig looks up the HTTP service in the service registry. If the service is
 * present, it posts a ConfigParam to the first endpoint, and the data that comes back is saved
 * through ConfigUtil. The ConfigParam describes the app, device, network, version and, when known,
 * the user. It then calls loadNewConfig, which posts an empty body to the second endpoint and
 * saves that data through NewConfigUtil. Both responses are unwrapped the same way: the result is
 * parsed as JSON, a true success flag is required, and the data object is re-serialized and saved.
 */
package com.alibaba.gov.android.config.request.rpc.loadconfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.gov.android.config.manager.NewConfigUtil;
import com.alibaba.gov.android.config.request.common.AppConfigHelper;
import com.alibaba.gov.android.config.request.common.ILoadConfig;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

/**
 * 政务 http 请求系统配置
 */
public class HttpLoadConfig implements ILoadConfig {
    private static final String TAG = "HttpLoadConfig";

    /**
     * Format templates whose %s receives an environment-specific subdomain prefix, which each
     * request builder chooses with EnvUtil.isRelease().
     */
    private static String path = "https://%s.config-host.example/wireless/endpoint/portal/config/getAllConfig";
    private static String newConfigPath = "https://%s.config-host.example/portal/clientConfig/getAllConfig";


    /**
     * Second config request, independent of the first. It sends no parameters and stores its
     * result separately from loadConfig's, so neither load overwrites the other's data.
     */
    private void loadNewConfig(IZWHttpService httpService) {
        httpService.execute(new ZWBaseApi<String>() {
            @Override
            public ZWRequest request() {
                boolean isRelease = EnvUtil.isRelease();
                // Release builds use the "portal" prefix and all other builds use "pre-portal".
                String url = String.format(newConfigPath, isRelease ? "portal" : "pre-portal");

                ZWRequest request = new ZWRequest.Builder(url).post().build();
                // The body is built with null content, so this endpoint receives no client
                // parameters.
                ZWJSONObjectRequestBody requestBody = new ZWJSONObjectRequestBody(null);
                request.setRequestBody(requestBody);
                return request;
            }
        })
        .subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> response) throws Exception {
                if (response != null && response.getResult() != null) {
                    // The result is turned back into text and parsed, so any result whose toString
                    // is JSON works. A parsed body without success=true leaves the stored new
                    // config unchanged and is not logged.
                    JSONObject responseCombo = JSON.parseObject(response.getResult().toString());
                    if (responseCombo != null && responseCombo.getBooleanValue("success")) {
                        JSONObject data = responseCombo.getJSONObject("data");
                        // Only the data object is kept, re-serialized to a string because the save
                        // helper takes text.
                        String configStr = JSON.toJSONString(data);

                        if (EnvUtil.isDebug()) {
                            GLog.e(TAG, "newconfig loading sucess: " + configStr);
                        }
                        NewConfigUtil.saveConfig(configStr);
                    }
                } else {
                    // Reached only when the response or its result is null.
                    GLog.e(TAG, "newconfig loading fail...");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Transport or parse failures end here: nothing is saved and no retry is
                // attempted.
                GLog.e(TAG, "newconfig loading fail: " + throwable.getLocalizedMessage());
            }
        });
    }

    @Override
    public void loadConfig() {
        // If the HTTP service is missing, the whole method does nothing, so neither endpoint is
        // requested.
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {

            httpService.execute(new ZWBaseApi<String>() {
                @Override
                public ZWRequest request() {
                    boolean isRelease = EnvUtil.isRelease();
                    // Same environment switch as loadNewConfig, but with the "bops" and
                    // "pre-bops2" prefixes.
                    String url = String.format(path, isRelease ? "bops" : "pre-bops2");
                    ZWRequest request = new ZWRequest.Builder(url).post().build();
                    ConfigParam param = new ConfigParam();
                    param.setAppId(AppConfigHelper.getAppId());
                    param.setDeviceId(DeviceInfoUtil.getDeviceId());
                    param.setNetworkInfo(NetworkInfoUtil.getNetworkState());
                    param.setVersion(PackageInfoUtil.getVersionName());
                    param.setPlatform(2);
                    // The user id is optional: it is set only when both the account service and a
                    // current user exist, so anonymous requests go out without it.
                    IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                    if (userManagerService != null) {
                        UserInfo userInfo = userManagerService.getUserInfo();
                        if (userInfo != null) {
                            param.setUserId(userInfo.getUserId());
                        }
                    }
                    // The parameter object is serialized with fastjson and sent as the JSON body.
                    ZWJSONObjectRequestBody requestBody = new ZWJSONObjectRequestBody(JSON.toJSONString(param));
                    request.setRequestBody(requestBody);
                    return request;
                }
            })
                    .subscribe(new Consumer<ZWResponse<?>>() {
                        @Override
                        public void accept(ZWResponse<?> response) throws Exception {
                            if (response != null && response.getResult() != null) {
                                JSONObject responseCombo = JSON.parseObject(response.getResult().toString());
                                if (responseCombo != null && responseCombo.getBooleanValue("success")) {
                                    JSONObject data = responseCombo.getJSONObject("data");
                                    String configStr = JSON.toJSONString(data);

                                    if (EnvUtil.isDebug()) {
                                        GLog.e(TAG, "config loading sucess: " + configStr);
                                    }
                                    // Saves into the store that ZWConfigService.getConfig and
                                    // getAllConfig read.
                                    ConfigUtil.saveConfig(configStr);
                                }
                            } else {
                                GLog.e(TAG, "config loading fail...");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            GLog.e(TAG, "config loading fail: " + throwable.getLocalizedMessage());
                        }
                    });

            // Started after the first request is set up, without waiting on its result, so the two
            // loads proceed independently and each can fail alone.
            loadNewConfig(httpService);
        }
    }
}
