package com.alibaba.gov.android.privacy.service.permission;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionOpenListener;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.privacy.ISettingDetailOpenListener;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.privacy.service.permission.helper.PrivacyServiceHelper;

/**
 * Each call stores its listener in a static field of PrivacyServiceHelper. A newer call replaces
 * the listener of one that is still pending.
 */
public class PermissionServiceImpl implements IPermissionService {

    private static final String TAG = "IPermissionService";

    @Override
    public void requestPermissions(Context context, String[] permission, IPermissionCallback callback) {
        // Must be set before request, because request may report success synchronously when
        // nothing needs asking.
        PrivacyServiceHelper.sPermissionCallback = callback;
        PermissionActivity.request(context, permission);
    }

    @Override
    public void openPermissionBySettingPage(Context context, @Nullable String permission, IPermissionOpenListener permissionOpenListener) {
        // permission may be null. requestOpenSettingPage then logs and returns without calling the
        // listener.
        GLog.i(TAG,"request permission: " + permission);
        PrivacyServiceHelper.sPermissionOpenListener = permissionOpenListener;
        PermissionActivity.requestOpenSettingPage(context, permission);
    }

    @Override
    public void openSettingDetailPage(Context context, ISettingDetailOpenListener settingDetailOpenListener) {
        PrivacyServiceHelper.sSettingDetailOpenListener = settingDetailOpenListener;
        PermissionActivity.requestSettingDetailPage(context);
    }
}
