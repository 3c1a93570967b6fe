/*
 * Drives the SMS-code login page: the state starts with the countdown hidden, viewReady sends the
 * first code at once, and "sendSMSAction" resends it. onEvent stores each typed code and hides the
 * countdown when the view reports it has finished. "verifyAction" checks the code locally and then
 * calls smsLogin, which submits phone and code, loads user info with the returned gsid through
 * LoginByFaceHelper.getUserInfo, then goes on and closes the page. Resends are limited by
 * countDownHelper, keyed by phone number and kept only as long as this presenter.
 */
package com.alibaba.gov.android.login.page.smslogin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.api.ZWLoginBySMSApi;
import com.alibaba.gov.android.login.api.ZWLoginSendSMSApi;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.page.bindid.BindIdActivity;
import com.alibaba.gov.android.login.util.CountDownHelper;
import com.alibaba.gov.android.login.util.LoginByFaceHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SMSLoginPresenter extends BaseLoginPresenter<SMSLoginState> {
    private static final String TAG = SMSLoginPresenter.class.getName();

    /**
     * Keyed by phone number and held per presenter, so the resend cooldown is lost when a new
     * presenter is created.
     */
    private CountDownHelper countDownHelper = new CountDownHelper();

    public SMSLoginPresenter(SMSLoginActivity activity, String phoneNum) {
        super(activity,
                "epgov://login/sms",
                new SMSLoginState("我们已向手机号为 ",
                        phoneNum,
                        "用户发送验证码短",
                        "信，请及时查看并输入",
                        null,
                        "获取验证码",
                        false,
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        "S后重发",
                        "下一步"));
    }

    /**
     * Opens the bind-id page only when "needRp" is the string "1"; a numeric 1 does not equal it,
     * and any other value leaves navigation to the caller, which finishes the activity anyway.
     */
    private void gotoNextPage(JSONObject data) {
        if (data != null) {
            boolean needRp = "1".equals(data.get("needRp"));
            if (needRp) {
                String url = BindIdActivity.getBindIdUrl(true);
                gotoPage(url);
            }
        }
    }

    private void sendSMS(String phoneNum) {
        // While the cooldown for this number is running, the call returns with no request and no
        // message, so repeated taps inside the window send nothing.
        if (!countDownHelper.isCountDownFinish(phoneNum)) return;
        IZWHttpService service = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        service
                .execute(new ZWLoginSendSMSApi(phoneNum, "smsLogin"))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .D5(res -> {
                    JSONObject data = (JSONObject) JSON.parse((String) res.getResult());
                    boolean success = (boolean) data.get("success");
                    if (!success) {
                        ToastUtil.showToast(data.get("errorMsg").toString());
                    }

                    // Both times come from the helper's stored start, so for a send at time T the
                    // view counts from T to T + 59 000 ms; setState pushes the now-visible
                    // countdown to the view.
                    countDownHelper.startCountDown(phoneNum);
                    state.isCountDownVisible = true;
                    state.countDownCurrentTime = countDownHelper.getStartCountDownTime(phoneNum);
                    state.countDownFutureTime = countDownHelper.getEndCountDownTime(phoneNum);
                    setState(state);
                }, error -> {
                    ToastUtil.showToast(error.toString());
                });
    }

    private void smsLogin() {
        // The dialog is dismissed as the first step of both the response lambda and the error
        // lambda.
        mActivity.showDialog();

        IZWHttpService service = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        service
                .execute(new ZWLoginBySMSApi(state.titlePhoneNum, state.smsCode))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .D5(res -> {
                    mActivity.dismissDialog();
                    JSONObject data = (JSONObject) JSON.parse((String) res.getResult());
                    boolean success = (boolean) data.get("success");
                    if (success) {
                        JSONObject jsonObject = data.getJSONObject("data");
                        // The session gsid from the login reply is handed to getUserInfo, which
                        // records the user; only its success path leads on to navigation.
                        LoginByFaceHelper.getUserInfo(jsonObject.getString("gsid"), mActivity, new LoginByFaceHelper.CallBack() {
                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onSuccessed(JSONObject data) {
                                // jsonObject is the login reply's data, not the user-info data, so
                                // "needRp" is read from the login response.
                                gotoNextPage(jsonObject);
                                mActivity.finish();
                            }
                        });
                    } else {
                        ToastUtil.showToast(data.get("errorMsg").toString());
                    }
                }, error -> {
                    mActivity.dismissDialog();
                    ToastUtil.showToast(error.toString());
                });
    }

    @Override
    public void initEvents() {
        registerEvent("sendSMSAction", event -> {
            sendSMS(state.titlePhoneNum);
        });

        registerEvent("verifyAction", event -> {
            // A null code or one shorter than 4 characters is refused locally; for example "123"
            // shows a toast while "1234" is submitted. There is no upper limit.
            boolean success = !(state.smsCode == null || state.smsCode.length() < 4);

            if (!success) {
                ToastUtil.showToast("请输入正确的验证码");
            } else {
                // 执行验证操作
                smsLogin();
            }
        });
    }

    @Override
    public void onEvent(TransformEvent event) {
        // A missing or wrongly typed first argument or event is logged and the event is dropped.
        try {
            String actionName = ((String) event.getArgs()[0]);
            switch (actionName) {
                case "smsInputArea":
                    // Each input event overwrites the stored code, so verifyAction always sees the
                    // latest text.
                    state.smsCode = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
                case "countDownFinish":
                    state.isCountDownVisible = false;
                    setState(state);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void viewReady() {
        super.viewReady();
        // Runs after the base setup, so the first code is sent automatically as soon as the view
        // is ready.
        sendSMS(state.titlePhoneNum);
    }
}
