/*
 * Shows the navigation bar's share button for pages whose URL carries a numeric service id at a
 * fixed path position. The id is worked out once in the constructor, and onStart only checks it
 * against -1.
 */
package com.alibaba.jupiter.extension.navigation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.navigationbar.IUniversalNavigationBar;

public class ShareMenuProcessor implements IMenuProcessor {
    private Context context;
    private String url;
    private Bundle bundle;
    private int serviceId;

    public ShareMenuProcessor(Context context, String url, Bundle bundle) {
        this.context = context;
        this.url = url;
        this.bundle = bundle;
        this.serviceId = getAppIdFromUrl(url);

        // The bundle's "serviceId" is read only when the URL already gave an id; if it cannot be
        // parsed, the URL's id is kept.
        if (-1 != this.serviceId) {
            if (bundle != null && bundle.containsKey("serviceId")) {
                try {
                    serviceId = Integer.parseInt(bundle.getString("serviceId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private int getAppIdFromUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("web/mgop")) {
            url = url.replaceFirst("://", "");
            String[] split = url.split("/");
            if (split.length < 6) {
                return -1;
            }
            try {
                return Integer.parseInt(split[5]);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public void onStart(IUniversalNavigationBar navigationBar) {
        if (-1 != this.serviceId) {
            navigationBar.showShareBtn(navigationBar.getTitle(), null, this.url);
        }
    }
}
