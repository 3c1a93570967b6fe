/*
 * Hosts SMS code verification. initData parses the JSON from the params extra, asks for the masked
 * phone number and sends the first code, while SmsCodeFragment collects input and calls back
 * through onComplete and onReSend. Entered codes are added to the shared params and verified
 * through SmsSendHandler. A passed check, the back button or a back press all go through
 * notifyVerifyResult, which reports to the callback held by ISmsVerifyService and then finishes
 * the activity.
 */
package com.alibaba.gov.android.facerecognition.service.sms;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyService;
import com.alibaba.gov.android.face.R;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.StatusBarUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class SmsVerifyActivity extends BaseActivity implements SmsCodeFragment.OnSmsCodeComplete
        {

            private SmsCodeFragment smsCodeFragment;

            private View statusBarView;
            private View backView;

            /**
             * Parsed once from the intent; onComplete writes the entered code into it, so later
             * sends and verifications carry the latest code alongside requestId.
             */
            private JSONObject params;

            private SmsSendHandler sendHandler;

            @Override
            public void findViews() {

                statusBarView = findViewById(R.id.sms_verify_status_bar);
                backView = findViewById(R.id.sms_verify_rl_back);

                smsCodeFragment = SmsCodeFragment.newInstance();
                smsCodeFragment.setOnSmsCodeComplete(this);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, smsCodeFragment)
                        .commit();
                hideTitleBar();

                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling passes the cancel text in the bizNo slot with success false.
                        notifyVerifyResult(false,"用户已取消");
                    }
                });
            }

    @Override
    public int getLayoutResId() {
        return R.layout.face_recognition_activity_sms_verify;
    }

    @Override
    public void initData(Intent intent) {

        if (intent == null ){
            return;
        }

        // Without parseable params the handler is never created and no SMS is sent.
        params = JSON.parseObject(intent.getStringExtra("params"));
        if (params == null ){
            return;
        }

        sendHandler = new SmsSendHandler();
        sendHandler.displaySms(params, new ISmsSendHandler.DisplayMaskCallback() {
            @Override
            public void onResult(String mobileMask) {
                smsCodeFragment.showDisplayMask(mobileMask);
            }
        });
        // Sends the first code right away, using the same path as the fragment's resend button, so
        // the countdown starts once the send succeeds.
        onReSend();
    }

            @Override
            public void onCreate(@Nullable Bundle savedInstanceState)
            {
                super.onCreate(savedInstanceState);
                // 设置状态栏的高度
                int height = StatusBarUtil.getStatusBarHeight(this);
                // statusBarView must already be assigned by the time super.onCreate returns, or
                // this read throws.
                ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                if (height > 0) {
                    layoutParams.height = height;
                    statusBarView.setLayoutParams(layoutParams);
                }
                Window window = getWindow();
                //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // An ARGB value with zero alpha, so the status bar is fully transparent over the
                // layout.
                window.setStatusBarColor(Color.parseColor("#00000000"));
                View decorView = window.getDecorView();
                //让应用的主题内容占用系统状态栏的空间,并使用浅色状态栏
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
            }

            @Override
            public void onBackPressed() {
                notifyVerifyResult(false,"用户已取消");
            }

            /**
             * The callback is optional; finish runs whether or not anyone is listening, so every
             * outcome closes the screen.
             */
            private void notifyVerifyResult(boolean success,String bizNo){
                ISmsVerifyService smsVerifyService = (ISmsVerifyService) ServiceManager.getInstance().getService(ISmsVerifyService.class.getName());
                if (smsVerifyService != null && smsVerifyService.getSmsVerifyCallback() != null ){
                    smsVerifyService.getSmsVerifyCallback().onVerify(success,bizNo);
                }
                finish();
            }

    @Override
    public void onComplete(String code) {
       if (TextUtils.isEmpty(code)){
           return;
       }

        // Overwrites any earlier attempt's code in the shared params.
        params.put("code",code);

        sendHandler.verifySms(params, new ISmsSendHandler.SmsCallback() {
            @Override
            public void onResult(boolean success, String bizNo, String errorMsg) {
                if (success){
                    notifyVerifyResult(true,bizNo);
                }else{
                    // A failed verification keeps the screen open, marks the code as wrong, and
                    // shows a toast only when a message came back.
                    smsCodeFragment.showErrorCode();
                    if (!TextUtils.isEmpty(errorMsg)){
                        ToastUtil.showToast(errorMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onReSend() {
        sendHandler.sendSms(params, new ISmsSendHandler.SmsCallback() {
            @Override
            public void onResult(boolean success, String bizNo, String errorMsg) {
                if (success){
                    // The fragment's countdown starts only after a send reports true; failures
                    // toast a non-empty message instead.
                    smsCodeFragment.startTick();
                }else if (!TextUtils.isEmpty(errorMsg)){
                    ToastUtil.showToast(errorMsg);
                }
            }
        });
    }
}
