package com.alibaba.gov.android.login.page.smslogin;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class SMSLoginActivity extends BaseLoginActivity {

    /**
     * The number is URL-encoded so it arrives as a single query value; the page start decodes it
     * into the "phone" extra, which createPresenter reads as is.
     */
    public static String getSMSLoginUrl(String phoneNum){
        return "epgov://login/sms?phone=" + URLEncoder.encode(phoneNum);
    }

    @Override
    public BaseLoginPresenter<?> createPresenter() {
        String phoneNum = getIntent().getStringExtra("phone");
        return new SMSLoginPresenter(this, phoneNum);
    }
}
