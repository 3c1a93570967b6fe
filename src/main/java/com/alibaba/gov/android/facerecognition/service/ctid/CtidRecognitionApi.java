/*
 * Builds the network request that starts a face recognition session, sending the caller's
 * parameter map as a JSON body. request() first calls useToken, which decides whether the call
 * runs as a logged-in user and fills mToken as a side effect. It then picks one of two URLs from
 * that decision and adds a verify channel, device fields and an attributes map holding bizSeq to
 * the body. initHeader runs last and reads both mParam and mToken, so it depends on useToken
 * having already run.
 */
package com.alibaba.gov.android.facerecognition.service.ctid;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.face.common.FaceRecognitionInitResponse;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionApiUtil;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class CtidRecognitionApi extends ZWBaseApi<FaceRecognitionInitResponse> {

    /**
     * Only useToken assigns this; while it is null or empty, no token header is sent.
     */
    private String mToken;
    /**
     * Caller's map, held by reference and read by every helper; request() copies it before adding
     * body fields.
     */
    private Map<String, Object> mParam;

    public CtidRecognitionApi(Map<String, Object> params) {
        this.mParam = params;
    }

    /**
     * Gives the caller's "guc-accountSource" value as a string, or an empty string when the key is
     * absent or null.
     */
    private String getAccountSource() {
        if (this.mParam.get("guc-accountSource") != null) {
            return String.valueOf(this.mParam.get("guc-accountSource"));
        }
        return "";
    }

    /**
     * Falls back to "person" when the caller gives no account type.
     */
    private String getAccountType() {
        if (this.mParam.get("guc-accountType") != null) {
            return String.valueOf(this.mParam.get("guc-accountType"));
        }
        return "person";
    }

    /**
     * Reuses the request's header map if it has one, otherwise starts a new one; the token header
     * is added only when the logged-in path was chosen and a token was found.
     */
    private void initHeader(ZWRequest request, boolean isLogged) {
        Map<String, String> headers = request.getHeaders();
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("guc-platform", "app");
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", getAccountType());
        headers.put("guc-accountSource", getAccountSource());

        if (isLogged && !TextUtils.isEmpty(mToken)) {
            headers.put("token", mToken);
        }
        // Needed because the map may be a new one that the request does not hold yet.
        request.setHeaders(headers);
    }

    /**
     * Decides in this order: an "inFaceWhite" flag set to true goes straight to the token lookup;
     * otherwise a non-empty bizKey, or a non-empty certNo together with a non-empty name, forces
     * the anonymous path; anything else falls through to the token lookup. For example
     * {certNo:"1", name:"a", token:"t"} returns false and leaves mToken unset, so no token header
     * is sent.
     */
    private boolean useToken() {
        if (mParam.containsKey("inFaceWhite")) {
            Object var = mParam.get("inFaceWhite");
            // A non-Boolean "inFaceWhite" value throws ClassCastException here.
            if (var != null && (boolean) var) {
                IUserManagerService mUserManagerService = (IUserManagerService) ServiceManager.getInstance()
                        .getService(IUserManagerService.class.getName());
                //优先取外部传的token，其次取已经登录的用户信息作为状态
                if (mParam.get("token") != null) {
                    mToken = String.valueOf(mParam.get("token"));
                } else {
                    if (null != mUserManagerService && mUserManagerService.getUserInfo() != null) {
                        UserInfo userInfo = mUserManagerService.getUserInfo();
                        if (!TextUtils.isEmpty(userInfo.getToken())) {
                            mToken = userInfo.getToken();
                        }
                    }
                }
                // True only when a token came from the parameters or from the logged-in user.
                return !TextUtils.isEmpty(mToken);
            }
        }
        if (mParam.get("bizKey") != null && !TextUtils.isEmpty(String.valueOf(mParam.get("bizKey")))) {
            return false;
        }
        if (mParam.get("certNo") != null && mParam.get("name") != null && !TextUtils.isEmpty(String.valueOf(mParam.get("certNo"))) && !TextUtils.isEmpty(String.valueOf(mParam.get("name")))) {
            return false;
        }
        IUserManagerService mUserManagerService = (IUserManagerService) ServiceManager.getInstance()
                .getService(IUserManagerService.class.getName());
        //优先取外部传的token，其次取已经登录的用户信息作为状态
        if (mParam.get("token") != null) {
            mToken = String.valueOf(mParam.get("token"));
        } else {
            if (null != mUserManagerService && mUserManagerService.getUserInfo() != null) {
                UserInfo userInfo = mUserManagerService.getUserInfo();
                if (!TextUtils.isEmpty(userInfo.getToken())) {
                    mToken = userInfo.getToken();
                }
            }
        }
        return !TextUtils.isEmpty(mToken);
    }

    @Override
    public ZWRequest request() {
        // Must run before initHeader, which reads the mToken filled here.
        boolean isLogged = this.useToken();
        String api = isLogged ? EPFaceRecognitionApiUtil.getCtidRecognitionInitApiUrlAfterLogged() : EPFaceRecognitionApiUtil.getCtidRecognitionInitApiUrl();
        ZWRequest.Builder builder = new ZWRequest.Builder(api);
        // Round-tripping through JSON gives a separate JSONObject, so the puts below leave mParam
        // unchanged.
        JSONObject body = JSON.parseObject(JSON.toJSONString(mParam));
        Object realChannel = mParam.get("realChannel");

        // The cast throws if realChannel is not a CharSequence; an absent or empty value falls
        // back to "kexin".
        if (realChannel != null && !TextUtils.isEmpty(((CharSequence) realChannel))) {
            body.put("verifyChannel", realChannel);
        } else {
            body.put("verifyChannel", "kexin");
        }
        body.put("deviceOsType", "Android");
        body.put("deviceId", DeviceInfoUtil.getDeviceId());

        Map<String, Object> attributes = new HashMap<>();
        Object bizSeq = mParam.get("bizSeq");
        // Absent bizSeq becomes an empty string; a non-String value throws ClassCastException.
        attributes.put("bizSeq", bizSeq == null ? "" : ((String) bizSeq));
        body.put("attributes", attributes);
        builder.requestBody(new ZWJSONObjectRequestBody(JSON.toJSONString(body)));
        ZWRequest request = builder.build();
        // Headers are set on the built request, after the body has been attached.
        this.initHeader(request, isLogged);
        return request;
    }
}
