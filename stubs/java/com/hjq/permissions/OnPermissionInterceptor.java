// Stand-in for com.hjq.permissions.OnPermissionInterceptor (XXPermissions, not served by a Maven
// registry): sees the result of a request before the callback does.
package com.hjq.permissions;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionInterceptor {
    default void onRequestPermissionEnd(@NonNull Activity activity, boolean skipRequest,
            @NonNull List<IPermission> requestList, @NonNull List<IPermission> grantedList,
            @NonNull List<IPermission> deniedList, @Nullable OnPermissionCallback callback) {
        if (callback != null) {
            callback.onResult(grantedList, deniedList);
        }
    }
}
