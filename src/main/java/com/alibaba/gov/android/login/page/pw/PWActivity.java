/*
 * Login screen for account-and-password sign-in; it creates its own PWPresenter, which supplies
 * all of its page behaviour.
 */
package com.alibaba.gov.android.login.page.pw;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

public class PWActivity extends BaseLoginActivity {

    @Override
    public BaseLoginPresenter<?> createPresenter() {
        return new PWPresenter(this);
    }
}
