/*
 * Runs face recognition through the Alipay verify SDK in steps: an optional consent dialog, a
 * camera permission request, an init call to the server that returns a verify url and business
 * numbers, the SDK session itself, and a final server call that confirms the outcome. Each step
 * hands off to the next only on success, and exits go to the caller's IEPFaceRecognitionCallback
 * with a string map. Failures carry failMessage, failCode and resultCode, mostly -1; cancels carry
 * message with -2. faceCapture, faceDetect and stop have empty bodies.
 */
package com.alibaba.gov.android.facerecognition.service.verify;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dialog.IFaceProtocolService;
import com.alibaba.gov.android.api.dialog.OnProtocolListener;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceDetectCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceInitV2API;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceResultV2API;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class AlipayFaceRecognitionService implements IEPFaceRecognitionService {

    private static final String TAG = "AlipayFaceRecognitionService";

    /**
     * Holds the SDK service from the latest verifyInternal call; each call replaces it.
     */
    private IService mService;

    @Override
    public void faceCapture(Context context, Map<String, Object> params, IEPFaceCaptureCallback callback) {
    }

    @Override
    public void faceDetect(Context context, Map<String, Object> params, IEPFaceDetectCallback callback) {
    }

    @Override
    public void faceRecognition(Context context, Map<String, Object> params, IEPFaceRecognitionCallback callback) {

        // A finishing Activity ends the flow here without calling the callback.
        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        IFaceProtocolService protocolService = (IFaceProtocolService) ServiceManager.getInstance()
                .getService(IFaceProtocolService.class.getName());
        if (protocolService != null) {
            // Declining consent reports a cancel with code -2; agreeing moves on to the permission
            // request.
            protocolService.show(context, new OnProtocolListener() {
                @Override
                public void onCancel() {
                    // The cancel map uses the message key rather than failMessage, matching the
                    // SDK cancel path below.
                    Map<String, String> failMap = new HashMap<>();
                    failMap.put("message", "认证取消~");
                    failMap.put("resultCode", "-2");
                    failMap.put("failCode", "-2");
                    callback.onCancel(failMap);
                }

                @Override
                public void onAgree() {
                    faceRecognitionWithPermission(context, params, callback);
                }
            });
        } else {
            // With no consent service registered, the dialog is skipped and the permission step
            // runs directly.
            faceRecognitionWithPermission(context, params, callback);
        }
    }

    private void faceRecognitionWithPermission(Context context, Map<String, Object> params, IEPFaceRecognitionCallback callback) {
        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance()
                .getService(IPermissionService.class.getName());
        // Recognition starts only from onPermissionGranted. The reject and rationale outcomes are
        // logged and reported as a -1 failure.
        if (permissionService != null) {
            // Only the camera is requested; a grant leads to the server init call.
            String[] permissions = {Manifest.permission.CAMERA};
            permissionService.requestPermissions(context, permissions, new IPermissionCallback() {

                @Override
                public void onPermissionGranted() {
                    startRecognition(context, params, callback);
                }

                @Override
                public void onPermissionReject(String permission) {
                    GLog.i(TAG, permission + " permission reject");
                    Map<String, String> failMap = new HashMap<>();
                    failMap.put("failMessage", "认证失败~请重试");
                    failMap.put("failCode", "-1");
                    failMap.put("resultCode", "-1");
                    callback.onFail(failMap);
                }

                @Override
                public void shouldShowRational(String permission) {
                    GLog.i(TAG, permission + " permission not granted");
                    Map<String, String> failMap = new HashMap<>();
                    failMap.put("failMessage", "认证失败~请重试");
                    failMap.put("failCode", "-1");
                    failMap.put("resultCode", "-1");
                    callback.onFail(failMap);
                }
            });
        }
    }

    @Override
    public void stop() {

    }

    /**
     * Builds the init request from the caller's params and, on success, passes the returned url
     * and numbers to verifyInternal.
     */
    private void startRecognition(Context context, Map<String, Object> params, IEPFaceRecognitionCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
            // params must hold bizNo and accessKey; a missing entry makes get return null and
            // toString throw before any request is sent.
            String bizNo = params.get("bizNo").toString();
            String accessKey = params.get("accessKey").toString();

            ZWFaceInitV2API zwFaceInitV2API = new ZWFaceInitV2API(bizNo, accessKey);
            // verifyType is optional and is added to the init request only when the caller
            // supplies it.
            if (params.containsKey("verifyType")) {
                zwFaceInitV2API.addVerifyType(params.get("verifyType").toString());
            }

            httpService.execute(zwFaceInitV2API)
                    .D5(new Consumer<ZWResponse<?>>() {
                        @Override
                        public void accept(ZWResponse<?> response) throws Exception {
                            Map<String, String> failMap = new HashMap<>();
                            try {
                                // Any exception while reading the body, such as a non-object
                                // result or a missing success key, is reported as a -1 failure
                                // with its localized message.
                                JSONObject result = (JSONObject) JSON.parse(response.getResult().toString());
                                boolean success = result.getBoolean("success");
                                if (success) {
                                    JSONObject data = result.getJSONObject("data");
                                    // The server returns the SDK url, its own bizNo used later to
                                    // confirm the result, and channelBizNo, which becomes the SDK
                                    // certifyId.
                                    String verifyUrl = data.getString("url");
                                    String alipayBizNo = data.getString("bizNo");
                                    String certifyId = data.getString("channelBizNo");
                                    verifyInternal(context, verifyUrl, alipayBizNo, certifyId, accessKey, callback);
                                } else {
                                    String errorMsg = result.getString("errorMsg");
                                    // The server's errorCode fills both failCode and resultCode.
                                    String errorCode = result.getString("errorCode");
                                    failMap.put("failMessage", errorMsg);
                                    failMap.put("failCode", errorCode);
                                    failMap.put("resultCode", errorCode);
                                    callback.onFail(failMap);
                                }
                            } catch (Exception e) {
                                failMap.put("failMessage", e.getLocalizedMessage());
                                failMap.put("failCode", "-1");
                                failMap.put("resultCode", "-1");
                                callback.onFail(failMap);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Transport errors become a -1 failure carrying the throwable's
                            // localized message.
                            if (callback != null){
                                Map<String, String> failMap = new HashMap<>();
                                failMap.put("failMessage", throwable.getLocalizedMessage());
                                failMap.put("failCode", "-1");
                                failMap.put("resultCode", "-1");
                                callback.onFail(failMap);
                            }
                        }
                    });
        }
    }

    /**
     * Requires an Activity context because the SDK is built from a cast; the outcome depends on
     * the resultStatus entry the SDK returns.
     */
    private void verifyInternal(final Context context, String verifyUrl, String bizNo, String certifyId, String accessKey,
                                IEPFaceRecognitionCallback callback) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("certifyId", certifyId);
        // bizCode is fixed for every session; only certifyId and url vary.
        paramsMap.put("bizCode", "FACE_SDK");
        paramsMap.put("url", verifyUrl);

        boolean isControlFace = false;
        // The flag passed to startService is true only for a certifyId beginning with dtfv; a null
        // certifyId leaves it false.
        if (certifyId != null && certifyId.startsWith("dtfv")) {
            isControlFace = true;
        }
        mService = ServiceFactory.create((Activity) context)
                .build();
        mService.startService(paramsMap, isControlFace,
                new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> resultMap) {
                        Map<String, String> failMap = new HashMap<>();
                        // A null result map counts as a -1 failure.
                        if (resultMap == null) {
                            failMap.put("failMessage", "认证失败~请重试");
                            failMap.put("failCode", "-1");
                            failMap.put("resultCode", "-1");
                            callback.onFail(failMap);
                            return;
                        }

                        String resultStatus = resultMap.get("resultStatus");
                        GLog.i(TAG, "resultStatus = " + resultStatus);
                        // Status 9000 moves on to server confirmation, 6001 is a -2 cancel, and
                        // any other value, null included, is a -1 failure; comparing from the
                        // constant keeps a null status from throwing.
                        if ("9000".equals(resultStatus)) {
                            notifyAutResult(bizNo, accessKey, callback);
                        } else if ("6001".equals(resultStatus)) {
                            failMap.put("message", "认证取消~");
                            failMap.put("failCode", "-2");
                            failMap.put("resultCode", "-2");
                            callback.onCancel(failMap);
                        } else {
                            failMap.put("failMessage", "认证失败~请重试");
                            failMap.put("failCode", "-1");
                            failMap.put("resultCode", "-1");
                            callback.onFail(failMap);
                        }
                    }
                });
    }

    /**
     * Confirms the session with the server using the server bizNo and accessKey, leaving the other
     * four fields empty. A passed result calls onSuccess with the new bizNo; a failed result, an
     * unsuccessful response or a transport error calls onFail with -1.
     */
    private void notifyAutResult(String bizNo, String accessKey, IEPFaceRecognitionCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
            ZWFaceResultV2API resultV2API = new ZWFaceResultV2API(bizNo, "", "",
                    accessKey, "", "");
            httpService.execute(resultV2API).D5(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                    if (callback != null) {
                        JSONObject result = JSON.parseObject(response.getResult().toString());
                        boolean success = result.getBoolean("success");
                        Map<String, String> failMap = new HashMap<>();
                        if (success) {
                            JSONObject data = result.getJSONObject("data");
                            String pass = data.getString("pass");
                            // Case is ignored and the constant comes first, so a null pass value
                            // falls through without throwing.
                            if ("passed".equalsIgnoreCase(pass)) {
                                String newBizNo = data.getString("bizNo");
                                // Despite its name, this map carries the success payload, holding
                                // only the bizNo key.
                                failMap.put("bizNo", newBizNo);
                                callback.onSuccess(failMap);
                            } else if ("failed".equalsIgnoreCase(pass)) {
                                failMap.put("failMessage", "认证失败，请重试~");
                                failMap.put("failCode", "-1");
                                failMap.put("resultCode", "-1");
                                callback.onFail(failMap);
                            }
                        } else {
                            failMap.put("failMessage", "认证失败，请重试~");
                            failMap.put("failCode", "-1");
                            failMap.put("resultCode", "-1");
                            callback.onFail(failMap);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Transport errors here use the same fixed retry message as a failed check,
                    // not the throwable's text.
                    if (callback != null) {
                        Map<String, String> failMap = new HashMap<>();
                        failMap.put("failMessage", "认证失败，请重试~");
                        failMap.put("failCode", "-1");
                        failMap.put("resultCode", "-1");
                        callback.onFail(failMap);
                    }
                }
            });
        }
    }
}
