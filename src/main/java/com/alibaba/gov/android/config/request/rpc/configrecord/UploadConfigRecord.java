/*
 * Uploads a config record to a remote endpoint. uploadConfigRecord hands an HTTP POST to the HTTP
 * service from ServiceManager. Its body is a ConfigRecordParam holding the app id from
 * AppConfigHelper, the given record, and the user id when a user service with user info exists.
 * Failures never reach the caller: synchronous throwables are swallowed, and asynchronous errors
 * and responses are only logged. uploadConfigWithMgop builds the same parameter but sends it
 * through an RPC proxy on a new thread.
 */
package com.alibaba.gov.android.config.request.rpc.configrecord;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.config.request.common.AppConfigHelper;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

public class UploadConfigRecord {

    private static final String TAG = "UploadConfigRecord";

    private static final String path = "https://portal-ops.example/wireless/endpoint/portal/config/insertConfigRecord";

    /**
     * Serializes through ConfigRecordParam's getters, giving keys appId, userId and record. On any
     * failure the empty string is returned and used as the request body.
     */
    private static String buildJsonBody(ConfigRecordParam param) {
        try {
            return JSON.toJSONString(param);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Wraps the HTTP path so that any Throwable from service lookup or submission is dropped
     * silently.
     */
    public static void uploadConfigRecord(final JSONObject record) {
        try {
            uploadConfigRecordWithHttp(record);
        } catch (Throwable e) {
        }
    }

    private static void uploadConfigRecordWithHttp(final JSONObject record) {
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // With no HTTP service registered, nothing is sent and nothing is logged.
        if (zwHttpService != null) {
            zwHttpService.execute(new ZWBaseApi<String>() {

                @Override
                public ZWRequest request() {
                    ZWRequest zwRequest = new ZWRequest.Builder(path).
                            post().
                            build();

                    ConfigRecordParam param = new ConfigRecordParam();
                    param.setAppId(AppConfigHelper.getAppId());
                    param.setRecord(record);

                    // userId stays unset when there is no user service or it returns no user info.
                    IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                    if (userManagerService != null) {
                        UserInfo userInfo = userManagerService.getUserInfo();
                        if (userInfo != null) {
                            param.setUserId(userInfo.getUserId());
                        }
                    }

                    zwRequest.setRequestBody(new ZWJSONObjectRequestBody(buildJsonBody(param)));

                    return zwRequest;
                }
            }).D5(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> stringZWResponse) throws Exception {
                    GLog.i(TAG, "uploadConfigRecord response...");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    GLog.e(TAG, throwable.getLocalizedMessage(), throwable);
                }
            });
        }
    }

    private static void uploadConfigWithMgop(final JSONObject record) {
        // Sends on a new thread, and catches any exception there so it is logged and does not
        // escape the thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZWRpcService rpcService = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                    if (rpcService != null) {
                        // A proxy is obtained on every call from the RPC service, then invoked
                        // with the same fields that the HTTP path uses.
                        IConfigRecordService configRecordService = rpcService.getRpcProxy(IConfigRecordService.class);
                        ConfigRecordParam param = new ConfigRecordParam();
                        param.setAppId(AppConfigHelper.getAppId());
                        param.setRecord(record);
                        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                        if (userManagerService != null) {
                            UserInfo userInfo = userManagerService.getUserInfo();
                            if (userInfo != null) {
                                param.setUserId(userInfo.getUserId());
                            }
                        }
                        configRecordService.recordConfig(param);
                    }
                } catch (Exception e) {
                    GLog.e(TAG, e.getLocalizedMessage(), e);
                }
            }
        }).start();
    }
}
