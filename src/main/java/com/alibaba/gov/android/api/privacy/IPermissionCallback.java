package com.alibaba.gov.android.api.privacy;

public interface IPermissionCallback {
    void onPermissionGranted();

    /**
     * @param deniedPerms the permissions refused
     */
    void onPermissionReject(String deniedPerms);

    /**
     * The user refused this permission before, so a reason should be shown first.
     */
    default void shouldShowRational(String permission) {
    }
}
