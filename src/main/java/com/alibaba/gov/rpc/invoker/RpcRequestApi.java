/*
 * Builds the gateway HTTP request for one API call from the API name, JSON payload, method flag,
 * caller headers and RpcConfig. The constructor fixes the URL; for GET it puts the payload in a
 * data query parameter. request() then builds the ZWRequest and merges caller headers with the
 * fixed gateway headers. Last, it adds a sign computed over the api, sid, timestamp and payload.
 */
package com.alibaba.gov.rpc.invoker;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.rpc.RpcConfig;
import com.alibaba.gov.rpc.util.GatewayUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/*
 * 请求构造类
 */
public class RpcRequestApi extends ZWBaseApi<String> {

    private boolean isPost = true;

    private String mApi;
    private String mData;
    private JSONObject mHeader;
    private RpcConfig mRpcConfig;
    private String mUrl;

    public RpcRequestApi(String api, String json, boolean isPost, JSONObject header, RpcConfig rpcConfig) {
        mApi = api;
        mData = json;
        this.isPost = isPost;
        mRpcConfig = rpcConfig;
        mHeader = header;

        if (isPost) {
            mUrl = mRpcConfig.getGatewayUrl();
        } else {
            // URL-encoded with the platform default charset; for example, the payload {"a":1}
            // becomes %7B%22a%22%3A1%7D.
            String encodeData = URLEncoder.encode(mData);
            mUrl = mRpcConfig.getGatewayUrl() + "?data=" + encodeData;
        }
    }

    /*
     * 生成签名
     */
    private String getSign(String api, String sid, String ts, String data, boolean isPost) {
        // POST signs the Base64 form of the body, while GET signs the raw JSON that was sent in
        // the query.
        String tempData = data;
        if (isPost) {
            tempData = GatewayUtil.base64Encode(data);
        }
        String gopSign = GatewayUtil.md5Sign(api, sid, ts, tempData);
        return gopSign;
    }

    /*
     * 构造http请求
     */
    @Override
    public ZWRequest request() {
        // The same timestamp string is used for the ts header and inside the sign, so the two
        // always match.
        String ts = "" + System.currentTimeMillis();

        ZWRequest.Builder builder = new ZWRequest.Builder(mUrl);

        if (isPost) {
            builder.post();
            ZWJSONObjectRequestBody requestBody = new ZWJSONObjectRequestBody(mData);
            builder.requestBody(requestBody);
        } else {
            builder.get();
        }

        ZWRequest request = builder.build();
        Map<String, String> requestHeader = request.getHeaders();
        // Falls back to a new map when the built request has none; the map is written back with
        // setHeaders below.
        if (requestHeader == null) {
            requestHeader = new HashMap<>();
        }

        if (mHeader != null && !mHeader.isEmpty()) {
            Set<String> keys = mHeader.keySet();
            for (String key : keys) {
                // Caller headers go in first, so the fixed keys put afterwards override any caller
                // value with the same name.
                requestHeader.put(key, String.valueOf(mHeader.get(key)));
            }
        }

        requestHeader.put("appId", mRpcConfig.getAppId());
        requestHeader.put("ttid", mRpcConfig.getTtid());
        requestHeader.put("Content-Type", "application/x-www-form-urlencoded");
        requestHeader.put("api", mApi);
        requestHeader.put("ts", ts);
        // sid comes only from the caller headers and is null when no headers were given.
        String sid = mHeader != null ? mHeader.getString("sid") : null;
        String sign = getSign(mApi, sid, ts, mData, isPost);
        requestHeader.put("sign", sign);

        request.setHeaders(requestHeader);

        return request;
    }
}
