/*
 * A screen that asks the user to approve an authorization, then runs one of three verification
 * paths chosen on confirm from the launching Intent's mode and account type. Mode "2" with account
 * type 2 runs a legal-person prepare call, an optional company choice and a verify call. Mode "2"
 * with any other type verifies by ID number and name. Any other mode first fetches login types
 * with AuthCheckApi. Outcomes reach the SSOServiceManager auth callback when one is set: success
 * and cancel close the screen, failures leave it open. Errors in the legal prepare step are only
 * toasted or logged.
 */
package com.alibaba.jupiter.extension.sso.auth;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback;
import com.alibaba.gov.android.api.login.IThirdPartVerifyService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.R;
import com.alibaba.jupiter.extension.provider.MultiportVerifyAPI;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;
import com.alibaba.jupiter.extension.sso.api.AuthCheckApi;
import com.alibaba.jupiter.extension.sso.legal.ChooseCompanyDialog;
import com.alibaba.jupiter.extension.sso.legal.LegalController;
import com.alibaba.jupiter.extension.sso.legal.api.LegalVerifyApi;
import com.alibaba.jupiter.extension.sso.legal.model.LoginPrepareResult;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 授权确认页面
 */
public class AuthConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are bound in findViews, and initViews sets their listeners and title, so
     * findViews must have run first.
     */
    RelativeLayout rlGoBack;
    TextView tvConfirm;  // 确认按钮
    TextView tvReject; // 拒绝按钮
    TextView tvAgreement; // 用户授权协议
    TextView tvTitle;

    /**
     * These fields are filled from the Intent in initData and are null when an extra is missing.
     * Only the ID-and-name and legal-person paths read idCard, name and publicKey.
     */
    private String mode;
    private String idCard;
    private String name;
    private String publicKey;

    /**
     * These are the extra keys and mode values a launcher sets. Any mode other than
     * MODE_ID_AND_NAME, null included, leads to the default AuthCheckApi path.
     */
    public final static String MODE_KEY = "auth_mode";  //授权模式
    public final static String MODE_DEFAULT = "1";
    public final static String MODE_ID_AND_NAME = "2"; // 身份证号 + 姓名

    public final static String IDCARD_KEY = "auth_idcard";
    public final static String NAME_KEY = "auth_name";
    public final static String PUBLICKEY_KEY = "auth_publickey";
    public final static String ACCOUNT_TYPE = "account_type";  // 1 自然人   2 法人

    /**
     * The account type is read with a default of 1, so a missing extra counts as a natural person.
     * Only the value 2 selects the legal-person path.
     */
    private int accountType;

    /**
     * The controller is created in initData, so it exists before any click can reach legalAuth.
     */
    private LegalController legalController;

    @Override
    public void findViews() {
        rlGoBack = findViewById(R.id.rl_back);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvReject = findViewById(R.id.tv_reject);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_auth_confirm;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mode = intent.getStringExtra(MODE_KEY);
        idCard = intent.getStringExtra(IDCARD_KEY);
        name = intent.getStringExtra(NAME_KEY);
        publicKey = intent.getStringExtra(PUBLICKEY_KEY);
        accountType = intent.getIntExtra(ACCOUNT_TYPE, 1);

        legalController = new LegalController();
    }

    @Override
    public void initViews() {
        rlGoBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvReject.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvTitle.setText("申请授权");
    }

    @Override
    public void onClick(View v) {
        // Back and reject both count as a user cancel. Confirm checks mode first and account type
        // second, so the account type has no effect outside MODE_ID_AND_NAME.
        int id = v.getId();
        if (id == R.id.rl_back || id == R.id.tv_reject) {
            onAuthCancel();
        } else if (id == R.id.tv_agreement) {
            openAgreementPage();
        } else if (id == R.id.tv_confirm) {
            if (TextUtils.equals(mode, MODE_ID_AND_NAME)) {
                if (accountType == 2) {
                    legalAuth();
                } else {
                    authViaIDAndName();
                }
            } else {
                authDefault();
            }
        }
    }

    /**
     * Runs AuthCheckApi on the io scheduler. A response whose success field is true hands its data
     * array to doAuthVerify. Anything else, including a thrown exception or a stream error, goes
     * to onAuthFailed.
     */
    private void authDefault() {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());

        if (httpService == null) {
            onAuthFailed("服务获取失败");
            return;
        }
        httpService.execute(new AuthCheckApi()).subscribeOn(Schedulers.io()).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> response) throws Exception {
                try {
                    // A non-String result fails the cast, and a missing success field fails when
                    // getBoolean's null is unboxed. Both land in the catch below and are reported
                    // as a network error.
                    JSONObject jsonObject = JSON.parseObject((String) response.getResult());
                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        doAuthVerify(data);
                    } else {
                        onAuthFailed("授权失败");
                    }
                } catch (Exception e) {
                    onAuthFailed("网络错误：" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onAuthFailed("网络错误：" + throwable.getMessage());
                GLog.e("Auth", throwable.getMessage(), throwable);
            }
        });

    }

    /**
     * Starts the legal-person flow with a face-login prepare call keyed by the ID number. Server
     * errors and parse failures are only toasted: the auth callback is not told, and the screen
     * stays open.
     */
    private void legalAuth() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginType", "face");
        params.put("identifier", idCard);

        legalController.loginPrepare(params, new LegalController.IResultCallback() {
            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject parseObject = JSON.parseObject(result);
                    // data is read before success is checked. On a success response without data,
                    // the dereference below throws and is caught and toasted.
                    JSONObject dataObject = parseObject.getJSONObject("data");
                    if (parseObject.getBoolean("success")) {
                        // extData is re-serialized to a string and parsed into a
                        // LoginPrepareResult.
                        LoginPrepareResult prepareResult = JSON.parseObject(dataObject.getJSONObject("extData").toJSONString(), LoginPrepareResult.class);
                        doPrepare(prepareResult);
                    } else {
                        ToastUtil.showToast(parseObject.getString("errorMsg"));
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(e.getLocalizedMessage());
                }
            }
        });

    }

    /**
     * Shows the company list, and the entry the user picks continues to goToLegalAuth.
     */
    private void showChooseDialog(List<LoginPrepareResult.AccountInfo> infoList) {
        ChooseCompanyDialog dialog = new ChooseCompanyDialog(this, infoList);
        dialog.setOnItemClickListener(new ChooseCompanyDialog.DialogItemClickListener() {
            @Override
            public void onItemSelect(LoginPrepareResult.AccountInfo accountInfo) {
                goToLegalAuth(accountInfo);
            }
        });
        dialog.show();
    }

    /**
     * Stops on a null result, on noAccount, or on account type "3", which is logged as unsupported
     * password login. If there is more than one account, the user chooses. If there is exactly
     * one, it is used directly. A null or empty list ends here without any message.
     */
    private void doPrepare(LoginPrepareResult result) {
        if (result == null) {
            return;
        }
        if (result.noAccount) {
            GLog.e(AuthConfirmActivity.class.getSimpleName(), "无法人账号");
            return;
        }

        if ("3".equals(result.accountType)) {
            GLog.e(AuthConfirmActivity.class.getSimpleName(), "不支持法人账号密码登录");
            return;
        }

        List<LoginPrepareResult.AccountInfo> infoList = result.infoList;

        if (infoList != null && infoList.size() > 1) {
            showChooseDialog(result.infoList);
        } else {
            if (result.infoList != null && !result.infoList.isEmpty()) {
                goToLegalAuth(result.infoList.get(0));
            }

        }
    }

    /**
     * Calls the verify service with the ID number, name and public key, plus a LegalVerifyApi
     * built from the ID number and the chosen account's userId. The result goes to onAuthSuccess
     * or onAuthFailed.
     */
    private void goToLegalAuth(LoginPrepareResult.AccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }

        IThirdPartVerifyService verifyService = (IThirdPartVerifyService)
                ServiceManager.getInstance().getService(IThirdPartVerifyService.class.getName());
        verifyService.verify(
                this,
                idCard,
                name,
                publicKey,
                new LegalVerifyApi(idCard, accountInfo.userId),
                new IThirdPartVerifyCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        onAuthFailed("授权失败，code:" + code + ", msg:" + msg);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        onAuthSuccess(result);
                    }
                }
        );
    }

    /**
     * Needs both an ID number and a name, but publicKey may be empty. It makes the same verify
     * call as the legal path, but the API is MultiportVerifyAPI, built in the order name, ID
     * number, public key.
     */
    private void authViaIDAndName() {
        if (TextUtils.isEmpty(idCard) || TextUtils.isEmpty(name)) {
            onAuthFailed("param is null");
            return;
        }

        IThirdPartVerifyService verifyService = (IThirdPartVerifyService)
                ServiceManager.getInstance().getService(IThirdPartVerifyService.class.getName());

        if (verifyService == null) {
            onAuthFailed("service is null");
            return;
        }

        verifyService.verify(
                this,
                idCard,
                name,
                publicKey,
                new MultiportVerifyAPI(name, idCard, publicKey),
                new IThirdPartVerifyCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        onAuthFailed("授权失败，code:" + code + ", msg:" + msg);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        onAuthSuccess(result);
                    }
                }
        );
    }

    /**
     * Each entry with a non-empty loginType adds {verifyType: loginType} to supportTypes, and a
     * faceLogin entry also sets identityId from accountLabel and sets bizKey. For example,
     * [{loginType: faceLogin, accountLabel: A, bizKey: B}, {loginType: sms}] gives {identityId: A,
     * bizKey: B, supportTypes: [{verifyType: faceLogin}, {verifyType: sms}]}. If several entries
     * are faceLogin, the last one wins.
     */
    private JSONObject getAuthParam(JSONArray data) {
        JSONObject result = new JSONObject();
        JSONArray supportTypes = new JSONArray();
        // A null data array throws here, and authDefault's catch reports that as a network error.
        for (int i = 0; i < data.size(); i++) {
            String loginType = data.getJSONObject(i).getString("loginType");
            if (!TextUtils.isEmpty(loginType)) {
                JSONObject object = new JSONObject();
                object.put("verifyType", loginType);
                supportTypes.add(object);
                if ("faceLogin".equals(loginType)) {
                    result.put("identityId", data.getJSONObject(i).getString("accountLabel"));
                    result.put("bizKey", data.getJSONObject(i).getString("bizKey"));
                }
            }
        }
        result.put("supportTypes", supportTypes);
        return result;
    }

    /**
     * Passes the parameters built by getAuthParam to the verify service. If the service is not
     * registered, nothing runs and nothing is reported.
     */
    private void doAuthVerify(JSONArray data) {
        IThirdPartVerifyService verifyService = (IThirdPartVerifyService) ServiceManager.getInstance().getService(IThirdPartVerifyService.class.getName());
        if (verifyService != null) {
            verifyService.verify(this, getAuthParam(data), new IThirdPartVerifyCallback() {
                @Override
                public void onError(String code, String msg) {
                    onAuthFailed("授权失败，code:" + code + ", msg:" + msg);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    onAuthSuccess(result);
                }
            });
        }
    }

    /**
     * Reports code 1002 to the auth callback if one is set. finish() only schedules the close, so
     * the callback after it still runs.
     */
    private void onAuthCancel() {
        finish();
        if (SSOServiceManager.getInstance().getAuthCallback() != null) {
            SSOServiceManager.getInstance().getAuthCallback().onFail(1002, "用户取消授权");
        }
    }

    /**
     * Shows a toast and reports code 1001, but leaves the screen open. A later cancel then also
     * reports 1002 to the same callback.
     */
    private void onAuthFailed(String msg) {
        ToastUtil.showToast(msg);
        if (SSOServiceManager.getInstance().getAuthCallback() != null) {
            SSOServiceManager.getInstance().getAuthCallback().onFail(1001, msg);
        }
    }

    /**
     * The callback receives the verify result before the screen closes.
     */
    private void onAuthSuccess(JSONObject result) {
        if (SSOServiceManager.getInstance().getAuthCallback() != null) {
            SSOServiceManager.getInstance().getAuthCallback().onSuccess(result);
        }
        finish();
    }

    /**
     * Reads privacyUrl from the Jupiter app config, and falls back to a fixed portal page when the
     * config or the key is missing. The page opens only if a router service is registered.
     */
    private void openAgreementPage() {
        JSONObject jupiterConfig = (JSONObject) AppConfig.getConfig("Jupiter");
        String agreementUrl = jupiterConfig == null ? null : jupiterConfig.getString("privacyUrl");
        if (TextUtils.isEmpty(agreementUrl)) {
            agreementUrl = "https://portal.example/portal/page/athena-view.html?pageId=14621&_tesseract_=true";
        }
        IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        if (routerService != null) {
            routerService.goToUri(this, agreementUrl);
        }
    }


    /**
     * The cancel is reported through onAuthCancel before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        onAuthCancel();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
