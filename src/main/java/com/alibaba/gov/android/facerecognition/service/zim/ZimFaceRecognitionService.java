/*
 * Runs a face-verification flow: an optional protocol dialog, then a camera permission request,
 * then either a scan with a url and certifyId already in the params or a server init request that
 * returns them. The scan runs through the verify SDK service, and a finished scan is confirmed
 * with a notify request before the caller's callback gets onSuccess. Every failure or cancel map
 * carries both failMessage/failCode and message/resultCode, with -1 for failure and -2 for cancel
 * unless the server supplies its own code.
 */
package com.alibaba.gov.android.facerecognition.service.zim;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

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
import com.alibaba.gov.android.facerecognition.service.NetIdCardAuthNotifyResultApi;
import com.alibaba.gov.android.facerecognition.service.ctid.CtidNotifyAuthResultApi;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ZimFaceRecognitionService implements IEPFaceRecognitionService {
    private static final String TAG = ZimFaceRecognitionService.class.getName();
    /**
     * Holds the SDK service built by the most recent verifyInternal call; no other member reads
     * it.
     */
    private IService mService;

    /**
     * Has no effect, so a running scan or request is not cancelled by it.
     */
    @Override
    public void stop() {

    }

    @Override
    public void faceRecognition(final Context context, final Map<String, Object> param, final IEPFaceRecognitionCallback callback) {
        // A finishing Activity can no longer host the dialog or the scan, so the request is
        // dropped without calling the callback.
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // When a protocol dialog service is registered the user must agree first; otherwise the
        // flow goes straight to the permission step.
        IFaceProtocolService service = (IFaceProtocolService) ServiceManager.getInstance().getService(IFaceProtocolService.class.getName());
        if (service != null) {
            service.show(context, new OnProtocolListener() {
                @Override
                public void onCancel() {
                    Map<String, String> map = new HashMap<>();
                    map.put("message", "认证取消~");
                    map.put("failMessage", "认证取消~");
                    // Cancel uses -2 in both resultCode and failCode, the same codes
                    // verifyInternal reports when the SDK returns status 6001.
                    map.put("resultCode", "-2");
                    map.put("failCode", "-2");
                    callback.onCancel(map);
                }

                @Override
                public void onAgree() {
                    faceRecognitionWithPermission(context, param, callback);
                }
            });
        } else {
            faceRecognitionWithPermission(context, param, callback);
        }
    }

    /**
     * Requests the camera permission before any network or SDK work; if no permission service is
     * registered the method returns without calling the callback.
     */
    private void faceRecognitionWithPermission(final Context context, final Map<String, Object> param, final IEPFaceRecognitionCallback callback) {
        IPermissionService service = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
        if (service != null) {
            // The scan needs the camera, so work starts only in onPermissionGranted. A rejection
            // or a rationale request is logged and reported as a -1 failure.
            service.requestPermissions(context, new String[]{"android.permission.CAMERA"},
                    new IPermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            // A caller that already holds a url and certifyId skips the init
                            // request; verifyDirectly returns false only when either of them is
                            // missing.
                            boolean b = verifyDirectly(context, param, callback);
                            if (!b) {
                                startRecognition(context, param, callback);
                            }
                        }

                        @Override
                        public void onPermissionReject(String s) {
                            GLog.i(TAG, s + " permission reject");
                            notifyPermissionDenied(callback);
                        }

                        @Override
                        public void shouldShowRational(String s) {
                            GLog.i(TAG, s + " permission not granted");
                            notifyPermissionDenied(callback);
                        }
                    });
        }
    }

    /**
     * Builds the generic -1 failure map; the same four keys and text are used on every -1 path in
     * this class.
     */
    private void notifyPermissionDenied(IEPFaceRecognitionCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("failMessage", "认证失败~请重试");
        map.put("failCode", "-1");
        map.put("message", "认证失败~请重试");
        map.put("resultCode", "-1");
        callback.onFail(map);
    }

    /**
     * Sends the init request built by ZimRecognitionApi from the caller's params, and its JSON
     * reply decides between a server notify, an SDK scan or a failure. Without an HTTP service the
     * method returns and the callback is never reached.
     */
    private void startRecognition(final Context context, final Map<String, Object> param, final IEPFaceRecognitionCallback callback) {
        IZWHttpService service = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (service == null) {
            return;
        }
        service.execute(new ZimRecognitionApi(param)).D5(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> zwResponse) throws Exception {
                Map<String, String> map = new HashMap<>();
                try {
                    // A reply that does not parse as a JSON object, or that lacks the success flag
                    // or the data object, throws here and lands in the catch below as a -1
                    // failure.
                    JSONObject json = (JSONObject) JSON.parse(zwResponse.getResult().toString());
                    boolean success = json.getBoolean("success");
                    if (success) {
                        JSONObject data = json.getJSONObject("data");
                        String url = data.getString("url");
                        String bizNo = data.getString("bizNo");
                        // A non-empty realChannel skips the face scan: the returned bizNo goes
                        // straight to the notify request that also carries the card and password
                        // data.
                        Object realChannel = param.get("realChannel");
                        if (realChannel != null && !TextUtils.isEmpty((CharSequence) realChannel)) {
                            notifyAutResult(bizNo, param, callback);
                        }else{
                            verifyInternal(context, url, bizNo, callback);
                        }
                    } else {
                        // Server failures pass errorMsg and errorCode through unchanged, so
                        // resultCode here can be any server code rather than -1.
                        map.put("failMessage", json.getString("errorMsg"));
                        map.put("failCode", json.getString("errorCode"));
                        map.put("message", json.getString("errorMsg"));
                        map.put("resultCode", json.getString("errorCode"));
                        callback.onFail(map);
                    }
                } catch (Exception e) {
                    map.put("failMessage", "认证失败~请重试");
                    map.put("failCode", "-1");
                    map.put("message", "认证失败~请重试");
                    map.put("resultCode", "-1");
                    callback.onFail(map);
                }
            }
        }, new Consumer<Throwable>() {
            // Errors from the request itself, as opposed to problems parsing its reply, also map
            // to the generic -1 failure.
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("failMessage", "认证失败~请重试");
                    map.put("failCode", "-1");
                    map.put("message", "认证失败~请重试");
                    map.put("resultCode", "-1");
                    callback.onFail(map);
                }
            }
        });
    }

    /**
     * 参数中已有认证url 和认证id 时，直接开始进行人脸扫脸操作
     */
    private boolean verifyDirectly(final Context context, final Map<String, Object> param, final IEPFaceRecognitionCallback callback) {
        // Both keys must be present. Their values go through String.valueOf, so a param map of url
        // "u" and certifyId "c" starts verifyInternal with url "u" and bizNo "c" and returns true.
        if (param.get("url") == null || param.get("certifyId") == null) {
            return false;
        }
        verifyInternal(context, String.valueOf(param.get("url")), String.valueOf(param.get("certifyId")), callback);
        return true;
    }

    /**
     * 进行真正的刷脸操作
     */
    private void verifyInternal(final Context context, String url, final String bizNo, final IEPFaceRecognitionCallback callback) {
        // certifyId carries either the bizNo from the init reply or the caller's own certifyId;
        // bizCode is fixed to FACE_SDK.
        Map<String, Object> params = new HashMap<>();
        params.put("certifyId", bizNo);
        params.put("bizCode", "FACE_SDK");
        params.put("url", url);
        // True only for a non-null bizNo starting with dtfv: a bizNo of dtfv123 gives true, while
        // abc or null gives false.
        boolean isDtfv = bizNo != null && bizNo.startsWith("dtfv");
        // The context must be an Activity here, since any other Context fails the cast; a new SDK
        // service is built for each scan.
        mService = ServiceFactory.create((Activity) context).build();
        mService.startService(params, isDtfv, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                Map<String, String> ret = new HashMap<>();
                // A null result map from the SDK is treated as a -1 failure.
                if (map == null) {
                    ret.put("failMessage", "认证失败~请重试");
                    ret.put("failCode", "-1");
                    ret.put("message", "认证失败~请重试");
                    ret.put("resultCode", "-1");
                    callback.onFail(ret);
                    return;
                }
                String resultStatus = map.get("resultStatus");
                GLog.i(TAG, "resultStatus = " + resultStatus);
                // Only status 9000 leads to the server notify; 6001 is reported as cancel, and
                // every other status, including a missing one, as failure.
                if ("9000".equals(resultStatus)) {
                    notifyAutResult(bizNo, callback);
                } else if ("6001".equals(resultStatus)) {
                    ret.put("failMessage", "认证取消~");
                    ret.put("failCode", "-2");
                    ret.put("message", "认证取消~");
                    ret.put("resultCode", "-2");
                    callback.onCancel(ret);
                } else {
                    ret.put("failMessage", "认证失败~请重试");
                    ret.put("failCode", "-1");
                    ret.put("message", "认证失败~请重试");
                    ret.put("resultCode", "-1");
                    callback.onFail(ret);
                }
            }
        });
    }

    /**
     * 通知认证服务，人脸扫描
     */
    private void notifyAutResult(String bizNo, final IEPFaceRecognitionCallback callback) {
        // Confirms a finished scan with the server using only bizNo, and returns without any
        // callback when no HTTP service is registered.
        IZWHttpService service = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (service == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("bizNo", bizNo);
        service.execute(new CtidNotifyAuthResultApi(params)).D5(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> zwResponse) throws Exception {
                if (callback != null) {
                    JSONObject json = JSON.parseObject(zwResponse.getResult().toString());
                    boolean success = json.getBoolean("success");
                    JSONObject data = json.getJSONObject("data");
                    // Success needs both the top-level success flag and data.pass to be true; the
                    // success map repeats bizNo under certifyId.
                    if (success && data.getBoolean("pass")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("message", "认证成功~");
                        map.put("bizNo", bizNo);
                        map.put("certifyId", bizNo);
                        callback.onSuccess(map);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("failMessage", "认证失败~请重试");
                        map.put("failCode", "-1");
                        map.put("message", "认证失败~请重试");
                        map.put("resultCode", "-1");
                        callback.onFail(map);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("failMessage", "认证失败~请重试");
                    map.put("failCode", "-1");
                    map.put("message", "认证失败~请重试");
                    map.put("resultCode", "-1");
                    callback.onFail(map);
                }
            }
        });
    }

    /**
     * 通知认证服务，携带身份证认证数据
     */
    private void notifyAutResult(String bizNo, Map<String, Object> extParam, final IEPFaceRecognitionCallback callback) {
        // Confirms the card-channel result, and returns without any callback when no HTTP service
        // is registered.
        IZWHttpService service = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (service == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("bizNo", bizNo);
        // Card data, password data and both account values are copied from the caller's params;
        // absent keys are stored as null values.
        params.put("idCardAuthData", extParam.get("idCardAuthData"));
        params.put("certPwdData", extParam.get("certPwdData"));
        params.put("guc-accountType", extParam.get("guc-accountType"));
        params.put("guc-accountSource", extParam.get("guc-accountSource"));
        service.execute(new NetIdCardAuthNotifyResultApi(params)).D5(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> zwResponse) throws Exception {
                if (callback != null) {
                    JSONObject json = JSON.parseObject(zwResponse.getResult().toString());
                    boolean success = json.getBoolean("success");
                    JSONObject data = json.getJSONObject("data");
                    // As in the other notify method, both success and data.pass must be true, but
                    // this success map holds only bizNo.
                    if (success && data.getBoolean("pass")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("bizNo", bizNo);
                        callback.onSuccess(map);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("failMessage", "认证失败~请重试");
                        map.put("failCode", "-1");
                        map.put("message", "认证失败~请重试");
                        map.put("resultCode", "-1");
                        callback.onFail(map);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("failMessage", "认证失败~请重试");
                    map.put("failCode", "-1");
                    map.put("message", "认证失败~请重试");
                    map.put("resultCode", "-1");
                    callback.onFail(map);
                }
            }
        });
    }

    @Override
    public void faceCapture(Context context, Map<String, Object> params, IEPFaceCaptureCallback faceCaptureCallback) {

        // Capture is not supported here, so callers get a RuntimeException instead of a callback.
        throw new RuntimeException("zim faceCapture not impl");
    }

    @Override
    public void faceDetect(Context context, Map<String, Object> params, IEPFaceDetectCallback faceDetectCallback) {

        // Detection is not supported here either and throws in the same way.
        throw new RuntimeException("zim faceDetect not impl");
    }
}
