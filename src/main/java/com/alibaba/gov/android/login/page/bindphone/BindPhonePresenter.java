/*
 * Drives the phone-binding page. Input events store the phone number and SMS code in state, the
 * send event requests a code, and the bind event posts both to the add-user-info API with the
 * login token. A CountDownHelper, keyed by phone number, blocks repeat SMS requests until its
 * countdown ends. After a send succeeds, its start and end times are copied into state and pushed
 * to the page with setState. The page's countDownFinish event clears the countdown flag. A
 * successful bind closes the page, and skip closes it without binding.
 */
package com.alibaba.gov.android.login.page.bindphone;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.api.ZWAddUserInfoApi;
import com.alibaba.gov.android.login.api.ZWLoginSendSMSApi;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.CountDownHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindPhonePresenter extends BaseLoginPresenter<BindPhoneState> {

    private static final String TAG = BindPhonePresenter.class.getName();

    /**
     * Created with the presenter; every call passes the phone number, so countdowns are tracked
     * per number.
     */
    private CountDownHelper countDownHelper = new CountDownHelper();

    public BindPhonePresenter(BindPhoneActivity activity) {
        // Both time fields start at construction time; the string arguments are fixed page texts.
        super(activity, "epgov://login/bind_phone", new BindPhoneState(
                null,
                "请输入手机号码",
                null,
                "请输入验证码",
                "获取验证码",
                false,
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                "S后重发",
                "下一步",
                "跳过")
        );
    }

    @Override
    public void initEvents() {
        registerEvent("sendSMSAction", event -> {
            if (!LoginUtil.isPhoneNumber(state.phoneNum)) {
                ToastUtil.showToast("请输入正确的手机号码");
            } else {
                sendSMS(state.phoneNum);
            }
        });

        registerEvent("bindPhoneAction", event -> {
            if (!LoginUtil.isPhoneNumber(state.phoneNum)) {
                ToastUtil.showToast("请输入正确的手机号码");
            } else if (state.smsCode == null || state.smsCode.length() < 4) {
                ToastUtil.showToast("请输入正确的验证码");
            } else {
                addUserInfo();
            }
        });

        registerEvent("skipAction", event -> {
            // Skipping closes the page without binding anything.
            mActivity.finish();
        });
    }

    @Override
    public void onEvent(TransformEvent transformEvent) {
        try {
            String eventHandler = (String) transformEvent.getArgs()[0];
            switch (eventHandler) {
                case "countDownFinish":
                    // Only this case calls setState, because the countdown flag must be redrawn;
                    // text inputs are stored quietly.
                    state.countDownVisible = false;
                    setState(state);
                    break;
                case "smsInputArea":
                    state.smsCode = LoginUtil.getText((DXEvent) transformEvent.getEvent());
                    break;
                case "phoneInputArea":
                    state.phoneNum = LoginUtil.getText((DXEvent) transformEvent.getEvent());
                    break;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }

    private void addUserInfo() {
        mActivity.showDialog();
        ((IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName()))
                .execute(new ZWAddUserInfoApi(LoginUtil.getToken(), ZWAddUserInfoApi.buildPhoneNumParams(state.phoneNum, state.smsCode)))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .D5(zwResponse -> {
                    mActivity.dismissDialog();
                    JSONObject jsonObject = (JSONObject) JSON.parse((String) zwResponse.getResult());
                    // If the parse gives null, nothing more happens: the dialog is already closed
                    // and the page stays open.
                    if (jsonObject != null) {
                        if ((Boolean) jsonObject.get("success")) {
                            ToastUtil.showToast("绑定成功");
                            // The page closes only on success; a rejected code leaves it open for
                            // another try.
                            mActivity.finish();
                        } else {
                            ToastUtil.showToast(jsonObject.get("errorMsg").toString());
                        }
                    }
                }, e -> {
                    mActivity.dismissDialog();
                    ToastUtil.showToast(e.toString());
                });
    }

    private void sendSMS(String phoneNumber) {
        // Returns with no toast while this number's countdown is still running, so repeated taps
        // send nothing. Unlike binding, this request shows no dialog.
        if (!countDownHelper.isCountDownFinish(phoneNumber)) {
            return;
        }

        ((IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName()))
                .execute(new ZWLoginSendSMSApi(phoneNumber, "bindphone"))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .D5(zwResponse -> {
                    JSONObject jsonObject = (JSONObject) JSON.parse((String) zwResponse.getResult());
                    if ((Boolean) jsonObject.get("success")) {
                        // The countdown starts only after the server accepts the send, so a failed
                        // or errored send can be retried at once.
                        countDownHelper.startCountDown(phoneNumber);
                        state.countDownVisible = true;
                        // The page's countdown runs from the helper's start time to its end time
                        // for this number.
                        state.countDownCurrentTime = countDownHelper.getStartCountDownTime(phoneNumber);
                        state.countDownFutureTime = countDownHelper.getEndCountDownTime(phoneNumber);
                        setState(state);
                    } else {
                        ToastUtil.showToast(jsonObject.get("errorMsg").toString());
                    }
                }, e -> {
                    // On a request error the countdown is not started and the state is left as it
                    // was.
                    ToastUtil.showToast(e.toString());
                });
    }

}
