/*
 * Opens the ID-binding login page and gives its presenter a skipVisible flag read from the launch
 * URI.
 */
package com.alibaba.gov.android.login.page.bindid;

import android.net.Uri;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

public class BindIdActivity extends BaseLoginActivity {

    /**
     * Builds the route that createPresenter parses back. For example, false yields a query of
     * skipVisible=false.
     */
    public static String getBindIdUrl(boolean skipVisible) {
        return "epgov://login/bind_id" + "?skipVisible=" + skipVisible;
    }

    @Override
    public BaseLoginPresenter<?> createPresenter() {
        Uri u = getUriFromIntent(getIntent(), "epgov://login/bind_id");
        // If there is no matching URI, or it has no skipVisible parameter, the flag defaults to
        // true.
        return new BindIdPresenter(this, u == null || u.getBooleanQueryParameter("skipVisible", true));
    }

}
