/*
 * Drives the ID-binding page: input events fill state.idCard and state.name, and the submit event
 * checks them before starting three steps in turn. faceInit posts the ID number and name to a
 * face-init API and, on success, hands the returned bizNo and url to faceValidate, which starts
 * the ZimRecognition face service. When recognition succeeds, its certifyId goes to addUserInfo,
 * which posts it with the ID and name under the login token. addUserInfo then reports the outcome
 * to a WrapperAuthForLevelCallback and closes the page. The page dialog is shown before each
 * request and dismissed when it answers.
 */
package com.alibaba.gov.android.login.page.bindid;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.WrapperAuthForLevelCallback;
import com.alibaba.gov.android.login.api.ZWAddUserInfoApi;
import com.alibaba.gov.android.login.api.ZWLoginFaceInitApi;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.LoginByFaceHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BindIdPresenter extends BaseLoginPresenter<BindIdState> {

    private static final String TAG = BindIdPresenter.class.getName();

    public BindIdPresenter(BindIdActivity activity, boolean skipVisible) {
        // ID number and name start as null; only skipVisible comes from the caller.
        super(activity, "epgov://login/bind_id", new BindIdState(null, null, skipVisible));
    }

    @Override
    public void initEvents() {
        registerEvent("idAuthSubmit", tesseractEvent -> {
            // The checks run in order, so only the first bad field is reported. A null name fails,
            // and a name counts as valid from two characters up.
            if (!LoginUtil.isIDNumber(state.idCard)) {
                ToastUtil.showToast("请输入正确的身份证号");
            } else if (state.name == null || state.name.length() < 2) {
                ToastUtil.showToast("请输入正确的名字");
            } else {
                faceInit();
            }
        });

        registerEvent("idAuthCancel", tesseractEvent -> {
            // Cancelling closes the page without notifying any auth callback.
            mActivity.finish();
        });
    }

    @Override
    public void onEvent(TransformEvent transformEvent) {
        try {
            // The first argument names the input that raised the event, and other names are
            // ignored. A missing argument, a bad cast or a null name throws inside the try, so it
            // is logged rather than thrown.
            String eventHandler = (String) transformEvent.getArgs()[0];
            switch (eventHandler) {
                case "input_id_area":
                    // Text is stored without calling setState; the values are only read when
                    // submit runs.
                    state.idCard = LoginUtil.getText((DXEvent) transformEvent.getEvent());
                    break;
                case "input_name_area":
                    state.name = LoginUtil.getText((DXEvent) transformEvent.getEvent());
                    break;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }

    private void addUserInfo(String certifyId) {
        mActivity.showDialog();
        ((IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName()))
                .execute(new ZWAddUserInfoApi(LoginUtil.getToken(),
                        ZWAddUserInfoApi.buildAuthForLevelParams(certifyId, state.idCard, state.name)))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .D5(zwResponse -> {
                    // The dialog is dismissed before parsing, so it closes whatever the body
                    // holds.
                    mActivity.dismissDialog();
                    JSONObject jsonObject = (JSONObject) JSON.parse((String) zwResponse.getResult());
                    // If the parse gives null, the toast and callback are skipped, but the page
                    // still finishes below.
                    if (jsonObject != null) {
                        if ((Boolean) jsonObject.get("success")) {
                            ToastUtil.showToast("绑定成功");
                            // After a successful bind, the user info is fetched again with the
                            // same token.
                            LoginByFaceHelper.getUserInfo(LoginUtil.getToken(), mActivity, null);
                        } else {
                            ToastUtil.showToast(jsonObject.get("errorMsg").toString());
                        }
                        // The callback gets the same success flag in both branches, so a rejected
                        // bind is reported as onSuccess(false), not as an error.
                        WrapperAuthForLevelCallback wCallback = new WrapperAuthForLevelCallback();
                        wCallback.onSuccess((Boolean) jsonObject.get("success"));
                    }
                    // The page closes once any response arrives. Only a request error leaves it
                    // open.
                    mActivity.finish();
                }, e -> {
                    mActivity.dismissDialog();
                    ToastUtil.showToast(e.toString());
                    WrapperAuthForLevelCallback wCallback = new WrapperAuthForLevelCallback();
                    // On a request error the page stays open, and the callback gets both message
                    // forms of the throwable.
                    wCallback.onError(e.getLocalizedMessage(), e.getMessage());
                });
    }

    private void faceInit() {
        mActivity.showDialog();
        ((IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName()))
                .execute(new ZWLoginFaceInitApi(ZWLoginFaceInitApi.buildAuthForLevelParams(state.idCard, state.name)))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .D5(zwResponse -> {
                    JSONObject jsonObject = (JSONObject) JSON.parse((String) zwResponse.getResult());
                    mActivity.dismissDialog();
                    // On success the data object supplies bizNo and url, which are passed on
                    // unchanged to the face service.
                    if ((Boolean) jsonObject.get("success")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        faceValidate((String) dataObject.get("bizNo"), (String) dataObject.get("url"));
                    } else {
                        // A rejected init leaves the page open so the user can correct the input
                        // and submit again.
                        ToastUtil.showToast(jsonObject.get("errorMsg").toString());
                    }
                }, e -> {
                    mActivity.dismissDialog();
                    ToastUtil.showToast(e.toString());
                });
    }

    private void faceValidate(String bizNo, String url) {
        IEPFaceRecognitionService service =
                ((IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName()))
                        .getRecognitionService("ZimRecognition");
        // If no ZimRecognition service is returned, nothing more happens: there is no toast and no
        // callback.
        if (service != null) {
            Map<String, Object> params = new HashMap<>();
            // The face-init bizNo is sent under the key certifyId; the two account entries are
            // fixed values.
            params.put("certifyId", bizNo);
            params.put("url", url);
            params.put("guc-accountType", "person");
            params.put("guc-accountSource", "inner");
            service.faceRecognition(mActivity, params, new IEPFaceRecognitionCallback() {

                @Override
                public void onCancel(Map<String, String> map) {
                    // Cancel and fail only show the message, encoded as JSON, so a string message
                    // appears in quotes.
                    ToastUtil.showToast(JSON.toJSONString(map.get("message")));
                }

                @Override
                public void onFail(Map<String, String> map) {
                    ToastUtil.showToast(JSON.toJSONString(map.get("message")));

                }

                @Override
                public void onSuccess(Map<String, String> map) {
                    // It is this certifyId from the recognition result, not the earlier bizNo,
                    // that addUserInfo posts.
                    String certifyId = map.get("certifyId");
                    addUserInfo(certifyId);
                }
            });
        }
    }

}
