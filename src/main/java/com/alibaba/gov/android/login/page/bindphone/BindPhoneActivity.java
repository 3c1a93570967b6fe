/*
 * Hosts the phone-binding login page; unlike the ID page, its presenter reads nothing from the
 * launch URI.
 */
package com.alibaba.gov.android.login.page.bindphone;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

public class BindPhoneActivity extends BaseLoginActivity {

    @Override
    public BaseLoginPresenter<?> createPresenter() {
        return new BindPhonePresenter(this);
    }

}
