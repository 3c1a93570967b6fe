/*
 * Runs CTID face-based identity verification for an Activity and reports outcomes through the
 * caller's callbacks. faceRecognition either goes straight to init (net-ID channel) or first asks
 * for camera and storage permissions. init posts the identity data and, on success, passes the
 * returned bizNo to notifyAutResult, which posts the result to one of two notify APIs and ends in
 * onSuccess or onFail. Failures are reported as maps with message/failMessage and
 * resultCode/failCode set alike, -1 for errors and -2 for cancellation. The mSkipFaceRecognition
 * flag links verifyInternal to checkIfNeedCacheFaceData, so cached face data is saved only by runs
 * that were not skipped.
 */
package com.alibaba.gov.android.facerecognition.service.ctid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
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
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.facerecognition.service.NetIdCardAuthNotifyResultApi;
import com.alibaba.gov.android.facerecognition.util.SkipFaceRecognitionHelper;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class CtidFaceRecognitionService implements IEPFaceRecognitionService {
    private static final String TAG = "CtidFaceRecognitionService";
    /**
     * Set by verifyInternal for the current run and read later by checkIfNeedCacheFaceData. The
     * instance keeps it between calls, so overlapping runs on one instance share it.
     */
    private boolean mSkipFaceRecognition=false;

    @Override
    public void faceRecognition(Context context, Map<String, Object> param, IEPFaceRecognitionCallback callback) {
        // The context is cast to Activity on both paths, so a non-Activity context throws
        // ClassCastException. Only the exact value "netId" skips the permission prompt; any other
        // or missing realChannel goes through it.
        if (param.get("realChannel") != null && "netId".equals(param.get("realChannel").toString())) {
            init((Activity) context, param, callback);
        } else {
            faceRecognitionWithPermissionRequest((Activity) context, param, callback);
        }
    }

    /**
     * Asks for camera and storage together, and init runs only once both are granted. If no
     * permission service is registered, neither init nor the callback is reached.
     */
    private void faceRecognitionWithPermissionRequest(Activity activity, Map<String, Object> param, IEPFaceRecognitionCallback callback) {
        IPermissionService service = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
        if (service != null) {
            service.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, new IPermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    init(activity, param, callback);
                }

                // Rejection and rationale show a toast and report failure code -1 through the
                // callback.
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
     * Builds the failure map with the same text under message and failMessage and the same code
     * under resultCode and failCode, matching the shape of the other failure maps here.
     */
    private void notifyPermissionDenied(IEPFaceRecognitionCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("failMessage", "请先打开相机及存储权限");
        params.put("message", "请先打开相机及存储权限");
        params.put("failCode", "-1");
        params.put("resultCode", "-1");
        callback.onFail(params);
    }


    /**
     * Shows the face protocol dialog first when that service exists. Declining reports -2 through
     * onCancel, and agreeing continues to the permission request. Without the service, the request
     * starts at once.
     */
    @Override
    public void faceCapture(Context context, Map<String, Object> verifyInfo, IEPFaceCaptureCallback callback) {
        IFaceProtocolService service = (IFaceProtocolService) ServiceManager.getInstance().getService(IFaceProtocolService.class.getName());
        if (null != service) {
            service.show(context, new OnProtocolListener() {
                @Override
                public void onCancel() {
                    Map<String, Object> result = new HashMap<>();
                    result.put("message", "认证取消~");
                    result.put("failMessage", "认证取消~");
                    result.put("resultCode", "-2");
                    result.put("failCode", "-2");
                    callback.onCancel(result);
                }

                @Override
                public void onAgree() {
                    faceCaptureWithPermissionRequest((Activity) context, verifyInfo, callback);
                }
            });
        } else {
            faceCaptureWithPermissionRequest((Activity) context, verifyInfo, callback);
        }
    }


    /**
     * Unlike the recognition path, a denial here only shows a toast and never calls the callback.
     * On grant it calls the two-argument private faceCapture overload, not the public one.
     */
    private void faceCaptureWithPermissionRequest(final Activity activity, Map<String, Object> verifyInfo, final IEPFaceCaptureCallback callback) {
        IPermissionService service = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
        if (service != null) {
            service.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, new IPermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    faceCapture(activity, callback);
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
     * Detection is not supported by this service; every call throws.
     */
    @Override
    public void faceDetect(Context context, Map<String, Object> param, final IEPFaceDetectCallback callback) {
        throw new RuntimeException("ctid detect not impl");
    }


    /**
     * Renames the caller's keys for the CTID request: IDCard becomes certNo and IDCardType becomes
     * certType, while the other keys keep their names. Absent keys are put as null values.
     */
    private void init(Activity activity, Map<String, Object> verifyInfo, IEPFaceRecognitionCallback callback) {
        IZWHttpService hService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        Map<String, Object> map = new HashMap<>();
        map.put("certNo", verifyInfo.get("IDCard"));
        map.put("name", verifyInfo.get("name"));
        map.put("certType", verifyInfo.get("IDCardType"));
        map.put("bizKey", verifyInfo.get("bizKey"));
        map.put("token", verifyInfo.get("token"));
        map.put("realChannel", verifyInfo.get("realChannel"));
        map.put("bizSeq", verifyInfo.get("bizSeq"));
        map.put("inFaceWhite", verifyInfo.get("inFaceWhite"));
        // A publicKey, when given, is forwarded together with encrypt=true; without it neither key
        // is sent.
        Object publicKey = verifyInfo.get("publicKey");
        if (publicKey != null) {
            map.put("publicKey", publicKey);
            map.put("encrypt", true);
        }
        if (hService != null) {
            hService.execute(new CtidRecognitionApi(map)).subscribe(
                    (ZWResponse<?> response) -> {
                        Map<String, String> params = new HashMap<>();
                        try {
                            // The response is expected as JSON with a boolean success field. On
                            // success, data.bizNo is passed on with no face data. Otherwise the
                            // server's errorMsg and errorCode are copied into both message and
                            // code pairs.
                            JSONObject jsonObject = (JSONObject) JSON.parse(response.getResult().toString());
                            if (jsonObject.getBoolean("success")) {
                                String bizNo = jsonObject.getJSONObject("data").getString("bizNo");
                                notifyAutResult(bizNo, null, verifyInfo, callback);
                            } else {
                                params.put("failMessage", jsonObject.getString("errorMsg"));
                                params.put("message", jsonObject.getString("errorMsg"));
                                params.put("failCode", jsonObject.getString("errorCode"));
                                params.put("resultCode", jsonObject.getString("errorCode"));
                                callback.onFail(params);
                            }
                        } catch (Exception e) {
                            // Any parse problem, such as a missing success field or a result that
                            // is not a JSON object, lands here and is reported as a generic -1
                            // failure.
                            params.put("failMessage", "认证失败~请重试");
                            params.put("message", "认证失败~请重试");
                            params.put("failCode", "-1");
                            params.put("resultCode", "-1");
                            callback.onFail(params);
                        }
                    }, throwable -> {
                        // Transport errors are reported with the same generic -1 failure, but only
                        // when a callback was given.
                        if (null != callback) {
                            Map<String, String> params = new HashMap<>();
                            params.put("failMessage", "认证失败~请重试");
                            params.put("message", "认证失败~请重试");
                            params.put("failCode", "-1");
                            params.put("resultCode", "-1");
                            callback.onFail(params);
                        }
                    });
        }
    }

    private void initListener(final Activity activity, final String bizNo, final Map<String, Object> verifyInfo, final IEPFaceRecognitionCallback callback) {
    }

    private void requestPermission(final Activity activity) {
        IPermissionService service = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
        if (service != null) {
            service.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, new IPermissionCallback() {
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

    private void faceCapture(Activity activity, IEPFaceCaptureCallback callback) {
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering quality in steps of 10 until the output is at most
     * 25 KB by integer division. It then returns the bytes as unwrapped Base64, or null if
     * anything throws.
     */
    private String compressBitmapToTargetSize(Bitmap bitmap) {
        String encoded = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Sizes are whole kilobytes rounded down, so 26,000 bytes counts as 25 and ends the
            // loop. The qualities tried are 100 (twice), then 90, 80 and so on down to 10. After
            // 10, options drops to 0 and is lifted to 5, and the options > 5 test then stops the
            // loop, so quality 5 is never used.
            while (baos.toByteArray().length / 1024 > 25 && options > 5) {
                Log.d("_zj", "压缩前的大小：" + (baos.toByteArray().length / 1024));
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                Log.d("_zj", "按" + options + "压缩后的大小：" + (baos.toByteArray().length / 1024));
                options -= 10;
                if (options <= 0) {
                    options = 5;
                }
            }
            baos.flush();
            baos.close();
            encoded = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return encoded;
    }

    /**
     * Encodes raw bytes as Base64 without line breaks.
     */
    private String bytesToString(byte[] result) {
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * Decodes image bytes into a Bitmap. Decoding errors are caught and printed, leaving null,
     * which is also what the decoder returns for unreadable data.
     */
    private Bitmap bytesToBitmap(byte[] result) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void stop() {
    }

    /**
     * Caches face data only when the helper asks for caching and the current run was not skipped,
     * so data replayed from the cache is not written back over itself.
     */
    private void checkIfNeedCacheFaceData(String faceData) {
        boolean needCache = SkipFaceRecognitionHelper.needCacheFaceRecognitionData();
        if (needCache) {
            if (!mSkipFaceRecognition) {
                SkipFaceRecognitionHelper.saveLastFaceRecognitionData(faceData);
            }
        }
    }

    /**
     * Decides whether this run may reuse cached face data instead of showing the protocol dialog.
     * forceFace must be a Boolean; any other type throws inside the try and falls back to false.
     * For example, forceFace=true always disables skipping, while a missing forceFace leaves the
     * decision to SkipFaceRecognitionHelper.
     */
    private void verifyInternal(Activity activity, String bizNo, Map<String, Object> verifyInfo, IEPFaceRecognitionCallback callback) {
        //验证是否需要跳过人脸识别
        boolean forceFace = false;
        try {
            if (verifyInfo.get("forceFace") != null) {
                forceFace = (Boolean) verifyInfo.get("forceFace");
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
            forceFace = false;
        }
        boolean needSkip = !forceFace && SkipFaceRecognitionHelper.skipFaceRecognition();
        // Stored before notifyAutResult is called, so that checkIfNeedCacheFaceData, run from the
        // response handler, sees this run's decision.
        mSkipFaceRecognition = needSkip;
        if (needSkip) {
            notifyAutResult(bizNo, SkipFaceRecognitionHelper.getFaceRecognitionData(), verifyInfo, callback);

        } else {
            // Cancelling the dialog reports -2. Agreeing, or having no dialog service, continues
            // to initListener with the same bizNo.
            IFaceProtocolService service = (IFaceProtocolService) ServiceManager.getInstance().getService(IFaceProtocolService.class.getName());
            if (null != service) {
                service.show(activity, new OnProtocolListener() {
                    @Override
                    public void onCancel() {
                        Map<String, String> result = new HashMap<>();
                        result.put("message", "认证取消~");
                        result.put("failMessage", "认证取消~");
                        result.put("resultCode", "-2");
                        result.put("failCode", "-2");
                        callback.onCancel(result);
                    }

                    @Override
                    public void onAgree() {
                        initListener(activity, bizNo, verifyInfo, callback);
                    }
                });
            } else {
                initListener(activity, bizNo, verifyInfo, callback);
            }
        }
    }

    /**
     * Posts bizNo, face data and the caller's auth data to a notify endpoint, with bizSeq sent
     * under the name reqSeq.
     */
    private void notifyAutResult(final String bizNo, final String faceData, Map<String, Object> verifyInfo, final IEPFaceRecognitionCallback callback) {
        IZWHttpService hService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (null != hService) {
            Map<String, Object> params = new HashMap<>();
            params.put("faceData", faceData);
            params.put("bizNo", bizNo);
            params.put("idCardAuthData", verifyInfo.get("idCardAuthData"));
            params.put("certPwdData", verifyInfo.get("certPwdData"));
            params.put("guc-accountType", verifyInfo.get("guc-accountType"));
            params.put("guc-accountSource", verifyInfo.get("guc-accountSource"));
            params.put("reqSeq", verifyInfo.get("bizSeq"));

            Object realChannel = verifyInfo.get("realChannel");
            // realChannel must be a CharSequence for this cast. A non-empty value such as "netId"
            // selects the net-ID API, while null or "" selects the CTID one.
            boolean hasRealChannel = realChannel != null && !TextUtils.isEmpty((CharSequence) realChannel);
            ZWBaseApi<String> zwBaseApi = hasRealChannel ? new NetIdCardAuthNotifyResultApi(params) : new CtidNotifyAuthResultApi(params);

            hService.execute(zwBaseApi).subscribe(response -> {
                if (null != callback) {
                    JSONObject returnValue = JSON.parseObject(response.getResult().toString());
                    boolean success = returnValue.getBoolean("success");
                    JSONObject data = returnValue.getJSONObject("data");
                    // Success needs both success=true and data.pass=true. Face data is cached only
                    // on that path, before onSuccess receives the bizNo.
                    if (success && data.getBoolean("pass")) {
                        checkIfNeedCacheFaceData(faceData);
                        Map<String, String> map = new HashMap<>();
                        map.put("bizNo", bizNo);
                        callback.onSuccess(map);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("failMessage", "认证失败~请重试");
                        map.put("message", "认证失败~请重试");
                        map.put("failCode", "-1");
                        map.put("resultCode", "-1");
                        callback.onFail(map);
                    }
                }
            }, e -> {
                // Request errors map to the same -1 failure, though the failMessage text here
                // differs from message.
                if (null != callback) {
                    Map<String, String> map = new HashMap<>();
                    map.put("failMessage", "认证失败，请重试~");
                    map.put("message", "认证失败~请重试");
                    map.put("failCode", "-1");
                    map.put("resultCode", "-1");
                    callback.onFail(map);
                }
            });
        }
    }
}
