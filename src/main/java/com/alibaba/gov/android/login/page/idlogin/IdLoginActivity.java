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
        // The route must match the one used in getIdLoginUrl.
        Uri uri = getUriFromIntent(getIntent(), "epgov://login/id");
        String idCard = URLDecoder.decode(uri.getQueryParameter("idCard"));
        return new IdLoginPresenter(this, idCard);
    }
}
