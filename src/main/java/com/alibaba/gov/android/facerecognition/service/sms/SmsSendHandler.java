/*
 * Wraps three SMS verification requests to the HTTP service: fetching a masked phone number,
 * sending a code, and checking an entered code. Each request is keyed by the requestId in the
 * caller's JSON params. Every method builds its API object, executes it on the shared httpService,
 * and hands the JSON in response.getResult() to a response consumer that checks "success" and
 * reads the "data" object. Results go back through the caller's callback. sendSms and verifySms
 * also report parse exceptions and transport errors as a false result with the message, while
 * displaySms reports only the mask it reads.
 */
package com.alibaba.gov.android.facerecognition.service.sms;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.facerecognition.service.sms.api.DisplaySmsUserInfoAPI;
import com.alibaba.gov.android.facerecognition.service.sms.api.SendSmsAPI;
import com.alibaba.gov.android.facerecognition.service.sms.api.VerifySmsAPI;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

public class SmsSendHandler implements ISmsSendHandler {

    /**
     * Looked up once from ServiceManager in the constructor and reused by every request this
     * handler makes.
     */
    private IZWHttpService httpService;

    public SmsSendHandler(){
        httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    }

    /**
     * The callback receives the mask only when success is true and data is present; a false
     * success, a parse exception or a transport error produce no callback call.
     */
    @Override
    public void displaySms(JSONObject params, DisplayMaskCallback callback) {

        DisplaySmsUserInfoAPI displaySmsUserInfoAPI = new DisplaySmsUserInfoAPI(params.getString("requestId"));
        httpService.execute(displaySmsUserInfoAPI)
                .D5(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {

                        if (callback == null ){
                            return;
                        }

                        try{
                            // The result is turned into a string and parsed again. A non-object
                            // body fails the cast, and a missing success key unboxes null; both
                            // land in the catch below.
                            JSONObject responseObj = (JSONObject)JSON.parse(response.getResult().toString());
                            if (responseObj.getBoolean("success")){
                                JSONObject dataObj = responseObj.getJSONObject("data");
                                if (dataObj != null ){
                                    String mobileMask = dataObj.getString("mobileMask");
                                    callback.onResult(mobileMask);
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * The callback's bizNo argument is always an empty string here; only the success flag and the
     * error text carry information.
     */
    @Override
    public void sendSms(JSONObject params, SmsCallback callback) {
        SendSmsAPI sendSmsAPI = new SendSmsAPI(params.getString("requestId"));
        httpService.execute(sendSmsAPI)
                .D5(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        if (callback == null ){
                            return;
                        }

                        try{
                            JSONObject responseObj = (JSONObject)JSON.parse(response.getResult().toString());
                            if (responseObj.getBoolean("success")){
                                JSONObject dataObj = responseObj.getJSONObject("data");
                                if (dataObj != null ){
                                    // Read into a primitive, so a data object without a result key
                                    // throws while unboxing and the catch reports false with that
                                    // exception's message.
                                    boolean result = dataObj.getBoolean("result");
                                    callback.onResult(result,"","");
                                }
                            }else{
                                String errorMsg = responseObj.getString("errorMsg");
                                callback.onResult(false,"",errorMsg);
                            }
                        }catch (Exception e){
                            callback.onResult(false,"",e.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null){
                            callback.onResult(false,"",throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Expects params to hold both requestId and the user's code. A passed check returns true with
     * the server's bizNo, a failed check returns false with data.errMsg, and an unsuccessful
     * response returns false with a fixed retry message.
     */
    @Override
    public void verifySms(JSONObject params, SmsCallback callback) {
        VerifySmsAPI verifySmsAPI = new VerifySmsAPI(params.getString("requestId"),params.getString("code"));
        httpService.execute(verifySmsAPI)
                .D5(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        if (callback == null ){
                            return;
                        }
                        try{
                            JSONObject responseObj = (JSONObject)JSON.parse(response.getResult().toString());
                            if (responseObj.getBoolean("success")){
                                JSONObject dataObj = responseObj.getJSONObject("data");
                                // If data is absent this call throws, so the catch reports false
                                // with the exception message.
                                String pass = dataObj.getString("pass");
                                // Comparison ignores case, so PASSED also matches, and calling it
                                // on the constant keeps a null pass value from throwing.
                                if ("passed".equalsIgnoreCase(pass)){
                                    String bizNo = dataObj.getString("bizNo");
                                    callback.onResult(true,bizNo,"");
                                }else if ("failed".equalsIgnoreCase(pass)){
                                    String errMsg = dataObj.getString("errMsg");
                                    callback.onResult(false,"",errMsg);
                                }
                            }else{
                                callback.onResult(false,"","认证失败，请重试~");
                            }
                        }catch (Exception e){
                            callback.onResult(false,"",e.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Transport errors reach the same callback as a false result carrying the
                    // throwable's message, guarded because the callback may be null.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null){
                            callback.onResult(false,"",throwable.getMessage());
                        }
                    }
                });
    }
}
