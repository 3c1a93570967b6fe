/*
 * Builds the network request that starts a face-recognition session. The endpoint and body depend
 * on whether the init parameter has a token: with a token, the whole parameter plus a channel
 * field goes to the verify-token endpoint; without one, the identity fields plus any extra
 * parameters go to the face-init endpoint. request() combines the two choices.
 */
package com.alibaba.gov.android.face.service.zim;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.face.common.FaceRecognitionInitResponse;
import com.alibaba.gov.android.face.service.common.ApiUtil;

import java.util.HashMap;
import java.util.Map;

public class ZimRecognitionApi extends ZWBaseApi<FaceRecognitionInitResponse> {
    private FaceRecognitionInitParam mInitParam;

    public ZimRecognitionApi(FaceRecognitionInitParam initParam) {
        this.mInitParam = initParam;
    }

    /**
     * This token check must match the one in requestJson; ZimRecognitionService uses the same
     * check to choose which response keys to read.
     */
    private String apiUrl() {
        if (TextUtils.isEmpty(mInitParam.getToken())) {
            return ApiUtil.getZimRecognitionApiWithoutTokenUrl();
        }
        return ApiUtil.getZimRecognitionApiWithTokenUrl();
    }

    private String requestJson() {
        if (!TextUtils.isEmpty(mInitParam.getToken())) {
            // Converting the parameter into a JSONObject lets a field be added on top of the
            // bean's normal serialization.
            JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(mInitParam));
            jsonObject.put("authenticationChannel", "zhimaAlipayFaceSdk");//authenticationChannel传zhimaAlipayFaceSdk为蚂蚁芝麻金融认证SDK
            return jsonObject.toJSONString();
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("idnum", mInitParam.getIdCard());
        requestMap.put("username", mInitParam.getName());
        requestMap.put("idtype", mInitParam.getIdType());
        Map<String, Object> extraParam = mInitParam.getExtraParam();
        // initType defaults to "faceFetch". A caller value is kept: {initType:"x"} stays "x", and
        // {} gets "faceFetch". The caller's extraParam map is changed in place.
        if (extraParam == null) {
            requestMap.put("initType", "faceFetch");
        } else {
            if (extraParam.get("initType") == null) {
                extraParam.put("initType", "faceFetch");
            }
            // putAll runs after the identity fields, so extraParam keys such as idnum overwrite
            // them.
            requestMap.putAll(extraParam);
        }
        return JSON.toJSONString(requestMap);
    }


    @Override
    public ZWRequest request() {
        ZWRequest.Builder builder = new ZWRequest.Builder(apiUrl());
        builder.requestBody(new ZWJSONObjectRequestBody(requestJson()));
        return builder.build();
    }
}
