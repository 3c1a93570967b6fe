/*
 * Runs an RPC over the registered HTTP service and packs the outcome into an RpcResult. The status
 * comes from the response headers, and the body is parsed into the caller's type only when the
 * header reports success.
 */
package com.alibaba.gov.rpc.invoker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.rpc.RpcConfig;
import com.alibaba.gov.android.api.rpc.RpcResult;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.rpc.entity.RpcResponseHeader;

import java.lang.reflect.Type;

public class HttpInvoker {

    private static final String TAG = "com.alibaba.gov.rpc.invoker.HttpInvoker";

    private RpcConfig mRpcConfig;

    public HttpInvoker(RpcConfig rpcConfig) {
        mRpcConfig = rpcConfig;
    }

    public RpcResult invoker(String apiVersion, String apiName, boolean n, JSONObject requestParam, Type returnType) {
        RpcResult rpcResult = new RpcResult();

        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // With no HTTP service registered, the result is returned with neither status nor result
        // set.
        if (httpService != null) {
            ZWResponse response = httpService.executeSync(new RpcRequestApi(apiName, apiVersion, n, requestParam, mRpcConfig));
            if (response != null) {
                RpcResponseHeader responseHeader = RpcResponseHeader.parseHeader(response.getHeaders());
                rpcResult.setResultStatus(responseHeader.rs);
                if (responseHeader.isSuccessful()) {
                    // The body is turned into a string and parsed by fastjson into returnType; on
                    // a non-successful status the result stays unset.
                    Object result = JSON.parseObject(response.getResult().toString(), returnType);
                    rpcResult.setResult(result);
                }
            } else {
                // A null response is reported as status "2000".
                rpcResult.setResultStatus("2000");
            }
        }
        return rpcResult;
    }
}
