/*
 * Runs face verification and reports every outcome to the callback as a string map with message,
 * resultCode, failMessage and failCode. verify first sends the init request through the shared
 * HTTP service, reads the verify URL and certify id from the response, and then starts the verify
 * SDK. verifyDirectly skips the init request and can show a protocol dialog first, starting the
 * SDK only after agreement. The service field holds the SDK instance from the most recent start.
 */
package com.alibaba.gov.android.face.service.zim;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dialog.IFaceProtocolService;
import com.alibaba.gov.android.api.dialog.OnProtocolListener;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.zim.IZimRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ZimRecognitionService implements IZimRecognitionService {
    /**
     * This is replaced on every verifyInternal call.
     */
    private IService service;

    public ZimRecognitionService() {
    }

    private void init(final Activity activity, FaceRecognitionInitParam initParam, final IFaceRecognitionCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // This is computed once here because the response keys depend on it: the token-less
        // response uses authurl and bizno, and the token response uses url and bizNo.
        final boolean isEmptyToken = TextUtils.isEmpty(initParam.getToken());
        // If no HTTP service is registered, nothing is sent and the callback is never called.
        if (httpService != null) {
            httpService.execute(new ZimRecognitionApi(initParam))
                    .subscribe(new Consumer<ZWResponse<?>>() {
                        @Override
                        public void accept(ZWResponse<?> zwResponse) throws Exception {
                            Map<String, String> resultMap = new HashMap<>();
                            // A null response skips parsing, so the callback gets an empty map.
                            if (zwResponse != null) {
                                JSONObject responseResult = (JSONObject) JSON.parse(zwResponse.getResult().toString());
                                boolean success = false;
                                try {
                                    // A missing success field or data object throws here; the
                                    // exception is caught and execution falls through to the
                                    // failure map below.
                                    success = responseResult.getBoolean("success");

                                    if (success) {
                                        JSONObject dataJsonObject = responseResult.getJSONObject("data");
                                        final String url = dataJsonObject.getString(isEmptyToken ? "authurl" : "url");
                                        final String certifyId = dataJsonObject.getString(isEmptyToken ? "bizno" : "bizNo");
                                        // On success the method returns early, and the SDK
                                        // callback in verifyInternal reports the result later.
                                        verifyInternal(activity, url, certifyId, callback);
                                        return;
                                    }
                                } catch (Exception e) {
                                    resultMap.clear();
                                }
                                // On failure, the response's errorDetail becomes both message
                                // fields, and both codes are "-1".
                                resultMap.put("message", responseResult.getString("errorDetail"));
                                resultMap.put("resultCode", "-1");
                                resultMap.put("failMessage", responseResult.getString("errorDetail"));
                                resultMap.put("failCode", "-1");
                            }
                            if (callback != null) {
                                callback.onRecognitionResult(resultMap);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // A request error gets a fixed retry message with codes "-1", the same
                            // shape as a server-reported failure.
                            if (callback != null) {
                                Map<String, String> resultMap = new HashMap<>();
                                resultMap.put("message", "认证失败~请重试");
                                resultMap.put("resultCode", "-1");
                                resultMap.put("failMessage", "认证失败~请重试");
                                resultMap.put("failCode", "-1");
                                callback.onRecognitionResult(resultMap);
                            }
                        }
                    });
        }
    }

    private void verifyInternal(Activity activity, String url, String certifyId, final IFaceRecognitionCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("certifyId", certifyId);
        params.put("bizCode", "FACE_SDK");//人脸认证中，芝麻接入的业务模式，目前仅支持FACE_SDK这一种值
        params.put("url", url);
        // A certifyId starting with "dtfv" sets the boolean flag passed to startService.
        boolean isDtfvToken = certifyId != null && certifyId.startsWith("dtfv");
        service = ServiceFactory.create(activity)
                .build();
        service.startService(params, isDtfvToken, new ICallback() {
            @Override
            public void onResponse(Map<String, String> resultMap) {
                // resultCode first copies the SDK's resultStatus. Known statuses are then
                // rewritten: 9000 becomes "200", 6001 becomes "-2" and 6002 becomes "-3". Any
                // other status, for example "4000", stays as its raw value.
                resultMap.put("resultCode", resultMap.get("resultStatus"));
                if ("6001".equals(resultMap.get("resultStatus"))) {
                    resultMap.put("message", "认证取消~");
                    resultMap.put("resultCode", "-2");
                    resultMap.put("failMessage", "认证取消~");
                    resultMap.put("failCode", "-2");
                }
                if ("9000".equals(resultMap.get("resultStatus"))) {
                    resultMap.put("message", "认证成功~");
                    resultMap.put("resultCode", "200");
                    resultMap.put("failMessage", "认证成功~");
                    // failMessage and failCode mirror message and resultCode even on success.
                    resultMap.put("failCode", "200");
                }
                if ("6002".equals(resultMap.get("resultStatus"))) {
                    resultMap.put("message", "网络错误~");
                    resultMap.put("resultCode", "-3");
                    resultMap.put("failMessage", "网络错误~");
                    resultMap.put("failCode", "-3");
                }
                if (callback != null) {
                    callback.onRecognitionResult(resultMap);
                }
            }
        });
    }

    @Override
    public void stop() {
    }


    @Override
    public void verify(Activity activity, FaceRecognitionInitParam initParam, final IFaceRecognitionCallback callback) {
        // Verification always starts with the init request; the SDK is launched only from the
        // request's success callback.
        init(activity, initParam, callback);
    }

    @Override
    public void verifyDirectly(final Activity activity, final String url, final String certifyId, final IFaceRecognitionCallback faceRecognitionCallback) {
        IFaceProtocolService protocolService = (IFaceProtocolService) ServiceManager.getInstance()
                .getService(IFaceProtocolService.class.getName());
        // With no protocol service registered, verification starts at once without the agreement
        // step.
        if (protocolService != null) {
            protocolService.show(activity, new OnProtocolListener() {
                @Override
                public void onCancel() {
                    Map<String, String> resultMap = new HashMap<>();
                    resultMap.put("message", "认证取消~");
                    resultMap.put("resultCode", "-2");
                    resultMap.put("failMessage", "认证取消~");
                    resultMap.put("failCode", "-2");
                    // Cancelling the protocol reports codes "-2", the same as the SDK's 6001
                    // cancel mapping.
                    faceRecognitionCallback.onRecognitionResult(resultMap);
                }

                @Override
                public void onAgree() {
                    verifyInternal(activity, url, certifyId, faceRecognitionCallback);
                }
            });
        } else {
            verifyInternal(activity, url, certifyId, faceRecognitionCallback);
        }
    }

}
