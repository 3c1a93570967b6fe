/*
 * Runs a verification that needs no face capture, made of two chained network calls. The first
 * call sends bizNo and accessKey and gets back a new bizNo. The second sends that bizNo together
 * with bizSeq, accessKey, ID card auth data and certificate password data, and reads a pass or
 * failed verdict. Results reach the caller through onSuccess with a "bizNo" entry, or through
 * onFail with "failMessage", "failCode" and "resultCode". faceDetect, faceCapture and stop have
 * empty bodies, so faceRecognition is the only entry point that starts any work.
 */
package com.alibaba.gov.android.facerecognition.service.netId;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceDetectCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceInitV2API;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceResultV2API;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class NetIdVerifyService implements IEPFaceRecognitionService {
    private final static String TAG = "NetIdVerifyService";
    private IService mService;

    @Override
    public void faceDetect(Context context, Map<String, Object> bizParams, IEPFaceDetectCallback listener) {
    }

    @Override
    public void faceCapture(Context context, Map<String, Object> bizParams, IEPFaceCaptureCallback iepFaceCaptureCallback) {

    }

    /**
     * All five keys must be present with non-null values; a missing one throws
     * NullPointerException before any request is built. Nothing is sent when no HTTP service is
     * registered.
     */
    private void startRecognitionWithoutFace(Context context, Map<String, Object> bizParams, IEPFaceRecognitionCallback listener) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
            final String bizNo = bizParams.get("bizNo").toString();
            final String accessKey = bizParams.get("accessKey").toString();
            final String bizSeq = bizParams.get("bizSeq").toString();
            final String idCardAuthData = bizParams.get("idCardAuthData").toString();
            final String certPwdData = bizParams.get("certPwdData").toString();
            ZWFaceInitV2API zwFaceInitV2API = new ZWFaceInitV2API(bizNo, accessKey);
            // The first consumer receives the response and the second any Throwable; on success,
            // the chain continues with the bizNo the server returned, not the one passed in.
            httpService.execute(zwFaceInitV2API).D5(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                    Map<String, String> result = new HashMap<>();
                    // Any parse problem, including a missing "success" field (unboxing a null
                    // Boolean), lands in the catch and is reported with code "-1" and the
                    // exception message.
                    try {
                        JSONObject obj = (JSONObject) JSON.parse(response.getResult().toString());
                        if (obj.getBoolean("success")) {
                            String bizNo = obj.getJSONObject("data").getString("bizNo");
                            notifyAutResult(bizNo, bizSeq, accessKey, listener, idCardAuthData, certPwdData);
                        } else {
                            // The server's own error is forwarded, e.g.
                            // {"success":false,"errorCode":"E1","errorMsg":"m"} gives failMessage
                            // "m" with failCode and resultCode "E1".
                            result.put("failMessage", obj.getString("errorMsg"));
                            result.put("failCode", obj.getString("errorCode"));
                            result.put("resultCode", obj.getString("errorCode"));
                            listener.onFail(result);
                        }
                    } catch (Exception e) {
                        result.put("failMessage", e.getLocalizedMessage());
                        result.put("failCode", "-1");
                        result.put("resultCode", "-1");
                        listener.onFail(result);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Only this error path checks the listener for null.
                    if (listener != null) {
                        Map<String, String> result = new HashMap<>();
                        result.put("failMessage", throwable.getLocalizedMessage());
                        result.put("failCode", "-1");
                        result.put("resultCode", "-1");
                        listener.onFail(result);
                    }
                }
            });
        }
    }

    /**
     * The third argument to the result API is always an empty string in this call.
     */
    private void notifyAutResult(String bizNo, String bizSeq, String accessKey, IEPFaceRecognitionCallback listener, String authData, String cerPwd) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
            ZWFaceResultV2API zwFaceResultV2API = new ZWFaceResultV2API(bizNo, bizSeq, "", accessKey, authData, cerPwd);
            httpService.execute(zwFaceResultV2API).D5(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {

                    if (listener != null) {
                        JSONObject obj = JSON.parseObject(response.getResult().toString());
                        // A missing "success" field throws NullPointerException on unboxing,
                        // inside accept, which is declared to throw.
                        boolean success = obj.getBoolean("success");
                        Map<String, String> result = new HashMap<>();
                        if (success) {
                            JSONObject data = obj.getJSONObject("data");
                            String pass = data.getString("pass");
                            // The comparison ignores case, so "PASSED" also counts; the success
                            // map holds only the server's bizNo.
                            if ("passed".equalsIgnoreCase(pass)) {
                                String bizNo = data.getString("bizNo");
                                result.put("bizNo", bizNo);
                                listener.onSuccess(result);
                            } else if ("failed".equalsIgnoreCase(pass)) {
                                result.put("failMessage", "认证失败，请重试~");
                                result.put("failCode", "-1");
                                result.put("resultCode", "-1");
                                listener.onFail(result);
                            }
                        } else {
                            // Unlike the init step, the server's errorCode and errorMsg are not
                            // forwarded; the same fixed message and "-1" are used.
                            result.put("failMessage", "认证失败，请重试~");
                            result.put("failCode", "-1");
                            result.put("resultCode", "-1");
                            listener.onFail(result);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Network errors are reported the same way as a server-side failure.
                    if (listener != null) {
                        Map<String, String> result = new HashMap<>();
                        result.put("failMessage", "认证失败，请重试~");
                        result.put("failCode", "-1");
                        result.put("resultCode", "-1");
                        listener.onFail(result);
                    }
                }
            });
        }
    }

    @Override
    public void faceRecognition(Context context, Map<String, Object> bizParams, IEPFaceRecognitionCallback listener) {
        // Returns early only for an Activity that is finishing; a null context or a non-Activity
        // context goes on.
        if (context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
        }

        Object realChannel = bizParams.get("realChannel");
        // The cast throws if realChannel is not a CharSequence; the two-call flow starts only for
        // a non-empty value.
        if (realChannel != null && !TextUtils.isEmpty((CharSequence) realChannel)) {
            startRecognitionWithoutFace(context, bizParams, listener);
        }
    }

    @Override
    public void stop() {

    }

}
