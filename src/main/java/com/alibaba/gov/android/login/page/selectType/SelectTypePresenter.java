/*
 * Drives the verification-type choice page from the jsonParam object handed over by the activity.
 * Identity fields from it seed SelectTypeState, and its supportTypes array decides which choices
 * work. Face recognition runs through the service bus, and the certifyId it returns is then
 * checked by the global verify API. The other choice jumps to the password page. checkType picks
 * the type automatically when exactly one is offered, the two registered events act on user taps,
 * verification results go to WrapperThirdPartVerifyCallback, and success closes the activity.
 */
package com.alibaba.gov.android.login.page.selectType;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.WrapperThirdPartVerifyCallback;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.GlobalHolder;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class SelectTypePresenter extends BaseLoginPresenter<SelectTypeState> {
    /**
     * The object is kept whole so that the support checks reread supportTypes on each call.
     */
    private JSONObject jsonParam;

    public SelectTypePresenter(SelectTypeActivity activity, JSONObject jsonParam) {
        // identityId becomes the state's idCard, and the type choice always starts visible.
        super(activity, "epgov://login/type", new SelectTypeState(jsonParam.getString("identityId"), jsonParam.getString("userName"), jsonParam.getString("bizKey"), jsonParam.getString("publicKey"), true));
        this.jsonParam = jsonParam;
    }

    /**
     * Unlike the password flow, no progress dialog is shown or dismissed around this call.
     */
    private void doVerify(String certifyId) {
        GlobalHolder.sVerifyAPI.verifyByFace(certifyId, new IVerifyAPI.IVerifyAPICallback() {
            @Override
            public void onSuccess(JSONObject param) {
                if ((boolean) param.get("success")) {
                    JSONObject data = param.getJSONObject("data");
                    new WrapperThirdPartVerifyCallback().onSuccess(data);
                    ToastUtil.showToast("账密验证成功");
                    mActivity.finish();
                } else {
                    new WrapperThirdPartVerifyCallback().onError(param.get("errorMsg").toString(), param.get("errorMsg").toString());
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg, JSONObject data) {
                new WrapperThirdPartVerifyCallback().onError(errorCode, errorMsg);
            }
        });
    }

    private void faceValidate() {
        // The factory is looked up by class name on every call, and the cast assumes the
        // registered service implements that interface.
        IEPFaceRecognitionFactoryService sfaceFactoryService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
        IEPFaceRecognitionService iepFaceRecognitionService = sfaceFactoryService.getRecognitionService("ZimRecognition");
        // When no service is registered under that name, nothing happens and no error or toast is
        // reported.
        if (iepFaceRecognitionService != null) {
            Map<String, Object> recognitionServiceParams = new HashMap<>();
            // A bizKey takes precedence; only without one are the name and ID card sent, with
            // publicKey added even when it is empty.
            if (!TextUtils.isEmpty(state.bizKey)) {
                recognitionServiceParams.put("bizKey", state.bizKey);
            } else if (!TextUtils.isEmpty(state.idCard) && !TextUtils.isEmpty(state.userName)) {
                recognitionServiceParams.put("name", state.userName);
                recognitionServiceParams.put("IDCard", state.idCard);
                recognitionServiceParams.put("IDCardType", "1");
                recognitionServiceParams.put("publicKey", state.publicKey);
            } else {
                // With neither a bizKey nor both a name and an ID card, the error is reported
                // before any recognition starts.
                new WrapperThirdPartVerifyCallback().onError("param is error", "param is error");
                return;
            }
            // Account type and source are added to every request, whichever identity branch was
            // taken.
            recognitionServiceParams.put("guc-accountType", LoginUtil.getUserType());
            recognitionServiceParams.put("guc-accountSource", "isv");
            iepFaceRecognitionService.faceRecognition(mActivity, recognitionServiceParams, new IEPFaceRecognitionCallback() {
                @Override
                public void onSuccess(Map<String, String> result) {
                    String certifyId = result.get("certifyId");
                    // The certifyId from recognition is what the verify API checks; the toast does
                    // not depend on the outcome of that check.
                    doVerify(certifyId);
                    ToastUtil.showToast("认证成功");
                }

                @Override
                public void onFail(Map<String, String> result) {
                    ToastUtil.showToast("认证失败");
                }

                // Cancelling is ignored, so the page stays open with no message.
                @Override
                public void onCancel(Map<String, String> result) {

                }
            });
        }
    }

    /***
     * 是否支持刷脸认证
     */
    private boolean isSupportFace() {
        // A match ignores case; non-object entries and other verifyType values are skipped, and an
        // empty array gives false.
        JSONArray jsonSupportTypes = jsonParam.getJSONArray("supportTypes");
        for (int i = 0; i < jsonSupportTypes.size(); i++) {
            JSONObject verifyMap = jsonSupportTypes.getJSONObject(i);
            if (verifyMap != null) {
                if ("faceLogin".equalsIgnoreCase(verifyMap.getString("verifyType")))
                    return true;
            }
        }
        return false;
    }

    /***
     * 是否支持其他认证
     */
    private boolean isSupportOther() {
        JSONArray jsonSupportTypes = jsonParam.getJSONArray("supportTypes");
        for (int i = 0; i < jsonSupportTypes.size(); i++) {
            JSONObject verifyMap = jsonSupportTypes.getJSONObject(i);
            if (verifyMap != null) {
                if ("accountLogin".equalsIgnoreCase(verifyMap.getString("verifyType")))
                    return true;
            }
        }
        return false;
    }

    /**
     * 当认证类型只有一个时，判断认证类型
     */
    public void checkType() {
        // With zero or several types nothing happens and the choice is left to the user; a single
        // unknown type is ignored as well.
        JSONArray jsonSupportTypes = jsonParam.getJSONArray("supportTypes");
        //只有一个选项时
        if (jsonSupportTypes.size() == 1) {
            JSONObject verifyMap = jsonSupportTypes.getJSONObject(0);
            if (verifyMap != null) {
                if ("faceLogin".equalsIgnoreCase(verifyMap.getString("verifyType"))) {
                    faceValidate();
                } else if ("accountLogin".equalsIgnoreCase(verifyMap.getString("verifyType"))) {
                    // The selection activity finishes after opening the password page, so it does
                    // not stay behind it.
                    gotoPage("epgov://login/pw");
                    mActivity.finish();
                }
            }
        }
    }

    @Override
    public void initEvents() {
        //点击刷脸验证
        registerEvent("faceVerifyAction", event -> {
            //根据配置调用刷脸认证
            if (isSupportFace()) {
                faceValidate();
            } else {
                ToastUtil.showToast("不支持刷脸认证");
            }
        });
        //点击换一个方式验证
        registerEvent("otherVerifyAction", event -> {
            // Each tap rechecks the offered types, so a button whose type is absent only shows a
            // toast.
            if (isSupportOther()) {
                gotoPage("epgov://login/pw");
                mActivity.finish();
            } else {
                ToastUtil.showToast("不支持其他认证方式");
            }
        });
    }
}
