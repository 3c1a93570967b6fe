/*
 * Shows a notice page after a scanned link is refused, with a close control that finishes it. The
 * int extra "type" is read before the base setup runs; type 1 gives a busy-network tip and an
 * empty title, and any other value gives the security tip titled "安全提示".
 */
package com.alibaba.gov.android.scan;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.google.zxing.client.android.R;

public class UnsafeScanActivity extends BaseActivity {

    private int type = 0;

    @Override
    public void findViews() {
        TextView tip = findViewById(R.id.unsafe_tip);
        findViewById(R.id.unsafe_close_tv).setOnClickListener(v -> finish());
        if (type == 1) {
            tip.setText("网络繁忙，请稍后重试");

        } else {
            tip.setText("为了您的信息安全，“浙里办”APP暂不支持打开该链接。");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_unsafe_scan;
    }

    @Override
    public void initViews() {
        super.initViews();
        showTitleBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read ahead of super.onCreate, so type is already set if the base onCreate calls
        // findViews or pageTitle.
        type = getIntent().getIntExtra("type", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public String pageTitle() {
        if (type == 1) {
            return  "";
        }
        return "安全提示";
    }
}
