/*
 * Runs a server-side face verification after the user grants camera and storage permissions.
 * faceRecognition reaches init only through the permission callback. init posts ZWFaceInitV2API
 * with the caller's bizNo and accessKey. A successful reply yields a server bizNo, which
 * verifyInternal carries into a protocol dialog; agreeing hands off to initListener, and
 * cancelling reports code -2. notifyAutResult posts a picture reference with ZWFaceResultV2API and
 * turns the reply's pass value into onSuccess or onFail. Every failure reaches the callback as a
 * map with message, failMessage, failCode and resultCode keys. Services are looked up from
 * ServiceManager on each call, and the class keeps no state beyond TAG.
 */
package com.alibaba.gov.android.facerecognition.service.verify;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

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
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class KexinFaceRecognitionService implements IEPFaceRecognitionService {
    private static final String TAG = "KexinFaceRecognitionService";

    /**
     * Returns without touching the callback, so a caller of faceCapture never gets a result;
     * faceDetect and stop below are empty in the same way.
     */
    @Override
    public void faceCapture(Context context, Map<String, Object> map, IEPFaceCaptureCallback iepFaceCaptureCallback) {

    }

    @Override
    public void faceDetect(Context context, Map<String, Object> map, IEPFaceDetectCallback iepFaceDetectCallback) {

    }

    @Override
    public void faceRecognition(Context context, Map<String, Object> map, IEPFaceRecognitionCallback iepFaceRecognitionCallback) {
        // The context must be an Activity, because the permission and protocol services are given
        // one; any other Context throws ClassCastException here.
        faceRecognitionWithPermissionRequest((Activity)context, map, iepFaceRecognitionCallback);
    }

    @Override
    public void stop() {

    }

    /**
     * Returns null when the bytes are not a decodable image, and also when anything is thrown: a
     * null array fails on raw.length inside the try, and an OutOfMemoryError is caught because the
     * catch takes Throwable.
     */
    private Bitmap bytesToBitmap(byte[] raw) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.length);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return bitmap;
    }

    private String bytesToString(byte[] raw) {
        // NO_WRAP yields one unbroken Base64 line with no trailing newline, so the text can be
        // placed directly into a JSON field.
        return Base64.encodeToString(raw, Base64.NO_WRAP);
    }

    /**
     * Re-encodes the bitmap as JPEG at falling quality until it is at most 25 KB or the quality
     * floor is reached, then returns it as Base64. It returns null if anything throws, for example
     * a null bitmap. For a 60 KB first encode, the loop encodes at 100, 90, 80 and so on until one
     * pass measures 25 KB or less.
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
                // After the pass at quality 10, options drops to 0 and is set to 5, so the options
                // > 5 test ends the loop; the lowest quality actually encoded is 10.
                if (options <= 0) {
                    options = 5;
                }
            }
            // flush and close have no effect on a ByteArrayOutputStream, and toByteArray below
            // still returns the buffered bytes after close.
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
     * Only a grant continues to init. On reject or rationale the user sees a toast and the
     * callback gets a -1 failure. If no IPermissionService is registered, nothing happens.
     */
    private void faceRecognitionWithPermissionRequest(final Activity activity, final Map<String, Object> params, final IEPFaceRecognitionCallback callback) {
        IPermissionService permissionService = (IPermissionService) ServiceManager
            .getInstance().getService(IPermissionService.class.getName());
        if (permissionService != null) {
            // Camera and external-storage write are requested in one call, and only
            // onPermissionGranted continues to init.
            permissionService.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new IPermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    init(activity, params, callback);
                }

                @Override
                public void onPermissionReject(String permission) {
                    ToastUtil.showToast("请先打开相机及存储权限");
                    notifyPermissionDenied(callback);
                }

                @Override
                public void shouldShowRational(String permission) {
                    ToastUtil.showToast("请先打开相机及存储权限");
                    notifyPermissionDenied(callback);
                }
            });
        }
    }

    /**
     * Builds the same four-key failure shape used for network errors, with -1 in both code fields.
     * Unlike the network error path, callback is not null-checked here.
     */
    private void notifyPermissionDenied(IEPFaceRecognitionCallback callback) {
        Map<String, String> errorMap = new HashMap<>();
        errorMap.put("message", "请先打开相机及存储权限");
        errorMap.put("failMessage", "请先打开相机及存储权限");
        errorMap.put("failCode", "-1");
        errorMap.put("resultCode", "-1");
        callback.onFail(errorMap);
    }

    /**
     * Makes the same permission request as faceRecognitionWithPermissionRequest, but a grant does
     * nothing and a denial only shows a toast, so no caller is ever told the outcome.
     */
    private void requestPermission(final Activity activity) {
        IPermissionService permissionService = (IPermissionService) ServiceManager
                .getInstance().getService(IPermissionService.class.getName());
        if (permissionService != null) {
            permissionService.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new IPermissionCallback() {
                @Override
                public void onPermissionGranted() {

                }

                @Override
                public void onPermissionReject(String permission) {
                    ToastUtil.showToast("请先打开相机及存储权限");
                }

                @Override
                public void shouldShowRational(String permission) {
                    ToastUtil.showToast("请先打开相机及存储权限");
                }
            });
        }
    }

    /**
     * Both bizNo and accessKey must be present in params: a missing key throws
     * NullPointerException from toString before any request is sent. If no IZWHttpService is
     * registered, the method returns and the callback is never called.
     */
    private void init(final Activity activity, Map<String, Object> params, final IEPFaceRecognitionCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
            final String bizNo = params.get("bizNo").toString();
            final String accessKey = params.get("accessKey").toString();
            ZWFaceInitV2API api = new ZWFaceInitV2API(bizNo, accessKey);

            // The first Consumer handles a response and the second handles a Throwable; each
            // reports through the same callback.
            httpService.execute(api).D5(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                    // One map serves both the server-error branch and the exception branch, and
                    // only one of the two fills it.
                    Map<String, String> errorMap = new HashMap<>();

                    try {
                        String data = response.getResult().toString();
                        // A body that is not a JSON object fails the cast. A missing success field
                        // leaves a null Boolean that fails on unboxing. Both cases land in the
                        // catch below as a -1 failure.
                        JSONObject jsonObject = (JSONObject) JSON.parse(data);
                        if (jsonObject.getBoolean("success")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            // The bizNo from the reply's data object shadows the caller's bizNo.
                            // Every later step uses the server value, while accessKey stays the
                            // one the caller passed.
                            String bizNo = dataObject.getString("bizNo");
                            verifyInternal(activity, bizNo, accessKey, callback);
                        } else {
                            // The server's errorMsg fills both message keys and its errorCode
                            // fills both code keys, so the caller sees the server's own code
                            // instead of -1.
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
                    // A null callback is tolerated only on this transport-error path; the response
                    // path above calls the callback without a check.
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
     * Shows the consent protocol before verification continues. If no IFaceProtocolService is
     * registered, neither onCancel nor onFail is ever called.
     */
    private void verifyInternal(final Activity activity, final String bizNo, final String accessKey, final IEPFaceRecognitionCallback callback) {
        IFaceProtocolService protocolService = (IFaceProtocolService) ServiceManager.getInstance().getService(IFaceProtocolService.class.getName());
        if (protocolService != null) {
            protocolService.show(activity, new OnProtocolListener() {

                @Override
                public void onCancel() {
                    // A user cancel is reported with code -2 through onCancel, not onFail, so
                    // callers can tell it apart from the -1 failures; its message differs from its
                    // failMessage.
                    Map<String, String> errorMap = new HashMap<>();
                    errorMap.put("message", "认证取消~");
                    errorMap.put("failMessage", "认证失败~请重试");
                    errorMap.put("resultCode", "-2");
                    errorMap.put("failCode", "-2");
                    callback.onCancel(errorMap);
                }

                @Override
                public void onAgree() {
                    // The server-issued bizNo from init, not the caller's, travels on from here.
                    initListener(activity, bizNo, accessKey, callback);
                }
            });
        }
    }

    // 同意协议后暂不做任何处理
    private void initListener(final Activity activity, final String bizNo, final String accessKey, final IEPFaceRecognitionCallback callback) {
    }

    /**
     * Posts the result request with bizNo, picSrc and accessKey, and empty strings in the other
     * three positions. A pass value of "passed", in any letter case, gives onSuccess with a map
     * holding only the bizNo from data. A pass value of "failed" gives a -1 failure. Any other
     * pass value, including a missing one, ends with no callback at all.
     */
    private void notifyAutResult(String bizNo, String accessKey, String picSrc, final IEPFaceRecognitionCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
           ZWFaceResultV2API api = new ZWFaceResultV2API(bizNo, "", picSrc, accessKey, "", "");
            httpService.execute(api).D5(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                    if (callback != null) {
                        // This path has no try/catch, so a malformed body or a missing success or
                        // data field throws out of accept instead of reaching onFail.
                        JSONObject jsonObject = JSON.parseObject(response.getResult().toString());
                        boolean isSuccess = jsonObject.getBoolean("success");
                        Map<String, String> resultMap = new HashMap<>();
                        if (isSuccess) {
                            JSONObject dataobj = jsonObject.getJSONObject("data");
                            String pass = dataobj.getString("pass");
                            // Calling equalsIgnoreCase on the constant keeps a null pass value
                            // from throwing; such a value matches neither branch.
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
