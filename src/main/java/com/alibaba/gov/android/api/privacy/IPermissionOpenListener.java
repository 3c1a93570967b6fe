/*
 * Told whether a requested permission ended up opened or rejected.
 */
package com.alibaba.gov.android.api.privacy;

public interface IPermissionOpenListener {
    void onPermissionOpened();

    void onPermissionReject();
}
