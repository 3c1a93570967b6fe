// Stand-in for com.hjq.permissions.permission.base.IPermission (com.github.getActivity:XXPermissions,
// not served by a Maven registry): a runtime permission by its Android name.
package com.hjq.permissions.permission.base;

import androidx.annotation.NonNull;

public interface IPermission {
    @NonNull
    String getPermissionName();
}
