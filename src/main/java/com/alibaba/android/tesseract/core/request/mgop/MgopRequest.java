/*
 * Sends a parameter map as a remote call through an RPC proxy and reports the outcome to a
 * callback on the main thread. The constructor fixes the parameters, headers and login flag;
 * execute then blocks on a new background thread, picks the proxy interface by that flag, and
 * posts either the converted result or a fixed error to the listener.
 */
package com.alibaba.android.tesseract.core.request.mgop;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.rpc.EGopApi;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.Map;

public class MgopRequest {

    private EGopApi egopApi;
    private Map<String, String> params;
    private boolean needLogin;

    public MgopRequest(Map<String, String> params, Map<String, String> header, boolean needLogin) {
        this.params = params;
        this.needLogin = needLogin;
        egopApi = new EGopApi();
        // A null or empty header map leaves the API descriptor without headers.
        if (header != null && !header.isEmpty()) {
            egopApi.setHeader((JSONObject) JSON.toJSON(header));
        }
    }

    public void execute(final IRequestCallback listener) {
        // Each call starts its own thread, so calling execute twice sends two independent
        // requests.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Both outcomes are posted to the main looper, so listeners run on the UI thread
                // rather than on this worker.
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                try {
                    IMgopRequestService mgopRequestService;
                    ZWRpcService zwRpcService = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                    if (needLogin) {
                        // The login proxy is used through the plain interface, so both paths share
                        // the same getResult call.
                        mgopRequestService = (IMgopRequestService) zwRpcService.getRpcProxy(IMgopWithLoginRequestService.class, egopApi);
                    } else {
                        mgopRequestService = (IMgopRequestService) zwRpcService.getRpcProxy(IMgopRequestService.class, egopApi);
                    }
                    final MgopRequestResult result = mgopRequestService.getResult(params);
                    // With a null listener the request still runs, but its result is discarded.
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(JSONObject.class.cast(JSON.toJSON(result)), null);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception from the service lookup, the proxy or the call is reported as
                    // code -1 with a fixed message, and the original cause is dropped.
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(-1, "请求失败，请重试~", null);
                            }
                        });
                    }
                }
            }
        });
        thread.start();
    }
}
