/*
 * Shows a verified name and ID number, received in the auth_name and auth_id extras, as two
 * labelled text views; RealAuthActivity.finishAuth fills these extras from the cached account.
 */
package cn.com.jalvimex.me.activity.auth;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.me.R;

import com.selrovel.core.base.LifecycleActivity;

public class RealAuthInfoActivity extends LifecycleActivity implements MakeLogin {

    private TextView nameView, idView;
    private String realName, idNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_real_auth_info);
        initData();
        initView();
    }

    private void initData() {
        // When an extra is absent, the value is null, and the label shows the text "null" after
        // the prefix.
        realName = getIntent().getStringExtra("auth_name");
        idNumber = getIntent().getStringExtra("auth_id");
    }

    private void initView() {
        nameView = findViewById(R.id.tv_name);
        idView = findViewById(R.id.tv_id);
        nameView.setText("真实姓名: " + realName);
        idView.setText("身份证号: " + idNumber);
    }
}
