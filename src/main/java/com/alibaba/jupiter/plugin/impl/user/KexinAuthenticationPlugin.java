/*
 * Runs a face-based identity check against a public-security record through the "CtidRecognition"
 * recognition service. execute picks a mode from "type": type 0 checks a person's name and ID
 * number, type 1 checks an enterprise by ticketId, and both end in startPoliceAuth.
 * startPoliceAuth builds the init parameters and starts verification on the plugin's context. The
 * JS callback receives {"ticketId": ...} when the recognition result code is "200", and a numbered
 * failure otherwise.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.AccountTools;
import com.alibaba.jupiter.plugin.tools.IdCardUtil;

import java.util.Map;

/**
 * 公安库接口，单位、个人公安库认证认证接口
 */
public class KexinAuthenticationPlugin extends EGApiPlugin {


    /**
     * 开始人脸识别
     *
     * @param name    姓名
     * @param idCard  身份证号码
     * @param ticket  服务码
     * @param iJSCallback
     */
    private void startPoliceAuth(String name, String idCard, String ticket, final IJSCallback iJSCallback) {
        // Failure code 5 marks a missing factory or recognition service; failures that come back
        // in the recognition result use code 1.
        IFaceRecognitionFactoryService faceRecognitionFactoryService = (IFaceRecognitionFactoryService)
                ServiceManager.getInstance().getService(IFaceRecognitionFactoryService.class.getName());
        if (faceRecognitionFactoryService == null) {
            iJSCallback.onFailure(5, "not init");
            return;
        }

        IFaceRecognitionService faceService = faceRecognitionFactoryService.getRecognitionService("CtidRecognition");
        if (faceService == null) {
            iJSCallback.onFailure(5, "faceService is null");
            return;
        }

        // Only the fields of the chosen mode are filled: the personal path passes a null ticket,
        // and the enterprise path passes a null name and ID number.
        FaceRecognitionInitParam faceRecognitionInitParam = new FaceRecognitionInitParam();
        faceRecognitionInitParam.setIdCard(idCard);
        faceRecognitionInitParam.setName(name);
        faceRecognitionInitParam.setToken(ticket);


        // mContext is cast to Activity, so this plugin has to run with an Activity context; the
        // outcome arrives asynchronously through the callback below.
        faceService.verify((Activity) this.mContext, faceRecognitionInitParam,
                new IFaceRecognitionCallback() {
                    @Override
                    public void onRecognitionResult(Map<String, String> map) {
                        // A null map, or one without resultCode, fails as "result is empty"; any
                        // code other than "200", such as "403", fails as "subcode = 403". ticketId
                        // is read as-is and is null in a success result that lacks it.
                        if (map != null && map.containsKey("resultCode")) {
                            String resultCode = map.get("resultCode");
                            String ticketId = map.get("ticketId");
                            if (TextUtils.equals(resultCode, "200")) {
                                JSONObject result = new JSONObject();
                                result.put("ticketId", ticketId);
                                iJSCallback.onSuccess(result);
                            } else {
                                iJSCallback.onFailure(1, "subcode = " + resultCode);
                            }
                        } else {
                            iJSCallback.onFailure(1, "result is empty");
                        }
                    }
                }
        );
    }

    @Override
    public void execute(JSONObject paramObject, IJSCallback iJSCallback) {
        int type = 0;
        try {
            // getIntValue yields 0 when "type" is absent, so a request without a type follows the
            // personal path.
            type = paramObject.getIntValue("type");
            switch (type) {
                case 0:
                    //个人公安库认证
                    String certNo = paramObject.getString("certNo");
                    String certName = paramObject.getString("certName");
                    // The name is checked before the ID number, so a request with both wrong
                    // reports only the name error (1003).
                    if (!AccountTools.validateIDName(certName)) {
                        iJSCallback.onFailure(1003, "姓名格式不符合规则");
                        return;
                    }
                    if (!IdCardUtil.isValidatedAllIdCard(certNo)) {
                        iJSCallback.onFailure(1003, "身份证号码格式不符合规则");
                        return;
                    }
                    startPoliceAuth(certName, certNo, null, iJSCallback);
                    break;
                case 1:
                    //企业公安库认证（人脸识别）
                    String ticketId = paramObject.getString("ticketId");
                    if (TextUtils.isEmpty(ticketId)) {
                        iJSCallback.onFailure(1002, "ticketId参数不能为空");
                        return;
                    }
                    startPoliceAuth(null, null, ticketId, iJSCallback);
                    break;
                default:
                    iJSCallback.onFailure(1001, "参数错误");
                    return;
            }

        } catch (JSONException e) {
            iJSCallback.onFailure(1001, "参数错误");
        } catch (Exception e) {
            e.printStackTrace();
            iJSCallback.onFailure(e.getMessage());
        }
    }


}
