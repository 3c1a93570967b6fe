/*
 * Process-wide coordinator for a verification flow started from a page. addParams stores the page
 * params and JS callback. startVerify turns the chosen VerifyType into a VerifyChain, calling
 * getFaceType off the UI thread for face entries. The chain then starts on the UI thread and is
 * kept as verifyChain. notifyUserCancel reuses that field to report a cancel through
 * JSCallbackInterceptor, so addParams must run before either call.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.HandlerUtils;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.impl.user.VerifyTypeResult;
import com.alibaba.jupiter.plugin.impl.user.api.GainFaceTypeApi;

import java.util.HashMap;
import java.util.Map;

public class VerifyTypeManager {

    /**
     * Event key posted by JSCallbackInterceptor when a flow reports its result.
     */
    public static final String VERIFY_FINISH_EVENT = "verify_finish";

    /**
     * The chain most recently started by startVerify, or the empty one created by addParams.
     */
    private VerifyChain verifyChain;

    private static VerifyTypeManager verifyTypeManager;

    private JSONObject params;

    private IJSCallback ijsCallback;

    private VerifyTypeManager() {

    }

    public static VerifyTypeManager getInstance() {
        if(verifyTypeManager == null) {
            verifyTypeManager = new VerifyTypeManager();
        }
        return verifyTypeManager;
    }

    public void addParams(JSONObject jsonObject, IJSCallback callback) {
        this.params = jsonObject;
        this.ijsCallback = callback;
        // A new empty chain means notifyUserCancel has a non-null chain before any startVerify
        // completes.
        verifyChain = new VerifyChain();
    }

    /**
     * Runs GainFaceTypeApi synchronously, so it must not be called on the UI thread; startVerify
     * calls it from a worker thread. It returns (verifyType, bizNo) when success is true and data
     * is present. When success is false it shows the server's errorMsg as a toast. Any exception
     * while reading the reply is logged, and every path other than the first returns null.
     */
    public Pair<String, String> getFaceType(JSONObject jsonObject) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        ZWResponse response = httpService.executeSync(new GainFaceTypeApi(jsonObject));
        try {
            JSONObject result = (JSONObject) JSON.parse((String) response.getResult());
            if (result != null && (Boolean) result.get("success")) {
                JSONObject data = result.getJSONObject("data");
                if (data != null) {
                    return new Pair<>(data.getString("verifyType"), data.getString("bizNo"));
                }
            } else {
                String errorMessage = result.getString("errorMsg");
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToast(errorMessage);
                }
            }
        } catch (Throwable throwable) {
            GLog.e("VerifyTypeManager", Log.getStackTraceString(throwable));
        }
        return null;
    }

    public void notifyUserCancel() {
        // Code -1 matches the code the face interceptors use for a cancel.
        Map<String, String> result = new HashMap<>();
        result.put("resultCode", String.valueOf(-1));
        result.put("failMessage", "用户已取消");
        // The current chain is emptied down to JSCallbackInterceptor, so processLast delivers this
        // failure and the finish event to the stored callback.
        verifyChain.clearInterceptors();
        verifyChain.addInterceptor(new JSCallbackInterceptor());
        verifyChain.processLast(params, result, ijsCallback);
    }

    public void startVerify(Context context, VerifyTypeResult.VerifyType verifyType, boolean userSelect) {
        // Copied to locals so the worker thread uses the params and callback current at this call.
        JSONObject params = this.params;
        IJSCallback ijsCallback = this.ijsCallback;
        new Thread(() -> {
            VerifyChain chain = new VerifyChain();
            // Steps are added in the order of types. Example: ["face", "sms"] with a server reply
            // of "passport" and bizNo "B1" gives [Kexin(B1), Sms, JSCallback].
            for (String type : verifyType.types) {
                if (VerifyTypeEnum.VERIFY_TYPE_SMS.equals(type)) {
                    chain.addInterceptor(new SmsVerifyInterceptor(context, userSelect));
                } if("face".equals(type)) {
                    // A null pair (request failed or no data) adds no face step, and the flow
                    // continues with the remaining types.
                    Pair<String, String> ver = getFaceType(params);
                    if(ver != null) {
                        String verifyTypeBZ = ver.first;
                        switch (verifyTypeBZ) {
                            case VerifyTypeEnum.VERIFY_TYPE_ALIPAY:
                                chain.addInterceptor(new AlipayVerifyInterceptor(context, ver.second, userSelect));
                                break;
                            case VerifyTypeEnum.VERIFY_TYPE_PASSPORT:
                            // "passport" is handled by the same kexin interceptor.
                            case VerifyTypeEnum.VERIFY_TYPE_KEXIN:
                                chain.addInterceptor(new KexinVerifyInterceptor(context, ver.second, userSelect));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // Always appended last, so processLast in any step reaches the JS callback.
            chain.addInterceptor(new JSCallbackInterceptor());
            // The chain is installed and started on the UI thread, and it begins with an empty
            // result map.
            HandlerUtils.getUiThreadHandler().post(() -> {
                verifyChain = chain;
                chain.process(params, new HashMap<>(), ijsCallback);
            });
        }).start();
    }

    /**
     * String keys compared against the types list and the server's verifyType. They are also
     * passed to getRecognitionService to select a face service.
     */
    public interface VerifyTypeEnum {
        String VERIFY_TYPE_SMS = "sms";

        String VERIFY_TYPE_ALIPAY = "alipay";
        String VERIFY_TYPE_KEXIN = "kexin";
        String VERIFY_TYPE_PASSPORT = "passport";
        String VERIFY_TYPE_WEIXIN = "weixin";
        String VERIFY_TYPE_NETIDCARD_KEXIN = "netIdCardWithKeXin";
        String VERIFY_TYPE_NETIDCARD_ALIPAY = "netIdCardWithAlipay";
    }

}
