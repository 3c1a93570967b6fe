/*
 * Runs a real-name check for the signed-in account. The user enters a name and an ID number, ticks
 * the agreement, confirms in a dialog and grants the camera permission, and then a face
 * verification is started on the server. A hidden web view loads a bundled HTML asset, and once it
 * finishes, the result of its getMetaInfo() is kept in metaInfo and sent along with the encrypted
 * name and ID. The certify URL from the server is opened for a result; on RESULT_OK the stored
 * certifyId is queried, and a pass updates the cached account, sets the result, broadcasts
 * real_auth_success and leaves through finishAuth. submitAuthInfo must run first, because it
 * captures the realName and idNumber that the dialog, the verify call and the account update all
 * reuse.
 */
package cn.com.jalvimex.me.activity.auth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.method.LinkMovementMethodCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.AuthenticationException;
import cn.com.jalvimex.biz.core.model.FaceVerifyQueryResponse;
import cn.com.jalvimex.biz.core.model.FaceVerifyResponse;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.FaceVerifyQueryTask;
import cn.com.jalvimex.biz.core.network.task.FaceVerifyTask;
import cn.com.jalvimex.biz.core.ui.widget.span.ColorClickSpan;
import cn.com.jalvimex.biz.core.utils.EncryptUtil;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.callback.AbsTextWatcher;
import cn.com.jalvimex.me.util.PrivacyUtil;
import cn.com.jalvimex.me.widget.AgreementTip;
import cn.torvavel.news.analytics.Analytics;

import com.common.bridge.widget.CommonWebView;
import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.tencent.bugly.crashreport.CrashReport;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.util.List;
import java.util.Locale;

/**
 * 实人认证
 */
public class RealAuthActivity extends LifecycleActivity implements View.OnClickListener, MakeLogin {

    /**
     * Request code for the certify page; onActivityResult only queries the verify result for a
     * RESULT_OK reply carrying this code.
     */
    public static final int REQUEST_CODE_FACE_VERIFY = 999;

    private EditText codeEdit, nameEdit;
    private ImageView codeClearIcon, nameClearIcon;
    private TextView authButton;
    private CommonWebView metaWebView;
    private TextView idErrorView;
    private AgreementTip agreementTip;
    private TextView agreementText;
    /**
     * Result of getMetaInfo() from the hidden web view; it stays null if the page never finishes
     * or returns empty text, and is then passed as null to FaceVerifyTask.
     */
    private String metaInfo;
    /**
     * Captured in submitAuthInfo, trimmed and upper-cased in the default locale, so a typed
     * lowercase x ends up as X.
     */
    private String idNumber;
    private String realName;
    /**
     * Read from the "is_need_return" extra; when true, finishAuth only closes this page instead of
     * first opening the auth-info page.
     */
    private boolean isNeedReturn;
    private TextView appealTipView;
    /**
     * Set by onPageFinished and read only by submitAuthInfo, to decide whether to report a load
     * failure.
     */
    private boolean pageFinished;
    /**
     * Set from the verify response before the certify page opens; onActivityResult needs it
     * non-empty to run the result query.
     */
    private String certifyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_real_auth);
        // initData may already call finishAuth, but finish() does not stop onCreate, so initView
        // still runs and the views exist for onDestroy.
        initData();
        initView();
    }

    private void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to false when the extra is absent.
            isNeedReturn = bundle.getBoolean("is_need_return", false);
        }

        int authStatus;
        AccountBean accountBean = UserBiz.get().getAccount();
        // With no cached account, the status check is skipped and the form stays open.
        if (accountBean == null) {
            return;
        }

        authStatus = accountBean.getFace_cert();
        // A face_cert of 2 or 3 reports auth_result 1 and leaves at once, without the user filling
        // in the form.
        if (authStatus == 2 || authStatus == 3) {
            putAuthResult(1);
            finishAuth();
        }
    }

    private void initView() {
        metaWebView = findViewById(R.id.module_me_meta_info);
        metaWebView.setStrategy(new TMStrategy(metaWebView) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                pageFinished = true;
                // Meta info is read only after the page has finished, since the script lives in
                // the loaded asset.
                metaWebView.evaluateJsAsync("window.getMetaInfo()", this::handleMetaInfo);
            }

            private void handleMetaInfo(String s) {
                // Both empty text and the literal "null" count as failure; the failure is only
                // reported to crash reporting, and metaInfo keeps its previous value.
                if (TextUtils.isEmpty(s) || TextUtils.equals(s, "null")) {
                    String accountId = UserBiz.get().getAccountID();
                    AuthenticationException e = new AuthenticationException("实人认证H5加载成功，getMetaInfo失败：accountId：" + accountId);
                    CrashReport.postCatchedException(e);
                } else {
                    metaInfo = s;
                }
            }
        });
        // The HTML comes from the app's assets and is loaded with a null base URL.
        metaWebView.loadDataWithBaseURL(null, AppUtils.readAssetFile(this, "html/face_verify_meta_info.html"), "text/html", "utf-8", null);


        nameEdit = findViewById(R.id.et_name);
        codeEdit = findViewById(R.id.et_id);
        nameClearIcon = findViewById(R.id.iv_name_clear);
        codeClearIcon = findViewById(R.id.iv_code_clear);
        appealTipView = findViewById(R.id.tv_tip_appeal);
        SpannableString tipSpan = new SpannableString("3.如无法完成认证或需帮助，点击这里联系客服");
        ColorClickSpan colorClickSpan = new ColorClickSpan(ContextCompat.getColor(this, R.color.color_main)) {
            @Override
            public void onClick(@NonNull View widget) {
                Nav.with(RealAuthActivity.this).to(getString(R.string.router_path_native_feedback));
            }
        };
        // Characters 14 up to 18 (end exclusive) are the four characters 点击这里, so only those open
        // the feedback page.
        tipSpan.setSpan(colorClickSpan, 14, 18, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a link movement method, the TextView would not pass taps to the ClickableSpan.
        appealTipView.setMovementMethod(LinkMovementMethodCompat.getInstance());
        appealTipView.setText(tipSpan);
        // Sets the clear icons' visibility at startup; after this, inputWatcher keeps them in
        // sync.
        nameClearIcon.setVisibility(nameEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
        codeClearIcon.setVisibility(codeEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);

        nameEdit.addTextChangedListener(inputWatcher);
        codeEdit.addTextChangedListener(inputWatcher);

        idErrorView = findViewById(R.id.tv_id_error);
        idErrorView.setVisibility(View.GONE);

        authButton = findViewById(R.id.btn_auth);
        // The selected state is only a visual hint: onClick still calls submitAuthInfo, which
        // checks the input again.
        authButton.setSelected(false);

        agreementTip = findViewById(R.id.module_me_real_auth_agreement_tip);
        agreementTip.setAgreeTip("请勾选后再进行认证");

        agreementText = findViewById(R.id.module_me_real_auth_allow_agreement);
        // The selected state of agreementText serves as the agreement checkbox, toggled in onClick
        // and read by checkAgreementChecked and inputWatcher.
        agreementText.setSelected(false);
        agreementText.setMovementMethod(LinkMovementMethodCompat.getInstance());
        // A transparent highlight keeps tapped agreement links from flashing a background.
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.setText(PrivacyUtil.buildAgreementText(this));

        nameClearIcon.setOnClickListener(this);
        codeClearIcon.setOnClickListener(this);
        authButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
    }

    /**
     * Requests the camera permission. The interceptor's onReRequest calls this method again, so
     * the request repeats whenever the interceptor asks; onCancel does nothing, so the flow simply
     * stops there.
     */
    private void requestPermission() {
        XXPermissions
                .with(RealAuthActivity.this)
                .permission(PermissionLists.getCameraPermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onReRequest() {
                        requestPermission();
                    }

                    @Override
                    public void onCancel() {
                    }
                }))
                .description(new PermissionDescription())
                .request((grantedList, unGrantedList) -> onPermissionGranted(grantedList, unGrantedList));
    }

    /**
     * Continues only when no permission was denied, using the realName and idNumber captured
     * earlier by submitAuthInfo.
     */
    private void onPermissionGranted(List<IPermission> grantedList, List<IPermission> unGrantedList) {
        if (!unGrantedList.isEmpty()) {
            return;
        }
        startFaceVerify(realName, idNumber);
        Analytics.createBuilderWithPageAndTrack("800038", "实人认证页", false).build().report();
    }

    /**
     * 提交认证信息
     */
    private void submitAuthInfo() {

        realName = nameEdit.getText().toString().trim();
        idNumber = codeEdit.getText().toString().trim().toUpperCase(Locale.getDefault());

        if (TextUtils.isEmpty(realName)) {
            ZBToast.showShortTextToast(RealAuthActivity.this, "请输入您的真实姓名");
            return;
        }
        // Only a length floor: 14 characters are rejected and 15 or more pass; there is no upper
        // bound or checksum here.
        if (TextUtils.isEmpty(idNumber) || idNumber.length() < 15) {
            ZBToast.showShortTextToast(RealAuthActivity.this, "请输入身份证号码");
            return;
        }

        // When unchecked, checkAgreementChecked also shows the agreement tip.
        if (!checkAgreementChecked()) {
            return;
        }

        //记录是否加载成功
        if (!pageFinished) {
            if (TextUtils.isEmpty(metaInfo)) {
                String accountId = UserBiz.get().getAccountID();
                AuthenticationException e = new AuthenticationException("实人认证H5加载失败，getMetaInfo失败：accountId：" + accountId);
                CrashReport.postCatchedException(e);
            }
        }
        // The dialog's right button leads to the permission request and then to startFaceVerify.
        showConfirmDialog();
        Analytics.createBuilderWithPageAndTrack("800037", "实人认证页", false).build().report();
    }

    /**
     * 完成认证环节
     */
    private void finishAuth() {
        // When isNeedReturn is false, the name and cert number are read from the cached account,
        // which queryFaceVerifyResult fills in just before calling this method.
        if (isNeedReturn) {
            finish();
        } else {
            //nav 页面跳转
            Bundle bundle = new Bundle();
            bundle.putString("auth_name", UserBiz.get().getAccount().getAccount_name());
            bundle.putString("auth_id", UserBiz.get().getAccount().getCert_no());
            Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_my_auth_info));
            finish();
        }
    }

    /**
     * 同意协议
     */
    private boolean checkAgreementChecked() {
        // Only reveals the tip when unchecked; hiding it again happens in onClick.
        boolean selected = agreementText.isSelected();
        if (!selected) {
            agreementTip.setVisibility(View.VISIBLE);
        }
        return selected;
    }

    private void showConfirmDialog() {
        // Shows the captured ID and name for confirmation; the left button only reports an
        // analytics event and starts nothing.
        new ZBDialog.Builder(this)
                .setTitle(getString(R.string.auth_dialog_tip))
                .setTitleGravity(Gravity.START)
                .setMessage("身份证号: " + idNumber + "\n姓名: " + realName)
                .setMessageGravity(Gravity.START)
                .setRightText(getString(R.string.auth_btn_continue))
                .setLeftClickListener(v -> {
                    Analytics.createBuilderWithPageAndTrack("800039", "实人认证页", false).build().report();
                })
                .setRightClickListener(this::onConfirmClick)
                .create()
                .show();
    }

    private void onConfirmClick(View view) {
        requestPermission();
    }


    /**
     * 文本监听
     */
    private final TextWatcher inputWatcher = new AbsTextWatcher() {
        @Override
        public void afterTextChanged(@Nullable Editable editable) {
            super.afterTextChanged(editable);
            String codeStr = codeEdit.getText().toString();
            String nameStr = nameEdit.getText().toString();
            int codeLength = codeStr.length();
            int nameLength = nameStr.length();
            int realCodeLength = codeStr.trim().length();
            int realNameLength = nameStr.trim().length();
            idErrorView.setVisibility(realCodeLength > 0 && realCodeLength < 15 ? View.VISIBLE : View.GONE);
            codeClearIcon.setVisibility(codeLength > 0 ? View.VISIBLE : View.GONE);
            nameClearIcon.setVisibility(nameLength > 0 ? View.VISIBLE : View.GONE);
            // Highlighted only when the agreement is ticked, the name is non-blank and the trimmed
            // ID has at least 15 characters.
            authButton.setSelected(agreementText.isSelected() && realNameLength > 0 && realCodeLength >= 15);
        }
    };

    /**
     * 按钮点击
     */
    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped for all four click targets.
        if (ClickTracker.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_auth) {
            submitAuthInfo();
            
        } else if (id == R.id.iv_name_clear) {
            // Clearing fires inputWatcher, which then hides this icon.
            nameEdit.setText("");
            
        } else if (id == R.id.iv_code_clear) {
            codeEdit.setText("");
            
        } else if (id == R.id.module_me_real_auth_allow_agreement) {
            boolean selected = agreementText.isSelected();
            if (selected) {
                agreementText.setSelected(false);
            } else {
                agreementText.setSelected(true);
                // INVISIBLE hides the tip but keeps its layout space.
                agreementTip.setVisibility(View.INVISIBLE);
            }
            // Toggling the agreement does not fire inputWatcher, so the button is recomputed here;
            // this check uses untrimmed lengths.
            authButton.setSelected(!selected && nameEdit.getText().length() != 0 && codeEdit.getText().length() >= 15);
        }
    }


    private void startFaceVerify(String certName, String certNo) {

        FaceVerifyTask faceVerifyTask = new FaceVerifyTask(new APIExpandCallBack<FaceVerifyResponse>() {
            @Override
            public void onSuccess(FaceVerifyResponse faceVerifyResponse) {
                // The callback can arrive after the page has closed; in that case it is ignored.
                if (!UIExtKt.isActivityAlive(RealAuthActivity.this)) {
                    return;
                }
                // Both certify_id and certify_url must be non-empty to continue.
                if (faceVerifyResponse != null && faceVerifyResponse.result != null && !TextUtils.isEmpty(faceVerifyResponse.result.certify_id)
                        && !TextUtils.isEmpty(faceVerifyResponse.result.certify_url)) {
                    certifyId = faceVerifyResponse.result.certify_id;
                    openCertifyPage(faceVerifyResponse.result.certify_url);
                } else {
                    ZBToast.showShortTextToast(RealAuthActivity.this, "身份验证不通过，无法继续");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!UIExtKt.isActivityAlive(RealAuthActivity.this)) {
                    return;
                }
                ZBToast.showShortTextToast(RealAuthActivity.this, errorMsg);
            }
        });

        // Name and ID are encrypted before sending; exe takes the ID first, then the name, then
        // metaInfo.
        String encryptName = EncryptUtil.encrypt("YOUR_ENCRYPT_KEY", certName);
        String encryptId = EncryptUtil.encrypt("YOUR_ENCRYPT_KEY", certNo);
        faceVerifyTask.exe(encryptId, encryptName, metaInfo);
    }


    /**
     * The certify page gets certifyId as an extra and is opened with REQUEST_CODE_FACE_VERIFY, so
     * its result comes back to onActivityResult.
     */
    private void openCertifyPage(String certifyUrl) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_share", false);
        bundle.putString("ali_certify_id", certifyId);
        Nav.with(this).setExtras(bundle).to(certifyUrl, REQUEST_CODE_FACE_VERIFY);
    }

    private void queryFaceVerifyResult(String certifyId) {
        FaceVerifyQueryTask faceVerifyTask = new FaceVerifyQueryTask(new APIExpandCallBack<FaceVerifyQueryResponse>() {
            @Override
            public void onSuccess(FaceVerifyQueryResponse faceVerifyQueryResponse) {
                if (!UIExtKt.isActivityAlive(RealAuthActivity.this)) {
                    return;
                }
                // The check passes only when result.passed equals "T". Anything else, including a
                // missing result, shows a toast and sets auth_result to RESULT_CANCELED while
                // keeping the page open.
                if (faceVerifyQueryResponse == null || faceVerifyQueryResponse.result == null || !TextUtils.equals(faceVerifyQueryResponse.result.passed, "T")) {
                    ZBToast.showShortTextToast(RealAuthActivity.this, "身份验证不通过");
                    putAuthResult(RESULT_CANCELED);
                    return;
                }
                FaceVerifyQueryResponse.CertInfo certInfo = faceVerifyQueryResponse.cert_info;
                AccountBean accountBean = UserBiz.get().getAccount();
                // Stores the server's name and cert number, plus the values typed here in the
                // real_ fields. face_cert is raised from 0 to 2 only; any other value is left as
                // it is.
                if ((certInfo != null) && (accountBean != null)) {
                    accountBean.setAccount_name(certInfo.cert_name);
                    accountBean.setCert_no(certInfo.cert_no);
                    accountBean.setReal_account_name(realName);
                    accountBean.setReal_cert_no(idNumber);
                    int authStatus = accountBean.getFace_cert();
                    if (authStatus == 0) {
                        accountBean.setFace_cert(2);
                    }
                }
                // auth_result is set to success even when certInfo or the cached account is null.
                putAuthResult(1);

                //发送广播
                LocalBroadcastManager.getInstance(RealAuthActivity.this).sendBroadcast(new Intent("real_auth_success"));
                finishAuth();
                Analytics.createBuilderWithPageAndTrack("800040", "实人认证页", false).build().report();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!UIExtKt.isActivityAlive(RealAuthActivity.this)) {
                    return;
                }
                ZBToast.showShortTextToast(RealAuthActivity.this, errorMsg);
                putAuthResult(RESULT_CANCELED);
            }
        });
        faceVerifyTask.exe(certifyId);
    }

    /**
     * The activity result code is always RESULT_OK; the outcome travels in the "auth_result"
     * extra, as 1 on success or RESULT_CANCELED on failure.
     */
    private void putAuthResult(int result) {
        Intent intent = new Intent();
        intent.putExtra("auth_result", result);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FACE_VERIFY && resultCode == RESULT_OK && !TextUtils.isEmpty(certifyId)) {
            queryFaceVerifyResult(certifyId);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view and detaches the span text, the movement method and the watchers
        // from views that outlive nothing else here.
        metaWebView.destroy();
        agreementText.setText("");
        agreementText.setMovementMethod(null);
        nameEdit.removeTextChangedListener(inputWatcher);
        codeEdit.removeTextChangedListener(inputWatcher);
        setResult(0);
        super.onDestroy();
    }

}
