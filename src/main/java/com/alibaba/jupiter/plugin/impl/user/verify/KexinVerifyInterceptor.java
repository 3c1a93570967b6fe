/*
 * Chain step that runs the "kexin" face recognition service for the bizNo the server issued;
 * VerifyTypeManager also uses it when the server answers "passport". It finds the recognition
 * factory through ServiceManager and requests the kexin service from it. On success it marks the
 * result map and calls the next chain step. On failure or cancel it sets resultCode and
 * failMessage and, unless the user picked this type, jumps to the chain's last step.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class KexinVerifyInterceptor implements VerifyInterceptor{

    private Context context;
    private String bizNo;
    /**
     * When true, failures and cancels do not advance the chain, so nothing reaches the JS callback
     * from this class.
     */
    private boolean userSelect;

    public KexinVerifyInterceptor(Context context, String bizNo, boolean userSelect) {
        this.context = context;
        this.bizNo = bizNo;
        this.userSelect = userSelect;
    }

    @Override
    public void interceptor(JSONObject params, Map<String, String> result, IJSCallback callback, VerifyChain chain) {
        IEPFaceRecognitionFactoryService recognitionFactoryService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
        // An unregistered factory is reported as code 5 with "not init". A null incoming result is
        // replaced first, so the last step always receives a map here.
        if(recognitionFactoryService == null) {
            if(result == null) {
                result = new HashMap<>();
            }
            result.put("success", "");
            result.put("resultCode", String.valueOf(5));
            result.put("failMessage", "not init");
            if(!userSelect) {
                chain.processLast(params, result, callback);
            }
            return;
        }
        IEPFaceRecognitionService recognitionService = recognitionFactoryService.getRecognitionService(VerifyTypeManager.VerifyTypeEnum.VERIFY_TYPE_KEXIN);
        // The factory returning no kexin service is reported with the same code and a
        // service-specific message.
        if(recognitionService == null) {
            if(result == null) {
                result = new HashMap<>();
            }
            result.put("success", "");
            result.put("resultCode", String.valueOf(5));
            result.put("failMessage", "kexin verify service is null");
            if(!userSelect) {
                chain.processLast(params, result, callback);
            }
            return;
        }
        Map<String, Object> businessMap = new HashMap<>();
        businessMap.put("bizNo", bizNo);
        // bizNo was fixed at construction from the getFaceType reply; only accessKey is read from
        // the page params.
        businessMap.put("accessKey", params.getString("accessKey"));
        recognitionService.faceRecognition(context, businessMap, new IEPFaceRecognitionCallback() {
            @Override
            public void onCancel(Map<String, String> resultMap) {
                if(resultMap != null) {
                    resultMap.put("success", "");
                    resultMap.put("resultCode", String.valueOf(-1));
                }
                if(!userSelect) {
                    chain.processLast(params,  resultMap, callback);
                }

            }

            @Override
            public void onFail(Map<String, String> resultMap) {
                if(resultMap != null) {
                    resultMap.put("success", "");
                }
                if(!userSelect) {
                    chain.processLast(params, resultMap, callback);
                }

            }

            @Override
            public void onSuccess(Map<String, String> resultMap) {
                if(resultMap != null) {
                    resultMap.put("success", "success");
                }
                chain.process(params, resultMap, callback);
            }
        });
    }


}
