// Stand-in for com.hjq.permissions.OnPermissionDescription (XXPermissions, not served by a Maven
// registry): shown while a request runs; the stand-in shows no system dialog, so only the two calls remain.
package com.hjq.permissions;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionDescription {
    default void onRequestPermissionStart(@NonNull Activity activity, @NonNull List<IPermission> requestList) {
    }

    default void onRequestPermissionEnd(@NonNull Activity activity, @NonNull List<IPermission> requestList) {
    }
}
