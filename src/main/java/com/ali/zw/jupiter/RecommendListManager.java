package com.ali.zw.jupiter;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.zw.jupiter.view.widget.RecommendListDialog;
import com.alibaba.ariver.app.api.App;

/**
 * On leaving a service page, offers once the services recommended after it; the page closes when
 * the user goes on or opens one of them.
 */
public class RecommendListManager {

    public interface FinishCallback {
        void onFinish();
    }

    private boolean mShown;
    private App mLastApp;

    private static String serviceIdOf(App app) {
        if (app == null) {
            return null;
        }
        Bundle startParams = app.getStartParams();
        String url = startParams == null ? null : startParams.getString("url");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter("appId");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True the first time a page of a service (its url names an appId) is left.
     */
    public boolean checkShow(App app) {
        mLastApp = app;
        return !mShown && !TextUtils.isEmpty(serviceIdOf(app));
    }

    public void showRecommend(Activity activity, final FinishCallback callback) {
        mShown = true;
        RecommendListDialog dialog = new RecommendListDialog(activity, serviceIdOf(mLastApp));
        dialog.setDialogClickListener(new RecommendListDialog.DialogClickListener() {
            @Override
            public void onBackClick() {
                callback.onFinish();
            }

            @Override
            public void onOpenClick() {
                callback.onFinish();
            }
        });
        dialog.show();
    }
}
