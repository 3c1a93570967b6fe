/*
 * Drives the main login page, where the user enters a phone or ID number and accepts the privacy
 * policy. onEvent mirrors the typed text and the checkbox into the state. The "accountCheck"
 * handler validates them, then getLoginType asks the server which login type applies to the
 * account. gotoNextPage then routes to the SMS page, the ID-card page or face verification, or
 * closes the page.
 */
package com.alibaba.gov.android.login.page.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.api.ZWLoginTypeApi;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.page.idlogin.IdLoginActivity;
import com.alibaba.gov.android.login.page.smslogin.SMSLoginActivity;
import com.alibaba.gov.android.login.util.LoginByFaceHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BaseLoginPresenter<MainLoginState> {

    public LoginPresenter(BaseLoginActivity activity) {
        super(activity, "epgov://login/main",
                new MainLoginState("您好~", "欢迎登录警察叔叔",
                        "登录即表明同意", "《隐私政策》", "请输入手机号或身份证号", "登录",
                        "https://portal.example/portal/page/athena-view.html?sceneCode=PRIVACY_POLICY&_tesseract_=true",
                        "https://cdn.example/tfs/logo.png", false));
    }

    private void getLoginType() {
        mActivity.showDialog();
        // The HTTP service is looked up by its interface name on every request.
        IZWHttpService service = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // The first lambda handles the response and the second any error; both dismiss the dialog
        // opened above.
        service.execute(new ZWLoginTypeApi(state.inputAccount)).H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .D5(response -> {
                    mActivity.dismissDialog();
                    JSONObject result = (JSONObject) JSON.parse((String) response.getResult());
                    // "success" is cast to Boolean. Only the first entry of the "data" list is
                    // used, and an absent or empty list passes null on.
                    if ((Boolean) result.get("success")) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        JSONObject data =  jsonArray != null && jsonArray.size() > 0? jsonArray.getJSONObject(0) : null;
                        gotoNextPage(data);
                    } else {
                        ToastUtil.showToast(result.get("errorMsg").toString());
                    }
                }, e -> {
                    mActivity.dismissDialog();
                    ToastUtil.showToast(e.toString());
                });
    }

    private void gotoNextPage(JSONObject data) {
        // Without server data the route is chosen locally. ID format is tested first, so input
        // accepted by both checks goes to the ID page. Input accepted by neither leaves the page
        // as is, but accountCheck has already rejected such input.
        if(data == null || data.size() == 0){
            if (LoginUtil.isIDNumber(state.inputAccount)) {
                gotoPage(IdLoginActivity.getIdLoginUrl(state.inputAccount));
            } else if (LoginUtil.isPhoneNumber(state.inputAccount)) {
                gotoPage(SMSLoginActivity.getSMSLoginUrl(state.inputAccount));
            }
            return;
        }
        String loginType = (String) data.get("loginType");
        // Types other than the three below fall to default and leave the page unchanged.
        switch (loginType){
            // accountLogin only closes this page.
            case "accountLogin":
                mActivity.finish();
                break;
            case "smsLogin":
                String account = state.inputAccount;
                // A non-empty accountLabel from the server replaces the typed account in the SMS
                // page URL.
                if(!TextUtils.isEmpty(data.getString("accountLabel"))){
                    account = data.getString("accountLabel");
                }
                gotoPage(SMSLoginActivity.getSMSLoginUrl(account));
                break;
            case "faceLogin":
                // Verification uses the server's bizKey; the failure callback is empty, so the
                // page stays open.
                LoginByFaceHelper.loginByFaceViaBizKey(mActivity, state.inputAccount, (String) data.get("bizKey"), new LoginByFaceHelper.CallBack(){
                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onSuccessed(JSONObject result) {
                        // As on the ID page, needPhone must be the string "1" to open the bind
                        // page, and this page closes either way.
                        if(result != null && "1".equals(result.get("needPhone"))){
                            gotoPage("epgov://login/bind_phone");
                        }
                        mActivity.finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void initEvents() {
        registerEvent("accountCheck", event -> {
            // The checks run in order: empty input, then privacy not accepted, then format. The
            // first failure shows a toast and no request is sent.
            if (TextUtils.isEmpty(state.inputAccount)) {
                ToastUtil.showToast("身份证或手机号不能为空");
                return;
            }
            if (!state.privateCheck) {
                ToastUtil.showToast("请接受隐私协议政策");
                return;
            }
            if (!(LoginUtil.isIDNumber(state.inputAccount) || LoginUtil.isPhoneNumber(state.inputAccount))) {
                ToastUtil.showToast("请输入正确的手机号或身份证号");
                return;
            }
            getLoginType();
        });
        registerEvent("checkBoxChange", event -> {
            // This flips the stored flag rather than reading the checkbox, then setState
            // re-renders the page with it.
            state.privateCheck = !state.privateCheck;
            setState(state);
        });
    }

    @Override
    public void onEvent(TransformEvent event) {
        try {
            // The first argument names the source field. Any exception here, such as a missing
            // argument, is swallowed silently.
            String id = (String) event.getArgs()[0];
            switch (id) {
                case "inputArea":
                    state.inputAccount = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
                case "privateCheckArea":
                    // Unlike the toggle in checkBoxChange, this stores the checkbox's actual
                    // checked value.
                    state.privateCheck = LoginUtil.getChecked((DXEvent) event.getEvent());
                default:
                    break;
            }
        } catch (Exception e){
        }
    }
}
