/*
 * Runs a JS-bridge identity check that ends in face recognition and reports the outcome through
 * the IJSCallback given to execute. execute stores the request's param and callback in fields that
 * every later step reads. When useNetIdCard is set and the W-auth provider supports it, a dialog
 * offers two choices: face goes to selectOnlyFace, and the net ID card goes to selectNetIdCard,
 * whose result comes back through onActivityResult. Both paths meet in startRecognition, which
 * builds a recognition map and either calls the face service directly or first fetches a bizKey
 * over HTTP. Because param and callback are instance fields, a new execute call replaces them for
 * any flow still running.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dialog.IDialogService;
import com.alibaba.gov.android.api.dialog.OnAuthenticationListener;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.provider.ICheckSupportWAuthCallback;
import com.alibaba.gov.android.api.jupiter.provider.IFaceTypeCallback;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProviderService;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterRealAuthenticationInterceptor;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterWAuthInterceptor;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.UUIDUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.impl.user.api.LoginTypeCheckApi;
import com.alibaba.jupiter.plugin.tools.JsonTools;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZmAuthenticationPlugin extends EGApiPlugin {
    private static final String TAG = ZmAuthenticationPlugin.class.getName();
    /**
     * Type codes compared against the request's "type"; only TYPE_KEXIN changes the recognition
     * service chosen in startZMFaceRecognition.
     */
    private static final String TYPE_KEXIN = "kx";

    private static final String TYPE_ZHIFUBAO = "zfb";

    /**
     * Passed to openNetIdCard and matched in onActivityResult, so both must use this same value.
     */
    public static final int REQUEST_CODE_WAUTH_VERIFY = 1101;

    /**
     * Request object from execute, changed in place by selectNetIdCard and selectOnlyFace (bizSeq,
     * authType, bizKey, inFaceWhite, type) before startRecognition reads it.
     */
    private JSONObject param;
    private IJSCallback callback;

    /**
     * Reads config key force_auth_source as a JSON array and returns true when source equals any
     * entry, ignoring case. For example, config ["AbC"] with source "abc" gives true. An empty
     * source, a missing config service, or any exception while parsing or scanning gives false.
     */
    private boolean inSourceWhiteList(String source) {
        IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        if (null != configService) {
            String configStl = configService.getConfig("force_auth_source");
            try {
                JSONArray jsonArray = JSON.parseArray(configStl);
                for (int i = 0; i != jsonArray.size(); i++) {
                    if (!TextUtils.isEmpty(source) && source.equalsIgnoreCase(jsonArray.getString(i))) {
                        return true;
                    }
                }
            } catch (Exception e) {
            }

        }
        return false;
    }


    /**
     * Adds a fresh bizSeq and authType 1 to param, then opens the net ID card flow. The cast
     * requires mContext to be a FragmentActivity. The result arrives in onActivityResult, and
     * bizSeq is later copied into the recognition map.
     */
    private void selectNetIdCard(IJupiterWAuthInterceptor authInterceptor) {
        param.put("bizSeq", UUIDUtil.generate32UUID());
        param.put("authType", 1);
        authInterceptor.openNetIdCard((FragmentActivity) mContext, param, REQUEST_CODE_WAUTH_VERIFY, callback);
    }

    private void selectOnlyFace() {
        IJupiterProviderService providerService = (IJupiterProviderService) ServiceManager.getInstance().getService(IJupiterProviderService.class.getName());
        if (null == providerService) {
            return;
        }
        String appId = param.getString("appId");
        // Whitelisted appIds first ask the W-auth provider for a face type. Other appIds go
        // straight to the real-authentication interceptor check.
        if (inSourceWhiteList(appId)) {

            List<IJupiterProvider> faceProviders = providerService.getProvider(IJupiterWAuthInterceptor.class.getName());
            if (null == faceProviders || faceProviders.isEmpty()) {
                // Same failure code and message that startZMFaceRecognition uses when the factory
                // service is absent.
                callback.onFailure(5, "not init");
                return;
            }
            IJupiterWAuthInterceptor authInterceptor = (IJupiterWAuthInterceptor) faceProviders.get(0);
            authInterceptor.checkFaceType(param, new IFaceTypeCallback() {
                @Override
                public void onFaceType(String faceType) {
                    if (!TextUtils.isEmpty(faceType)) {
                        String type = param.getString("type");
                        // For an empty or zfb type, ticketId becomes bizKey, and a missing cert
                        // name or number sets inFaceWhite. The type is then replaced by the
                        // returned face type. For example, type "zfb", faceType "kx" and an empty
                        // certNo give bizKey=ticketId, inFaceWhite=true and type "kx", so
                        // CtidRecognition is chosen later.
                        if (TextUtils.isEmpty(type) || TYPE_ZHIFUBAO.equalsIgnoreCase(type)) {
                            String ticketId = JsonTools.getStringValue(param, "ticketId");
                            param.put("bizKey", ticketId);
                            String certNo = param.getString("certNo");
                            String certName = param.getString("certName");
                            if (TextUtils.isEmpty(certName) || TextUtils.isEmpty(certNo)) {
                                param.put("inFaceWhite", true);
                            }
                        }
                        param.put("type", faceType);
                    } else {

                        // An empty face type falls back to the same interceptor check as
                        // non-whitelisted sources.
                        List<IJupiterProvider> faceProviders = providerService.getProvider(IJupiterRealAuthenticationInterceptor.class.getName());
                        if (null != faceProviders && !faceProviders.isEmpty()) {
                            IJupiterRealAuthenticationInterceptor interceptor = (IJupiterRealAuthenticationInterceptor) faceProviders.get(0);
                            // A true return means the interceptor has taken over the callback, so
                            // recognition is skipped.
                            if (interceptor.interceptor(param, callback)) {
                                return;
                            }
                        }
                    }
                    // Empty strings mean there is no net ID card data, so startRecognition keeps
                    // the request's own type rather than switching to kx.
                    startRecognition("", "");
                }
            });


        } else {

            List<IJupiterProvider> faceProviders = providerService.getProvider(IJupiterRealAuthenticationInterceptor.class.getName());
            if (null != faceProviders && !faceProviders.isEmpty()) {
                IJupiterRealAuthenticationInterceptor interceptor = (IJupiterRealAuthenticationInterceptor) faceProviders.get(0);
                if (interceptor.interceptor(param, callback)) {
                    return;
                }
            }
            startRecognition("", "");


        }
    }

    private void startRecognition(String idCardAuthData, String certPwdData) {
        //身份信息
        String certNo = param.getString("certNo");
        String certName = param.getString("certName");
        String bizKey = param.getString("bizKey");
        String IDCardType = param.getString("IDCardType");//IdCard
        // Accepts either spelling of the card type key and prefers "IDCardType" when both are
        // present.
        if (TextUtils.isEmpty(IDCardType)) {
            IDCardType = param.getString("iDCardType");
        }
        Boolean forceVerify = param.getBoolean("forceVerify");
        String type = param.getString("type");
        // A missing forceVerify key yields null from getBoolean, which is treated as false.
        if (null == forceVerify) {
            forceVerify = false;
        }
        Map<String, Object> recMap = new HashMap<String, Object>();
        // Both strings are non-empty only when they come from a successful onActivityResult. Their
        // presence forces type kx and adds realChannel. A zfb type is checked before being
        // overwritten, so its bizKey becomes ticketId.
        if (!TextUtils.isEmpty(idCardAuthData) && !TextUtils.isEmpty(certPwdData)) {
            if (TYPE_ZHIFUBAO.equalsIgnoreCase(type)) {
                bizKey = JsonTools.getStringValue(param, "ticketId");
            }
            recMap.put("realChannel", "netIdCardWithKeXin");
            type = TYPE_KEXIN;
        }
        recMap.put("type", type);
        recMap.put("forceFace", forceVerify);
        recMap.put("bizKey", bizKey);

        recMap.put("IDCard", certNo);
        recMap.put("name", certName);
        recMap.put("IDCardType", IDCardType);
        recMap.put("idCardAuthData", idCardAuthData);
        recMap.put("certPwdData", certPwdData);
        recMap.put("bizSeq", param.getString("bizSeq"));
        // getBooleanValue yields false when selectOnlyFace never set inFaceWhite.
        recMap.put("inFaceWhite", param.getBooleanValue("inFaceWhite"));
        // With both cert number and name, recognition starts directly. Otherwise a bizKey is
        // needed, and the token API is called only when bizKey is empty. For example, certNo ""
        // with bizKey "" takes the token route, while certNo "" with bizKey "abc" starts directly.
        if (!TextUtils.isEmpty(certNo) && !TextUtils.isEmpty(certName)) {
            startZMFaceRecognition(recMap, callback);
        } else {
            // 这就走token接口获取bizKey
            if (TextUtils.isEmpty(bizKey)) {
                startZMFaceRecognitionByToken(recMap, callback);
            } else {
                startZMFaceRecognition(recMap, callback);
            }
        }
    }

    /**
     * 调用刷脸（ZIM 或 CTID）
     *
     * @param param    参数封装
     * @param callback 回调
     */
    private void startZMFaceRecognition(final Map<String, Object> param, final IJSCallback callback) {

        IEPFaceRecognitionFactoryService bizService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
        if (bizService == null) {
            callback.onFailure(5, "not init");

            return;
        }
        // Type kx selects CtidRecognition. Any other value, including the "null" string produced
        // by String.valueOf when type is missing, keeps ZimRecognition.
        String recService = "ZimRecognition";
        String type = String.valueOf(param.get("type"));
        if (TextUtils.equals(type, TYPE_KEXIN)) {
            recService = "CtidRecognition";
        }
        IEPFaceRecognitionService recognitionService = bizService.getRecognitionService(recService);
        if (recognitionService == null) {
            callback.onFailure(5, "faceService is null");

            return;
        }

        recognitionService.faceRecognition(this.mContext, param, new IEPFaceRecognitionCallback() {

            @Override
            public void onSuccess(final Map<String, String> result) {
                // pass and passId are set only for a non-null result. A null result still reports
                // success, but with an empty object.
                JSONObject successResult = new JSONObject();
                if (result != null) {
                    successResult.put("pass", true);
                    successResult.put("passId", result.get("bizNo"));
                }
                callback.onSuccess(successResult);

            }

            @Override
            public void onFail(final Map<String, String> result) {
                if (result != null) {
                    String resultCode = result.get("resultCode");
                    // A null or non-numeric resultCode makes parseInt throw, which is reported as
                    // code 1 with a fixed message.
                    try {
                        callback.onFailure(Integer.parseInt(resultCode), result.get("failMessage"));

                    } catch (Throwable e) {
                        callback.onFailure(1, "未知错误");

                    }
                } else {
                    callback.onFailure(1, "未知错误");

                }
            }

            @Override
            public void onCancel(final Map<String, String> result) {
                // Cancellation always reports code -1, with the service's failMessage or an empty
                // string.
                callback.onFailure(-1, null != result ? result.get("failMessage") : "");
            }
        });
    }



    /**
     * 通过token获取bizKey调起刷脸
     */
    private void startZMFaceRecognitionByToken(final Map<String, Object> param, final IJSCallback callback) {
        //获取token
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // Every branch below still reaches startZMFaceRecognition: a missing HTTP service, an
        // unsuccessful response, a parse exception or a request error. The token call therefore
        // only adds bizKey when it can.
        if (null != httpService) {
            httpService.execute(new LoginTypeCheckApi())
                    .D5(new Consumer<ZWResponse<?>>() {
                        @Override
                        public void accept(final ZWResponse<?> tokenObj) throws Exception {
                            try {
                                // A non-string result, a missing success flag (null unboxing), or
                                // a null or empty data array throws, and the catch below handles
                                // it.
                                String json = (String) tokenObj.getResult();
                                JSONObject tokenJson = JSON.parseObject(json);
                                if (tokenJson != null && tokenJson.getBoolean("success")) {
                                    JSONArray tokenArr = tokenJson.getJSONArray("data");
                                    // bizKey is taken from the first element of the data array,
                                    // overwriting the empty value in the recognition map.
                                    JSONObject data = tokenArr.getJSONObject(0);
                                    String bizKey = data.getString("bizKey");
                                    param.put("bizKey", bizKey);
                                    // 调刷脸
                                    startZMFaceRecognition(param, callback);
                                } else {
                                    // 请求失败时仍直接刷脸
                                    GLog.e(TAG, "network error " + tokenJson);
                                    startZMFaceRecognition(param, callback);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                startZMFaceRecognition(param, callback);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(final Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            startZMFaceRecognition(param, callback);
                        }
                    });
        } else {
            startZMFaceRecognition(param, callback);
        }
    }


    @Override
    public void execute(final JSONObject param, final IJSCallback callback) {
        try {
            // Stored first, because the dialog, provider callbacks and onActivityResult all read
            // these fields rather than method arguments.
            this.param = param;
            this.callback = callback;
            if (param.getBooleanValue("useNetIdCard")) {
                //判断用户是否选择刷脸或刷网证
                IJupiterProviderService providerService = (IJupiterProviderService) ServiceManager.getInstance().getService(IJupiterProviderService.class.getName());
                if (null == providerService) {
                    return;
                }
                List<IJupiterProvider> faceProviders = providerService.getProvider(IJupiterWAuthInterceptor.class.getName());
                if (null == faceProviders || faceProviders.isEmpty()) {
                    return;
                }
                final IJupiterWAuthInterceptor authInterceptor = (IJupiterWAuthInterceptor) faceProviders.get(0);

                // The dialog appears only when the provider reports W-auth support. Otherwise the
                // flow goes straight to face recognition.
                authInterceptor.checkSupportWAuth(new ICheckSupportWAuthCallback() {
                    @Override
                    public void onCheck(final boolean isSupportWAuth) {
                        if (isSupportWAuth) {

                            IDialogService dialogService = (IDialogService) ServiceManager.getInstance().getService(IDialogService.class.getName());
                            if (null != dialogService) {
                                dialogService.showAuthenticationDialog(mContext, new OnAuthenticationListener() {
                                    @Override
                                    public void onFace() {
                                        selectOnlyFace();
                                    }

                                    @Override
                                    public void onNetIdCard() {
                                        // authInterceptor is the same provider instance that
                                        // answered the support check.
                                        selectNetIdCard(authInterceptor);
                                    }
                                });
                            }

                        } else {
                            selectOnlyFace();
                        }
                    }
                });


            } else {
                selectOnlyFace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions thrown synchronously inside execute reach this handler, as code 1
            // with the exception message. Exceptions raised later in asynchronous callbacks do
            // not.
            callback.onFailure(1, e.getMessage());

        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Handles only the net ID card request code. RESULT_OK passes the returned strings to
        // startRecognition, RESULT_CANCELED reports failure, and other result codes are ignored.
        if (requestCode == REQUEST_CODE_WAUTH_VERIFY) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    String idCardAuthData = data.getStringExtra("idCardAuthData");
                    String certPwdData = data.getStringExtra("certPwdData");
                    startRecognition(idCardAuthData, certPwdData);
                    break;
                case Activity.RESULT_CANCELED:
                    callback.onFailure("验证不通过");

                    break;
                default:
                    break;
            }
        }
        // The superclass is called for every request code, including the one handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
