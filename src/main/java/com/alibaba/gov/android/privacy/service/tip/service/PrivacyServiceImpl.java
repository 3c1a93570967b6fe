/*
 * Process-wide privacy service: it reports agreement from the flag PrivacyTipUtil stores, opens
 * the privacy screen from whatever context is available, shows the tip dialog, and keeps the tip
 * event listeners that PrivacyServiceImplHelper notifies.
 */
package com.alibaba.gov.android.privacy.service.tip.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.alibaba.gov.android.api.privacy.IPrivacyCallback;
import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.api.privacy.PrivacyTipEventListener;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.privacy.service.tip.activity.PrivacyTipActivity;
import com.alibaba.gov.android.privacy.service.tip.ui.PrivacyTipDialog;
import com.alibaba.gov.android.privacy.service.util.PrivacyTipUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivacyServiceImpl implements IPrivacyService {
    /**
     * A plain unsynchronized ArrayList. Duplicates are kept and each copy is notified, while nulls
     * are dropped by addPrivacyTipEventListener.
     */
    private List<PrivacyTipEventListener> mPrivacyTipEventListeners = new ArrayList<>();

    private PrivacyServiceImpl() {

    }

    /**
     * The holder class is initialized only on the first call, and JVM class initialization makes
     * that one-time creation thread-safe.
     */
    public final static PrivacyServiceImpl getInstance() {
        return PrivacyServiceImplHolder.sInstance;
    }

    public static class PrivacyServiceImplHolder {
        private final static PrivacyServiceImpl sInstance = new PrivacyServiceImpl();

        private PrivacyServiceImplHolder() {
        }
    }

    @Override
    public boolean isPrivacyAgreed() {
        return PrivacyTipUtil.privacyTipPageAlreadyOpened();
    }

    @Override
    public void addPrivacyTipEventListener(PrivacyTipEventListener listener) {
        if (listener != null) {
            mPrivacyTipEventListeners.add(listener);
        }
    }

    /**
     * Returns the live list itself, so callers see later additions, and any change they make
     * affects dispatch.
     */
    public List<PrivacyTipEventListener> getPrivacyTipEventListeners() {
        return mPrivacyTipEventListeners;
    }

    @Override
    public void openPrivacyPage() {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, PrivacyTipActivity.class));
        } else {
            Application application = ApplicationAgent.getApplication();
            Context context = application.getApplicationContext();
            Intent intent = new Intent(context, PrivacyTipActivity.class);
            // Without a current activity the application context is used, and starting an activity
            // from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }

    @Override
    public void showPrivacyTip(FragmentManager fragmentManager, String url, IPrivacyCallback callback) {
        // The dialog is one shared instance; url is passed through unchanged, e.g. "welcome" from
        // PrivacyTipActivity.
        PrivacyTipDialog.getInstance().show(fragmentManager, url, callback);
    }
}
