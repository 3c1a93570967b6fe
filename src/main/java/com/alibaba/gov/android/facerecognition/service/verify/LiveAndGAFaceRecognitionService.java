/*
 * Runs server-side face verification without asking for permissions or showing a consent dialog.
 * faceRecognition goes straight to init, which posts ZWFaceInitV2API with the caller's bizNo and
 * accessKey and passes the server-issued bizNo to verifyInternal. verifyInternal starts
 * IUploadImageService; only its onSuccess(JSONObject) continues, taking the first picSrc entry to
 * notifyAutResult. notifyAutResult posts ZWFaceResultV2API and maps the reply's pass value to
 * onSuccess or onFail. Failures use a map with message, failMessage, failCode and resultCode, and
 * the class holds no state beyond TAG.
 */
package com.alibaba.gov.android.facerecognition.service.verify;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.IUploadImageService;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceDetectCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceInitV2API;
import com.alibaba.gov.android.facerecognition.service.verify.api.ZWFaceResultV2API;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class LiveAndGAFaceRecognitionService implements IEPFaceRecognitionService {
    private static final String TAG = "LiveAndGAFaceRecognitionService";

    /**
     * Returns without calling the callback; faceDetect and stop below are also empty.
     */
    @Override
    public void faceCapture(Context context, Map<String, Object> map, IEPFaceCaptureCallback iepFaceCaptureCallback) {

    }

    @Override
    public void faceDetect(Context context, Map<String, Object> map, IEPFaceDetectCallback iepFaceDetectCallback) {

    }

    @Override
    public void faceRecognition(Context context, Map<String, Object> map, IEPFaceRecognitionCallback iepFaceRecognitionCallback) {
        // No permission check comes first, and the cast requires the context to be an Activity,
        // since the upload service is started with one.
        init((Activity)context, map, iepFaceRecognitionCallback);
    }

    @Override
    public void stop() {

    }

    /**
     * Encodes the bitmap as JPEG, then repeatedly re-encodes at a quality that drops by 10 while
     * the size, in whole kilobytes, is above 25. It returns Base64 without line breaks, or null if
     * anything throws.
     */
    private String compressBitmapToTargetSize(Bitmap bitmap) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到os中
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
            //循环判断如果压缩后图片是否大于25kb,大于继续压缩
            while (os.toByteArray().length / 1024 > 25 && options > 5) {
                //重置os即清空os
                Log.d("_zj", "压缩前的大小：" + os.toByteArray().length / 1024);
                os.reset();
                //这里压缩options%，把压缩后的数据存放到os中
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
                Log.d("_zj", "按" + options + "压缩后的大小：" + os.toByteArray().length / 1024);
                //每次都减少10
                options -= 10;
                // Once options falls to 0 it becomes 5, which fails options > 5 and stops the
                // loop, so 10 is the lowest quality encoded.
                if (options <= 0) {
                    options = 5;
                }
            }
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after
            // this.
            os.flush();
            os.close();
            String str = Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
            return str;
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return null;
    }

    /**
     * A missing bizNo or accessKey in params throws NullPointerException here. If no
     * IZWHttpService is registered, nothing is sent and the callback never hears back.
     */
    private void init(final Activity activity,  Map<String, Object> params,  final IEPFaceRecognitionCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
            final String bizNo = params.get("bizNo").toString();
            final String accessKey = params.get("accessKey").toString();
            ZWFaceInitV2API api = new ZWFaceInitV2API(bizNo, accessKey);

            httpService.execute(api).D5(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                    Map<String, String> errorMap = new HashMap<>();

                    try {
                        String data = response.getResult().toString();
                        // A non-object body, or an absent success flag that fails on unboxing,
                        // drops into the catch as a -1 failure.
                        JSONObject jsonObject = (JSONObject) JSON.parse(data);
                        if (jsonObject.getBoolean("success")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            // The reply's data.bizNo replaces the caller's value for the upload
                            // and result steps; accessKey is passed through unchanged.
                            String bizNo = dataObject.getString("bizNo");
                            verifyInternal(activity, bizNo, accessKey, callback);
                        } else {
                            // Server-side rejections keep the server's errorMsg and errorCode in
                            // place of the generic -1 texts.
                            errorMap.put("message", jsonObject.getString("errorMsg"));
                            errorMap.put("failMessage", jsonObject.getString("errorMsg"));
                            errorMap.put("failCode", jsonObject.getString("errorCode"));
                            errorMap.put("resultCode", jsonObject.getString("errorCode"));
                            callback.onFail(errorMap);
                        }
                    } catch (Exception e) {
                        errorMap.put("message", "认证失败~请重试");
                        errorMap.put("failMessage", "认证失败~请重试");
                        errorMap.put("failCode", "-1");
                        errorMap.put("resultCode", "-1");
                        callback.onFail(errorMap);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Only this transport-error consumer checks callback for null.
                    if (callback != null) {
                        Map<String, String> errorMap = new HashMap<>();
                        errorMap.put("message", "认证失败~请重试");
                        errorMap.put("failMessage", "认证失败~请重试");
                        errorMap.put("failCode", "-1");
                        errorMap.put("resultCode", "-1");
                        callback.onFail(errorMap);
                    }
                }
            });
        }
    }

    /**
     * Starts the image upload with a JSON parameter object and waits for its JSON success result.
     * The upload's bizNo and accessKey are the ones fixed by init.
     */
    private void verifyInternal(final Activity activity, final String bizNo, final String accessKey, final IEPFaceRecognitionCallback callback) {
        IUploadImageService uploadImageService = (IUploadImageService) ServiceManager.getInstance().getService(IUploadImageService.class.getName());
        JSONObject params = new JSONObject();
        params.put("upload", false);
        params.put("upload", 5);
        uploadImageService.start(activity, params, new IJSCallback() {
            @Override
            public void onSuccess() {

            }

            // The failure overrides and the no-argument onSuccess return without calling the
            // recognition callback, so an upload failure produces no onFail.
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onFailure(int code, String msg, JSONObject jsonObject) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A null result is ignored. Otherwise picSrc must be a JSON array whose first
                // element is the picture reference sent for the result check.
                if (jsonObject != null) {
                    com.alibaba.fastjson.JSONArray jsonArray = jsonObject.getJSONArray("picSrc");
                    String picSrc = jsonArray.getString(0);
                    notifyAutResult(bizNo, accessKey, picSrc, callback);
                }

            }
        });
    }

    /**
     * Posts the result with bizNo, picSrc and accessKey, filling the remaining three arguments
     * with empty strings.
     */
    private void notifyAutResult(String bizNo, String accessKey, String picSrc, final IEPFaceRecognitionCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
            ZWFaceResultV2API api = new ZWFaceResultV2API(bizNo, "", picSrc, accessKey, "", "");
            httpService.execute(api).D5(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                    if (callback != null) {
                        // No try/catch wraps this parsing, so a malformed body or a missing
                        // success or data field escapes accept rather than calling onFail.
                        JSONObject jsonObject = JSON.parseObject(response.getResult().toString());
                        boolean isSuccess = jsonObject.getBoolean("success");
                        Map<String, String> resultMap = new HashMap<>();
                        if (isSuccess) {
                            JSONObject dataobj = jsonObject.getJSONObject("data");
                            String pass = dataobj.getString("pass");
                            // A pass of "passed" in any case yields a success map holding only the
                            // data's bizNo. A pass of "failed" yields -1. Any other value, null
                            // included, leaves the callback uncalled.
                            if ("passed".equalsIgnoreCase(pass)) {
                                resultMap.put("bizNo", dataobj.getString("bizNo"));
                                callback.onSuccess(resultMap);
                            } else if ("failed".equalsIgnoreCase(pass)) {
                                resultMap.put("failMessage", "认证失败~请重试");
                                resultMap.put("message", "认证失败~请重试");
                                resultMap.put("failCode", "-1");
                                resultMap.put("resultCode", "-1");
                                callback.onFail(resultMap);
                            }
                        } else {
                            // A success flag of false maps to the generic -1 failure; the server's
                            // own error fields are not copied here.
                            resultMap.put("message", "认证失败~请重试");
                            resultMap.put("failMessage", "认证失败~请重试");
                            resultMap.put("failCode", "-1");
                            resultMap.put("resultCode", "-1");
                            callback.onFail(resultMap);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callback != null) {
                        Map<String, String> errorMap = new HashMap<>();
                        errorMap.put("failMessage", "认证失败~请重试");
                        errorMap.put("message", "认证失败~请重试");
                        errorMap.put("failCode", "-1");
                        errorMap.put("resultCode", "-1");
                        callback.onFail(errorMap);
                    }
                }
            });
        }
    }

}
