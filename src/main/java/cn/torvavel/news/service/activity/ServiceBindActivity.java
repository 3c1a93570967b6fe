/*
 * Binds a service account after checking the user's identity by face scan. On start, a hidden web
 * view loads a bundled HTML page whose getMetaInfo() result is kept in metaInfo, while
 * ServiceZlbInfoTask prefills name, ID number and phone and locks any field it fills. Tapping next
 * checks the ID length, asks for permissions, then ServiceFaceVerifyTask returns a certify id and
 * URL that are opened for result. When that page returns RESULT_OK, ServiceFaceVerifyQueryTask
 * checks the binding, opens its URL if one is given and closes the page. certifyId and the
 * userName, idCard and phoneNumber fields carry state between these asynchronous steps.
 */
package cn.torvavel.news.service.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.FaceVerifyResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.service.R;
import cn.torvavel.news.service.model.ServiceFaceVerifyQueryResponse;
import cn.torvavel.news.service.model.ServiceZlbInfoResponse;
import cn.torvavel.news.service.task.ServiceFaceVerifyQueryTask;
import cn.torvavel.news.service.task.ServiceFaceVerifyTask;
import cn.torvavel.news.service.task.ServiceZlbInfoTask;

import com.common.bridge.widget.CommonWebView;
import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.Locale;

/**
 * 服务账号绑定页面
 */
public class ServiceBindActivity extends LifecycleActivity implements View.OnClickListener {

    /**
     * Request code for the certify page; onActivityResult only queries the verify result for
     * results carrying this code.
     */
    public static final int REQUEST_CODE_FACE_VERIFY = 999;
    public static final int REQUEST_CODE_PERMISSION = 101;
    //页面来源
    public String sourcePage;
    //姓名
    public EditText nameInput;
    //身份证
    public EditText idInput;
    //电话
    public EditText mobileInput;
    //服务说明
    public TextView serviceDesView;
    //下一步按钮
    public TextView nextButton;
    //身份证号错误提示
    public View idErrorView;
    //登录凭证
    public String ticket;
    //人脸识别凭证
    public String certifyId;
    //meta
    public String metaInfo;
    //网页
    public CommonWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //页面
        setContentView(R.layout.module_sercive_activity_service_bind);

        // initViews must run first because the info callbacks in initArgs write into the input
        // fields it looks up.
        initViews();
        initArgs();
    }

    private void initArgs() {
        // The loading dialog is dismissed in both the success and error callbacks below, but not
        // if the activity is no longer alive.
        LoadingDialogUtils.newInstance().showLoading(this);
        Uri uri = getIntent().getData();
        // Without a data URI, sourcePage and ticket stay null and are still passed to the task.
        if (uri != null) {
            sourcePage = uri.getQueryParameter("sp");
            ticket = uri.getQueryParameter("ticket");
        }
        //请求用户信息，预填输入框
        new ServiceZlbInfoTask(new APIExpandCallBack<ServiceZlbInfoResponse>() {
            @Override
            public void onSuccess(ServiceZlbInfoResponse data) {
                // Async callbacks can arrive after the activity is finishing; every callback in
                // this class returns early in that case.
                if (!UIExtKt.isAlive(ServiceBindActivity.this)) {
                    return;
                }

                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (data != null && data.zlb != null) {

                    ServiceZlbInfoResponse.ZlbBean bean = data.zlb;
                    String name = bean.name;
                    String certNo = bean.cert_no;
                    String phoneNumber = bean.phone_number;

                    nameInput.setText(name);
                    idInput.setText(certNo);
                    mobileInput.setText(phoneNumber);

                    // A field that came back filled is locked, and an empty one stays editable.
                    // setText also fires textWatcher, so the next button state is updated too.
                    nameInput.setEnabled(TextUtils.isEmpty(name));
                    idInput.setEnabled(TextUtils.isEmpty(certNo));
                    mobileInput.setEnabled(TextUtils.isEmpty(phoneNumber));
                }
                // Posted so the keyboard is hidden after the view has processed the text changes.
                nameInput.post(()->{
                    UIUtils.hideKeyboard(nameInput);
                });
            }

            @Override
            public void onError(int code, String err) {
                if (!UIExtKt.isAlive(ServiceBindActivity.this)) {
                    return;
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                // Error code 53004 opens the phone mismatch dialog, and any other error shows the
                // server message as a toast.
                if (code == 53004) {
                    showDialog();
                } else {
                    ZBToast.showShortTextToast(ServiceBindActivity.this, err);
                }
                nameInput.post(()->{
                    UIUtils.hideKeyboard(nameInput);
                });
            }
        }).exe(sourcePage, ticket);

    }

    private void initViews() {
        //meta_info
        webView = findViewById(R.id.module_service_meta_info);
        TMStrategy strategy = new TMStrategy(webView) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                // Reads meta info from the bundled page once it has loaded.
                webView.evaluateJsAsync("window.getMetaInfo()", s -> {
                    // Empty results and the literal string "null" are ignored, so metaInfo stays
                    // null until a real value arrives.
                    if (!TextUtils.isEmpty(s) && !TextUtils.equals(s, "null")) {
                        metaInfo = s;
                    }
                });
            }
        };
        webView.setStrategy(strategy);
        String data = AppUtils.readAssetFile(ServiceBindActivity.this, "html/face_verify_meta_info.html");
        // Loads the asset HTML as inline data with no base URL.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

        //输入内容
        //姓名
        nameInput = findViewById(R.id.input_name);
        //身份证号
        idInput = findViewById(R.id.input_id);
        //手机号
        mobileInput = findViewById(R.id.input_mobile);
        //提示
        idErrorView = findViewById(R.id.tv_id_error);
        // Starts hidden and is then driven by textWatcher and onClick.
        idErrorView.setVisibility(View.GONE);

        // One shared watcher re-checks all three fields whenever any of them changes.
        nameInput.addTextChangedListener(textWatcher);
        idInput.addTextChangedListener(textWatcher);
        mobileInput.addTextChangedListener(textWatcher);

        //下一步
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        //服务说明
        serviceDesView = findViewById(R.id.tv_service_des);
        // Inserts the app name into the service description template.
        serviceDesView.setText(String.format(getString(R.string.service_bind_des), getString(R.string.app_name)));
    }

    @Override
    public void onClick(View v) {
        // Drops repeated taps that come too close together.
        if (ClickTracker.isFastClick()) {
            return;
        }
        userName = nameInput.getText().toString().trim();
        // Trimmed and upper-cased with the default locale before validation and sending.
        idCard = idInput.getText().toString().trim().toUpperCase(Locale.getDefault());
        phoneNumber = mobileInput.getText().toString().trim();

        // Lengths below 15 and lengths 16 to 17 show the error. For example, 17 is rejected, while
        // 15 and 18 pass.
        if (idCard.length() < 15 || (idCard.length() > 15 && idCard.length() < 18)) {
            idErrorView.setVisibility(View.VISIBLE);
            return;
        }
        requestPermission();
    }

    public String userName;

    public String idCard;

    public String phoneNumber;

    /**
     * The interceptor's onReRequest calls this method again, so the flow restarts from the
     * beginning. Cancelling does nothing.
     */
    private void requestPermission() {
        XXPermissions.with(this)
                .permission(PermissionLists.v())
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
                .request((grantedList, deniedList) -> {
                    // If even one permission is denied, face verification does not start.
                    if (!deniedList.isEmpty()) {
                        return;
                    }
                    // Uses the values captured in onClick, not the current text in the fields.
                    startFaceVerify(userName, idCard, phoneNumber);

                    Analytics.createBuilderWithPageAndTrack("800038", "实人认证页", false)
                            .build()
                            .report();
                });
    }

    /**
     * The arguments are passed to the task in a different order (idCard, name, phone), along with
     * sourcePage and the current metaInfo.
     */
    public final void startFaceVerify(String name, String idCard, String phone) {
        new ServiceFaceVerifyTask(new APIExpandCallBack<FaceVerifyResponse>() {
            @Override
            public void onSuccess(FaceVerifyResponse responses) {
                if (!UIExtKt.isAlive(ServiceBindActivity.this)) {
                    return;
                }

                // Both certify_id and certify_url must be non-empty. Otherwise the user sees a
                // toast saying verification failed.
                if (responses != null
                        && responses.result != null
                        && !TextUtils.isEmpty(responses.result.certify_id)
                        && !TextUtils.isEmpty(responses.result.certify_url)
                ) {
                    // Stored before launching so that onActivityResult can query the result with
                    // it.
                    certifyId = responses.result.certify_id;

                    launchCertifyPage(responses.result.certify_url);
                } else {
                    ZBToast.showShortTextToast(ServiceBindActivity.this, "身份验证不通过，无法继续");
                }
            }

            @Override
            public void onError(int code, String err) {
                if (!UIExtKt.isAlive(ServiceBindActivity.this)) {
                    return;
                }
                if (code == 53004) {
                    showDialog();
                } else {
                    // The toast prefixes the message with the numeric code, for example "500
                    // message".
                    ZBToast.showShortTextToast(ServiceBindActivity.this, code + " " + err);
                }
            }
        }).exe(idCard, name, phone, sourcePage, metaInfo);
    }

    private void launchCertifyPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_share", false);
        bundle.putString("ali_certify_id", certifyId);
        // Passes the certify id to the opened page with sharing turned off, and expects a result
        // under REQUEST_CODE_FACE_VERIFY.
        Nav.with(this).setExtras(bundle).to(url, REQUEST_CODE_FACE_VERIFY);
    }

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(@Nullable Editable s) {

            // Only the ID field's trimmed length affects the error hint. For example, 10
            // characters shows it, while 0 or 15 hides it.
            int textNumber = idInput.getText().toString().trim().length();
            idErrorView.setVisibility((textNumber > 0 && textNumber < 15) ? View.VISIBLE : View.GONE);
            // The next button is enabled only when the trimmed ID, name and phone are all
            // non-empty.
            nextButton.setEnabled(textNumber > 0 && !nameInput.getText().toString().trim().isEmpty() && !mobileInput.getText().toString().trim().isEmpty());
        }
    };

    /**
     * A dialog with only the right-hand button, whose message tells the user how to change the
     * account phone number.
     */
    private void showDialog() {
        String msg = String.format("该手机号与%s用户手机号不一致，无法继续。\n可自行前往“我的”→“编辑资料”→“账号管理”页面修改。", getString(R.string.app_name));
        new ZBDialog.Builder(this)
                .setMessage(msg)
                .setMessageGravity(Gravity.START)
                .setLeftVisible(false)
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result under REQUEST_CODE_PERMISSION restarts the permission request.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            requestPermission();
        } else if (requestCode == REQUEST_CODE_FACE_VERIFY) {
            // Cancelled results, or a missing certifyId, end the flow silently.
            if (resultCode == RESULT_OK && !TextUtils.isEmpty(certifyId)) {
                queryFaceVerifyResult(certifyId);
            }
        }
    }

    private void queryFaceVerifyResult(String certifyId) {
        new ServiceFaceVerifyQueryTask(new APIExpandCallBack<ServiceFaceVerifyQueryResponse>() {
            @Override
            public void onSuccess(ServiceFaceVerifyQueryResponse data) {
                if (!UIExtKt.isAlive(ServiceBindActivity.this)) {
                    return;
                }
                // Success requires binded to be true. A null response is handled the same as a
                // failure.
                if (data != null && data.binded) {
                    if (!TextUtils.isEmpty(data.url)) {
                        Nav.with(ServiceBindActivity.this).to(data.url);
                    }

                    // The nickname falls back to an empty string when no account is loaded.
                    Analytics.createBuilderWithPageAndTrack("A0008", "绑定页面", false)
                            .eventName("绑定账号")
                            .eventAction("app账号")
                            .eventObjectClassId(UserBiz.get().getAccountID())
                            .eventObjectClassName(UserBiz.get().getAccount() != null ? UserBiz.get().getAccount().getNick_name() : "")
                            .build()
                            .report();
                    // Closes the page after navigation and reporting, including when no URL was
                    // returned.
                    finish();
                } else {
                    new ZBDialog.Builder(ServiceBindActivity.this)
                            .setMessage("身份验证不通过，无法继续")
                            .setLeftVisible(false)
                            .create()
                            .show();
                }
            }

            @Override
            public void onError(int code, String err) {
                if (!UIExtKt.isAlive(ServiceBindActivity.this)) {
                    return;
                }
                // Shows the server's error text in a single-button dialog.
                new ZBDialog.Builder(ServiceBindActivity.this)
                        .setMessage(err)
                        .setLeftVisible(false)
                        .create()
                        .show();
            }
        }).exe(certifyId);
    }

    @Override
    public void onDestroy() {
        // Destroys the web view before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back presses are intercepted, and only the "退出" button actually leaves the page.
        new ZBDialog.Builder(this)
                .setMessage("确定退出该页面？")
                .setMessageGravity(Gravity.CENTER)
                .setLeftText("取消")
                .setRightText("退出")
                .setRightClickListener(this::onExitConfirmed)
                .create()
                .show();
    }

    private void onExitConfirmed(View view) {
        // Calls the superclass version so the overridden onBackPressed does not reopen the
        // confirmation dialog.
        super.onBackPressed();
    }
}
