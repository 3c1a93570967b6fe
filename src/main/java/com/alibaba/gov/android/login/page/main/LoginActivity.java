/*
 * Hosts the main login page with a LoginPresenter and shows its own title bar in place of the base
 * one. onResume closes the page once a token exists, for example on returning from another login
 * page. onDestroy reports a failed login through WrapperLoginCallback when the page goes away
 * without a token.
 */
package com.alibaba.gov.android.login.page.main;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.gov.android.login.R;
import com.alibaba.gov.android.login.WrapperLoginCallback;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.LoginUtil;

public class LoginActivity extends BaseLoginActivity {

    @Override
    public BaseLoginPresenter<?> createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        hideTitleBar();
        //本地titlebar
        findViewById(R.id.login_title_bar).setVisibility(View.VISIBLE);
        // A click anywhere on the local title bar closes the page.
        findViewById(R.id.login_title_bar).setOnClickListener((v) -> {
            this.finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This also fires when the user leaves by back or the title bar without logging in.
        if(TextUtils.isEmpty(LoginUtil.getToken())){
            new WrapperLoginCallback().onError("login failed", "登录失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(LoginUtil.getToken())){
            finish();
        }
    }
}
