/*
 * Drives the password login page. Input events from the rendered page copy field text into the
 * shared PWState. A "loginWithPassword" event checks that both fields are non-empty before sending
 * them to the global verify API. Results go to a WrapperThirdPartVerifyCallback: on success the
 * page shows a toast and closes, otherwise the progress dialog is dismissed and the error is
 * passed on. Once the view is ready, a global-layout listener on the recycler view reapplies
 * password hiding.
 */
package com.alibaba.gov.android.login.page.pw;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.R;
import com.alibaba.gov.android.login.WrapperThirdPartVerifyCallback;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.GlobalHolder;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.taobao.android.dinamicx.expression.event.DXEvent;

public class PWPresenter extends BaseLoginPresenter<PWState> {

    private static final String TAG = PWPresenter.class.getName();

    public PWPresenter(PWActivity activity) {
        super(activity, "epgov://login/pw", new PWState());
    }

    /**
     * The progress dialog shown here is dismissed only on the failure paths; on success the
     * activity finishes instead.
     */
    private void doVerify(String account, String password) {
        mActivity.showDialog();
        GlobalHolder.sVerifyAPI.verifyByAccount(account, password, new IVerifyAPI.IVerifyAPICallback() {
            @Override
            public void onSuccess(JSONObject param) {
                // The success flag inside a delivered response still decides the outcome, and the
                // cast unboxes it, so the key must be present.
                if ((boolean) param.get("success")) {
                    JSONObject data = param.getJSONObject("data");
                    new WrapperThirdPartVerifyCallback().onSuccess(data);
                    ToastUtil.showToast("账密验证成功");
                    mActivity.finish();
                } else {
                    mActivity.dismissDialog();
                    // The errorMsg value is passed as both the error code and the error message.
                    new WrapperThirdPartVerifyCallback().onError(param.get("errorMsg").toString(), param.get("errorMsg").toString());
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg, JSONObject data) {
                mActivity.dismissDialog();
                new WrapperThirdPartVerifyCallback().onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void initEvents() {
        registerEvent("loginWithPassword", event -> {
            // The checks run in order, so an empty account is reported before the password is
            // looked at, and only one toast appears.
            if (TextUtils.isEmpty(state.account)) {
                ToastUtil.showToast("请输入账号");
                return;
            }
            if (TextUtils.isEmpty(state.password)) {
                ToastUtil.showToast("请输入密码");
                return;
            }
            // These values are the latest text captured by onEvent, not read from the views at tap
            // time.
            doVerify(state.account, state.password);
        });
    }

    @Override
    public void onEvent(TransformEvent event) {
        // Any failure while reading the arguments or casting the event is logged, and the state
        // keeps its previous value.
        try {
            Object[] args = event.getArgs();
            String eventName = (String) args[0];
            // The first argument names the input field; any other name leaves the state untouched.
            switch (eventName) {
                case "input_name_area":
                    state.account = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
                case "input_password_area":
                    state.password = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
            }
        } catch (Exception exception) {
            GLog.e(TAG, exception.getMessage(), exception);
        }
    }

    @Override
    public void viewReady() {
        super.viewReady();
        final View recycleView = mActivity.findViewById(R.id.tesseract_recycler_view);
        // The listener is never removed, so hidePassWord runs again on every layout pass of the
        // list, not only the first.
        recycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LoginUtil.hidePassWord(recycleView);
            }
        });
    }
}
