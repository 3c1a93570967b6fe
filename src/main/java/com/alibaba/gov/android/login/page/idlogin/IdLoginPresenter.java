/*
 * Drives the ID-card login page. The constructor seeds the page state with the given id card and
 * the page texts. onEvent copies the name into that state as the user types in the
 * "input_name_area" field. The "verifyCardAction" handler checks the name, then starts face
 * verification with id card and name. On success it may open the phone-binding page before closing
 * itself; on failure it only logs.
 */
package com.alibaba.gov.android.login.page.idlogin;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.LoginByFaceHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.taobao.android.dinamicx.expression.event.DXEvent;

public class IdLoginPresenter extends BaseLoginPresenter<IdLoginState> {

    private static final String TAG = IdLoginPresenter.class.getName();

    public IdLoginPresenter(BaseLoginActivity activity, String idCard) {
        super(activity, "epgov://login/id",
                new IdLoginState("为了更好的帮助您，请如实填写该证件关联的用户姓名", idCard,
                        "请输入您的姓名", "下一步"));
    }


    @Override
    public void initEvents() {
        registerEvent("verifyCardAction", event -> {
            // A name is null until the first input event arrives, so both an untouched field and a
            // name shorter than two characters get a toast and no verification.
            if(state.name == null || state.name.length() < 2){
                ToastUtil.showToast("请输入正确的名字");
                return;
            }
            LoginByFaceHelper.loginByFaceViaIdCardAndName(mActivity, state.idCard, state.name, new LoginByFaceHelper.CallBack(){
                @Override
                public void onFailed() {
                    GLog.e(TAG, "validateFace error");
                }

                @Override
                public void onSuccessed(JSONObject result) {
                    // needPhone is compared with the string "1", so a numeric 1 in the result does
                    // not open the bind page.
                    if(result != null && "1".equals(result.get("needPhone"))){
                        gotoPage("epgov://login/bind_phone");
                    }
                    // This page closes in both cases, whether or not the bind page was opened.
                    mActivity.finish();
                }
            });
        });
    }

    @Override
    public void onEvent(TransformEvent event) {
        try {
            // The first event argument names the source field; a missing argument or a non-DXEvent
            // event throws and is only logged below.
            String id = (String) event.getArgs()[0];
            if ("input_name_area".equals(id)) {
                state.name = LoginUtil.getText((DXEvent) event.getEvent());
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }
}
