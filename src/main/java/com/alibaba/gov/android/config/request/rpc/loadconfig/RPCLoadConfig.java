/*
 * Loads the system configuration through an RPC proxy instead of HTTP. Each loadConfig call starts
 * a background thread that builds the same ConfigParam the HTTP loader sends and calls getConfig
 * on the proxy for IGetConfigService. On a successful result, the thread serializes the data and
 * stores it through ConfigUtil. Any exception inside the thread is caught and logged, so failures
 * never reach the caller.
 */
package com.alibaba.gov.android.config.request.rpc.loadconfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.gov.android.config.request.common.AppConfigHelper;
import com.alibaba.gov.android.config.request.common.ILoadConfig;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 政务 rpc 请求 系统配置
 */
public class RPCLoadConfig implements ILoadConfig {
    private static final String TAG = RPCLoadConfig.class.getName();

    public RPCLoadConfig() {
    }

    private void loadConfigInternal() {
        // A fresh thread per call keeps the blocking RPC off the caller's thread, and concurrent
        // calls each run their own request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // If the RPC service is not registered, the call on the null lookup throws and
                    // ends in the catch below instead of being skipped quietly.
                    IGetConfigService getConfigService = ((ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName()))
                            .getRpcProxy(IGetConfigService.class);
                    ConfigParam param = new ConfigParam();
                    param.setAppId(AppConfigHelper.getAppId());
                    param.setDeviceId(DeviceInfoUtil.getDeviceId());
                    param.setNetworkInfo(NetworkInfoUtil.getNetworkState());
                    param.setVersion(PackageInfoUtil.getVersionName());
                    // Same platform value that the HTTP loader sends.
                    param.setPlatform(2);
                    IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                    if (userManagerService != null) {
                        UserInfo userInfo = userManagerService.getUserInfo();
                        if (userInfo != null) {
                            param.setUserId(userInfo.getUserId());
                        }
                    }
                    ConfigResult result = getConfigService.getConfig(param);

                    // A null result and a result whose success flag is false are both logged as
                    // failures and leave the stored config unchanged.
                    if (result != null && result.isSuccess()) {
                        String configStr = JSON.toJSONString(result.getData());

                        if (EnvUtil.isDebug()) {
                            GLog.e(TAG, "config loading sucess: " + configStr);
                        }

                        ConfigUtil.saveConfig(configStr);
                    } else {
                        GLog.e(TAG, "config loading fail...");
                    }

                } catch (Exception e) {
                    GLog.e(TAG, "config loading fail...", e);
                }
            }
        }).start();

    }


    @Override
    public void loadConfig() {
        loadConfigInternal();
    }
}
