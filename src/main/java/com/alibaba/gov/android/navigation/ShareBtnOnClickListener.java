/*
 * Click handler for a navigation-bar share button. It opens the share-type picker from the service
 * bus and, once a type is chosen, shares a title, description, image URL and link through that
 * type's share service. The image URL is read once from the "navigationBar" app config at
 * construction. The description is worked out on each use: caller content first, then the config's
 * defaultContent, then a hard-coded string. The shared link is a fixed prefix followed by the
 * URL-encoded target url, and every share callback only logs.
 */
package com.alibaba.gov.android.navigation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.share.IOnShareTypeSelectListener;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.api.share.ShareCallback;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 描述：share
 */

public class ShareBtnOnClickListener implements View.OnClickListener {
    private UniversalNavigationBar bar;
    private Context context;
    private String title;
    private String content;
    private String url;
    private String image;
    private static final String TAG = "NavigationBar";

    /**
     * The target url is URL-encoded and appended to this prefix, so it arrives as a single query
     * value.
     */
    private static final String URL_PRE = "http://portal.zjzwfw.gov.cn/download/?_aaid=4&preferredContainer=zlb&goto=zwfw%3A%2F%2Fwebview%3Fh5Url%3D";

    /**
     * context must be an Activity, since onClick and the share call cast it. image stays null when
     * the config entry is missing or is not a JSONObject.
     */
    public ShareBtnOnClickListener(Context context, UniversalNavigationBar bar, String title, String content, String url) {
        this.bar = bar;
        this.context = context;
        this.title = title;
        this.content = content;
        this.url = url;
        try {
            Object navigationBar = AppConfig.getConfig("navigationBar");
            if (navigationBar instanceof JSONObject) {
                image = ((JSONObject) navigationBar).getString("shareImage");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Order of choice: non-empty content, then a non-null defaultContent from config, then the
     * hard-coded default; the config is read again on each call.
     */
    private String getShareContent() {
        String ret = "浙里办 伴你一生大小事";
        if (!TextUtils.isEmpty(content)) {
            ret = content;
            return ret;
        }
        try {
            Object navigationBar = AppConfig.getConfig("navigationBar");
            if (navigationBar instanceof JSONObject) {
                String defaultContent = ((JSONObject) navigationBar).getString("defaultContent");
                if (defaultContent != null) {
                    ret = defaultContent;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void onClick(View view) {
        final IShareFactoryService factoryService = (IShareFactoryService) ServiceManager.getInstance()
                .getService(IShareFactoryService.class.getName());
        // Without a registered share factory, the click only logs and does nothing else.
        if (factoryService == null) {
            GLog.e(TAG, "factoryService is null");
            return;
        }
        factoryService.show((Activity) context, new IOnShareTypeSelectListener() {
            @Override
            public void onItemSelected(String type) {
                // The service is looked up by the chosen type string; an unknown type logs and
                // aborts that share.
                IShareService shareService = factoryService.getShareService(type);
                if (shareService == null) {
                    GLog.e(TAG, "shareService is null");
                    return;
                }
                GLog.i(TAG, "begin share title = " + title
                        + ", content = " + getShareContent()
                        + ",image = " + image
                        + ",url = " + url
                );
                String shareUrl;
                try {
                    // UTF-8 is always supported on Java platforms, so the catch fallback that
                    // appends the raw url is not expected to run.
                    shareUrl = URL_PRE + URLEncoder.encode(url,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    shareUrl = URL_PRE + url;
                }
                // An empty title falls back to the navigation bar's current title.
                shareService.share((Activity) context, new ShareBuilder()
                        .title(TextUtils.isEmpty(title) ? bar.getTitle() : title)
                        .description(getShareContent())
                        .setImageUrl(image)
                        .actionUrl(shareUrl)
                        .shareCallback(new ShareCallback() {
                            @Override
                            public void onCancel() {
                                GLog.e(TAG, "share onCancel");
                            }

                            @Override
                            public void onError(String s) {
                                GLog.e(TAG, "share onError(" + s);
                            }

                            @Override
                            public void onStart() {
                                GLog.i(TAG, "share onStart");
                            }

                            @Override
                            public void onSuccess() {
                                GLog.i(TAG, "share onSuccess");
                            }
                        }));
            }
        });
    }
}
