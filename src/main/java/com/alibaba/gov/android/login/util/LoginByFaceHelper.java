/*
 * Static helpers for face-verification login, loading user info and logging out. The two public
 * face-login methods build an extra-info map and pass it to validateFace, which runs the
 * "ZimRecognition" service. On success the returned certifyId goes to doLoginByFaceBizNo, which
 * logs in and passes the session gsid to getUserInfo. That method builds a UserInfo, hands it to
 * WrapperLoginCallback and UserUtil, and only then reports success. logout is a separate request
 * that reports its outcome through the same CallBack type.
 */
package com.alibaba.gov.android.login.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.WrapperLoginCallback;
import com.alibaba.gov.android.login.api.ZWLoginByFaceApi;
import com.alibaba.gov.android.login.api.ZWLoginGetUserInfoApi;
import com.alibaba.gov.android.login.api.ZWLogoutApi;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginByFaceHelper {

    /**
     * The object passed to onSuccessed differs by caller: the face-login reply data from
     * doLoginByFaceBizNo, the user-info data from getUserInfo, and null from logout.
     */
    public interface CallBack {
        void onSuccessed(JSONObject jsonObject);

        void onFailed();
    }

    /**
     * The ID card is not put in the extra-info map on this path, but it is still passed on to the
     * face-login request.
     */
    public static void loginByFaceViaBizKey(final BaseLoginActivity baseActivity, String idCard, String bizKey, CallBack callBack) {
        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("guc-accountType", "person");
        extInfo.put("guc-accountSource", "inner");
        extInfo.put("bizKey", bizKey);

        validateFace(baseActivity, idCard, extInfo, callBack);
    }

    /**
     * Here the ID card is placed in the map with type "1" together with the name, and is also
     * passed on to the login request.
     */
    public static void loginByFaceViaIdCardAndName(final BaseLoginActivity baseActivity, String idCard, String name, CallBack callBack) {
        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("guc-accountType", "person");
        extInfo.put("guc-accountSource", "inner");
        extInfo.put("name", name);
        extInfo.put("IDCard", idCard);
        extInfo.put("IDCardType", "1");

        validateFace(baseActivity, idCard, extInfo, callBack);
    }

    private static void validateFace(final BaseLoginActivity baseActivity, final String idCard, Map<String, Object> extInfo, CallBack callBack) {
        IEPFaceRecognitionFactoryService faceRecognitionFactoryService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());

        // When no service is returned for this name, nothing further happens and the callback is
        // never called.
        IEPFaceRecognitionService faceRecognitionService = faceRecognitionFactoryService.getRecognitionService("ZimRecognition");
        if (faceRecognitionService != null) {
            faceRecognitionService.faceRecognition(baseActivity, extInfo, new IEPFaceRecognitionCallback() {

                @Override
                public void onCancel(Map<String, String> map2) {
                    // JSON.toJSONString turns a string message into quoted JSON text, so the toast
                    // shows the quotes. Cancel and failure only show a toast and do not call the
                    // callback.
                    ToastUtil.showToast(JSON.toJSONString(map2.get("message")));
                }

                @Override
                public void onFail(Map<String, String> map2) {
                    ToastUtil.showToast(JSON.toJSONString(map2.get("message")));
                }

                @Override
                public void onSuccess(Map<String, String> map2) {
                    // The certifyId from recognition becomes the business number for the login
                    // request.
                    doLoginByFaceBizNo(map2.get("certifyId"), idCard, baseActivity, callBack);
                }
            });
        }
    }

    private static void doLoginByFaceBizNo(String bizNo, String idCard, BaseLoginActivity baseActivity, CallBack callback) {
        // The dialog is dismissed first in both the response lambda and the error lambda;
        // getUserInfo then shows its own dialog.
        baseActivity.showDialog();

        IZWHttpService service = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        service
                .execute(new ZWLoginByFaceApi(bizNo, idCard))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .D5(res -> {
                    baseActivity.dismissDialog();
                    JSONObject data = (JSONObject) JSON.parse((String) res.getResult());
                    boolean success = (boolean) data.get("success");
                    if (success) {
                        JSONObject jsonObject = data.getJSONObject("data");

                        // The caller receives the face-login data, which holds the gsid, not the
                        // user-info data. The empty onFailed means the caller gets no call when
                        // loading user info fails.
                        getUserInfo(jsonObject.getString("gsid"), baseActivity, new CallBack() {
                            @Override
                            public void onSuccessed(JSONObject data) {
                                callback.onSuccessed(jsonObject);
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    } else {
                        // An unsuccessful login reply only shows its errorMsg; neither callback
                        // method is called.
                        ToastUtil.showToast(data.get("errorMsg").toString());
                    }
                }, error -> {
                    baseActivity.dismissDialog();
                    ToastUtil.showToast(error.toString());
                });
    }

    /**
     * The gsid is stored as the user's token. A null callBack is allowed; the success and failure
     * calls are both checked for it.
     */
    public static void getUserInfo(String gsid, BaseLoginActivity baseActivity, CallBack callBack) {
        baseActivity.showDialog();

        IZWHttpService service = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        service
                .execute(new ZWLoginGetUserInfoApi(gsid))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .D5(res -> {
                    baseActivity.dismissDialog();
                    JSONObject data = (JSONObject) JSON.parse((String) res.getResult());
                    boolean success = (boolean) data.get("success");
                    if (success) {
                        JSONObject jsonObject = data.getJSONObject("data");

                        try {
                            UserInfo userInfo = new UserInfo();
                            userInfo.setToken(gsid);

                            JSONObject userInfoJSON = jsonObject.getJSONObject("userInfo");
                            // userType stays 1 unless extUserType is a Number: 2.7 becomes 2
                            // through intValue, while the string "2" keeps 1.
                            int userType = 1;
                            if (userInfoJSON != null) {
                                userInfo.setUserId((String) userInfoJSON.get("userId"));
                                JSONObject attributes = userInfoJSON.getJSONObject("attributes");
                                if (attributes != null) {
                                    Object extUserType = attributes.get("extUserType");
                                    if (extUserType instanceof Number) {
                                        userType = ((Number) extUserType).intValue();
                                    }
                                }
                            }

                            // accountLevel is read as a string and is stored even when the
                            // "userInfo" object is absent.
                            userInfo.setAuthLevel(jsonObject.getString("accountLevel"));
                            userInfo.setUserType(userType);

                            // The order is fixed: the login callback wrapper first, then the
                            // user-info refresh, then the caller's callback.
                            new WrapperLoginCallback().onSuccess(userInfo);
                            UserUtil.refreshUserInfo(userInfo);


                            // This is reached only if everything above succeeded. Any exception is
                            // printed, and callBack.onFailed is then called instead.
                            if (callBack != null) {
                                callBack.onSuccessed(jsonObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.onFailed();
                            }
                        }
                    } else {
                        // An unsuccessful reply only shows a toast; callBack gets neither call,
                        // unlike an exception above, which leads to onFailed.
                        ToastUtil.showToast(data.get("errorMsg").toString());
                    }
                }, error -> {
                    baseActivity.dismissDialog();
                    ToastUtil.showToast(error.toString());
                });
    }

    /**
     * callBack must not be null, because every outcome calls it without a check: a successful
     * reply gives onSuccessed(null), and an unsuccessful reply or a request error gives onFailed.
     */
    public static void logout(CallBack callBack) {
        IZWHttpService service = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        service
                .execute(new ZWLogoutApi())
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .D5(res -> {
                    JSONObject data = (JSONObject) JSON.parse((String) res.getResult());
                    boolean success = (boolean) data.get("success");
                    if (success) {
                        callBack.onSuccessed(null);
                    } else {
                        callBack.onFailed();
                    }
                }, error -> {
                    callBack.onFailed();
                });
    }
}
