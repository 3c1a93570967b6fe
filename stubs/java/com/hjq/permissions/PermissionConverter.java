// Stand-in for com.hjq.permissions.PermissionConverter (XXPermissions, not served by a Maven registry):
// the names of permissions as a user reads them, for the prompts that send the user to the settings.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionConverter {

    private PermissionConverter() {
    }

    /**
     * The readable names of the permissions, each group once, joined by "、" (e.g. "日历、位置").
     */
    @NonNull
    public static String getNickNamesByPermissions(@NonNull Context context, @NonNull List<IPermission> permissions) {
        Set<String> names = new LinkedHashSet<>();
        for (IPermission permission : permissions) {
            names.add(nickName(permission.getPermissionName()));
        }
        return String.join("、", names);
    }

    private static String nickName(String permission) {
        switch (permission) {
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return "日历";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                return "位置";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
                return "存储";
            case Manifest.permission.ACTIVITY_RECOGNITION:
                return "健身运动";
            case Manifest.permission.POST_NOTIFICATIONS:
                return "通知";
            default:
                return permission;
        }
    }
}
