package com.alibaba.gov.android.privacy.service.permission.helper;

import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionOpenListener;
import com.alibaba.gov.android.api.privacy.ISettingDetailOpenListener;

/**
 * The listeners of the permission request in progress (the permission page reports to them).
 */
public class PrivacyServiceHelper {
    public static IPermissionCallback sPermissionCallback;
    public static IPermissionOpenListener sPermissionOpenListener;
    public static ISettingDetailOpenListener sSettingDetailOpenListener;
}
