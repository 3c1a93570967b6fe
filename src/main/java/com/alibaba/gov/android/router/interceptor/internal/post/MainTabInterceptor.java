package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.tab.IMainTabService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * "epgov://newMainTab" opens the main tab page through the main tab service, where one is
 * registered; otherwise the next interceptors handle it.
 */
public class MainTabInterceptor implements IRouterInterceptor {
    private static final String MAIN_TAB = "epgov://newMainTab";

    @Override
    public boolean onIntercept(Context context, String url, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(url) || !url.startsWith(MAIN_TAB)) {
            return false;
        }
        IMainTabService mainTabService = ServiceManager.getInstance().getService(IMainTabService.class.getName());
        if (mainTabService == null) {
            return false;
        }
        mainTabService.openMainPage();
        return true;
    }
}
