package com.alibaba.gov.android.login.page.idlogin;

import android.net.Uri;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class IdLoginActivity extends BaseLoginActivity {

    public static String getIdLoginUrl(String idCard) {
        return "epgov://login/id" + "?idCard=" + URLEncoder.encode(idCard);
    }

    @Override
    public BaseLoginPresenter<?> createPresenter() {
        // The idCard parameter of getIdLoginUrl, already decoded into the extra by the page start.
        String idCard = getIntent().getStringExtra("idCard");
        return new IdLoginPresenter(this, idCard);
    }
}
