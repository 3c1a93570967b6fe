/*
 * Countdown that locks a send button: each tick dims and disables the given TextView and shows the
 * seconds left, and finishing restores full opacity, clickability and the plain label.
 */
package com.alibaba.gov.android.facerecognition.service.sms;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.alibaba.gov.android.foundation.utils.ScreenUtil;

public class SmsTimerUtils extends CountDownTimer {

    private TextView textView;

    public SmsTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setPadding(ScreenUtil.dp2px(30),0,ScreenUtil.dp2px(30),0);
        textView.setText("点击发送");
        textView.setClickable(true);
        textView.setEnabled(true);
        textView.setAlpha(1f);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setAlpha(0.5f);
        textView.setClickable(false);
        textView.setEnabled(false);
        textView.setPadding(ScreenUtil.dp2px(12),0,ScreenUtil.dp2px(12),0);
        // Integer division truncates, so 59500 ms left shows 59 seconds.
        textView.setText("点击发送 "+millisUntilFinished/1000+"秒");
    }
}
