/*
 * Builds the init request for the face flow. It picks the logged-in or anonymous endpoint
 * depending on whether a token is known, adds the guc account headers, and serialises a JSON body
 * from the caller's params. request() resolves mToken first, because the url choice and the token
 * header both read it. Outside multiport mode the body also names the verify channel and, for a
 * non-empty realChannel, carries the card and password data.
 */
package com.alibaba.gov.android.facerecognition.service.zim;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.face.common.FaceRecognitionInitResponse;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionApiUtil;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Zim 初始化接口
 */
public class ZimRecognitionApi extends ZWBaseApi<FaceRecognitionInitResponse> {
    /**
     * The caller's param map, held by reference and read on each request() call; this class never
     * writes to it.
     */
    private Map<String, Object> mParam;
    /**
     * Set in request(): the token param wins over the logged-in user's token, and the field stays
     * null when neither exists.
     */
    private String mToken;

    public ZimRecognitionApi(Map<String, Object> params) {
        mParam = params;
    }

    /**
     * A missing source sends an empty header value.
     */
    private String getAccountSource() {
        if (mParam.get("guc-accountSource") != null) {
            return String.valueOf(mParam.get("guc-accountSource"));
        } else {
            return "";
        }
    }

    /**
     * A missing type defaults to person.
     */
    private String getAccountType() {
        if (mParam.get("guc-accountType") != null) {
            return String.valueOf(mParam.get("guc-accountType"));
        } else {
            return "person";
        }
    }

    @Override
    public ZWRequest request() {
        String url = EPFaceRecognitionApiUtil.getZimRecognitionApiUrl();
        IUserManagerService instance = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // A token in the params takes precedence over the user service, and an empty user token
        // leaves mToken unset.
        if (mParam.get("token") != null) {
            mToken = String.valueOf(mParam.get("token"));
        } else if (instance != null && instance.getUserInfo() != null) {
            UserInfo userInfo = instance.getUserInfo();
            if (!TextUtils.isEmpty(userInfo.getToken())) {
                mToken = userInfo.getToken();
            }
        }
        // Any non-empty token switches the request to the logged-in endpoint.
        if (!TextUtils.isEmpty(mToken)) {
            url = EPFaceRecognitionApiUtil.getZimRecognitionInitApiUrlAfterLogged();
        }
        ZWRequest.Builder builder = new ZWRequest.Builder(url);
        builder.requestBody(requestBody());
        ZWRequest zwRequest = builder.build();
        initHeader(zwRequest);
        return zwRequest;
    }

    private void initHeader(ZWRequest zwRequest) {
        Map<String, String> headers = zwRequest.getHeaders();
        // A null header map is replaced with a new one, and setHeaders writes the map back in
        // either case.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("guc-platform", "app");
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", getAccountType());
        headers.put("guc-accountSource", getAccountSource());
        if (!TextUtils.isEmpty(mToken)) {
            headers.put("token", mToken);
        }
        zwRequest.setHeaders(headers);
    }

    private boolean isMultiPort() {
        // Multiport is on only when the Jupiter config is a JSONObject whose multiport flag is
        // true; a missing key or any other type means off.
        Object config = AppConfig.getConfig("Jupiter");
        if (config == null) {
            return false;
        }
        if (config instanceof JSONObject) {
            return ((JSONObject) config).getBooleanValue("multiport");
        }
        return false;
    }

    private ZWJSONObjectRequestBody requestBody() {
        return new ZWJSONObjectRequestBody(requestJson());
    }

    private String requestJson() {
        Map<String, Object> params = new HashMap<>();
        if (mParam.get("bizKey") != null) {
            params.put("bizKey", mParam.get("bizKey"));
        }
        // Identity fields are added only when both IDCard and name are given. For example, IDCard
        // and name without IDCardType send certType 1, and a publicKey also adds encrypt true.
        if (mParam.get("IDCard") != null && mParam.get("name") != null) {
            params.put("name", mParam.get("name"));
            params.put("certNo", mParam.get("IDCard"));
            params.put("certType", mParam.get("IDCardType") == null ? "1" : mParam.get("IDCardType"));
            if (mParam.get("publicKey") != null) {
                params.put("publicKey", mParam.get("publicKey"));
                params.put("encrypt", true);
            }
        }
        params.put("deviceId", DeviceInfoUtil.getDeviceId());
        params.put("deviceOsType", "Android");

        // In multiport mode the body has no verifyChannel, card data or attributes.
        if (!isMultiPort()) {
            Object idCardAuthData = mParam.get("idCardAuthData");
            Object certPwdData = mParam.get("certPwdData");
            Object realChannel = mParam.get("realChannel");
            // A non-empty realChannel replaces the default alipay channel and adds the card and
            // password data, which may be null.
            if (realChannel != null && !TextUtils.isEmpty((CharSequence) realChannel)) {
                params.put("verifyChannel", realChannel);
                params.put("idCardAuthData", idCardAuthData);
                params.put("certPwdData", certPwdData);
            } else {
                params.put("verifyChannel", "alipay");
            }
            Map<String, String> map = new HashMap<>();
            Object o = mParam.get("bizSeq");
            // bizSeq is sent as a String, defaulting to empty when it is absent.
            map.put("bizSeq", o == null ? "" : (String) o);
            params.put("attributes", map);
        }
        return JSON.toJSONString(params);
    }
}
