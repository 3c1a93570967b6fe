/*
 * Shows the SMS verification screen: a hint with the target mobile number, a code input view and a
 * resend text that also shows the timer. Views are bound in findViews, which must run before
 * startTick, showErrorCode or showDisplayMask use them. A finished code from the input view and
 * taps on the resend text both go to the single OnSmsCodeComplete listener, if one is set.
 */
package com.alibaba.gov.android.foundation.sms;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.base.fragment.BaseFragment;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.HandlerUtils;

/**
 * 短信验证模块
 */
public class SmsCodeFragment extends BaseFragment implements SmsCodeInputView.OnInputListener {

    /**
     * 短信显示的提示
     */
    private TextView smsDisplayText;

    private TextView smsSendText;

    private SmsCodeInputView inputView;

    private SmsTimerUtils timerUtils;

    private OnSmsCodeComplete onSmsCodeComplete;

    public static SmsCodeFragment newInstance() {
        return new SmsCodeFragment();
    }

    @Override
    public void findViews(View view) {
        smsDisplayText = view.findViewById(R.id.sms_display_text);
        smsSendText = view.findViewById(R.id.sms_send_text);
        inputView = view.findViewById(R.id.sms_code_view);
        inputView.setOnInputListener(this);
        // The timer drives the resend text and exists only after this line, so startTick depends
        // on findViews having run.
        timerUtils = new SmsTimerUtils(smsSendText, 60000, 1000);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.gov_foundation_fragment_sms_verify;
    }

    public String getText() {
        try {
            // Returns the resend text's current content, or null if anything throws, such as
            // before the views are bound.
            return smsSendText.getText().toString();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public void onComplete(String content) {
        if (onSmsCodeComplete != null) {
            onSmsCodeComplete.onComplete(content);
        }
    }

    @Override
    public void onInput() {

    }

    @Override
    public void setListeners() {
        smsSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap only asks the listener to resend; restarting the timer is left to
                // startTick.
                if (SmsCodeFragment.this.onSmsCodeComplete != null) {
                    SmsCodeFragment.this.onSmsCodeComplete.onReSend();
                }
            }
        });
    }


    public void setOnSmsCodeComplete(OnSmsCodeComplete onSmsCodeComplete) {
        this.onSmsCodeComplete = onSmsCodeComplete;
    }

    public void showDisplayMask(String mobile) {
        try {
            if (!TextUtils.isEmpty(mobile)) {
                // The formatted string is expected to place the number at index 4; for an
                // 11-character number the darker span covers indices 4 to 15, end exclusive. An
                // empty number leaves the text unchanged, and an out-of-range span is only logged.
                smsDisplayText.setText(String.format(getString(R.string.gov_foundation_send_sms), mobile));
                SpannableString spannableString = new SpannableString(smsDisplayText.getText().toString());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#e6000000"));
                spannableString.setSpan(foregroundColorSpan, 4, mobile.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                smsDisplayText.setText(spannableString);
            }
        } catch (Throwable throwable) {
            GLog.e("SmsCodeFragment", throwable.getMessage());
        }

    }

    public void showErrorCode() {
        inputView.showErrorCode();
        // The wrong code stays visible for 2000 ms before the input is cleared on the UI thread.
        HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputView.clearCode();
            }
        }, 2000);

    }

    public interface OnSmsCodeComplete {
        void onComplete(String content);

        void onReSend();
    }

    public void startTick() {
        timerUtils.start();
    }
}
