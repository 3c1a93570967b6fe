package com.selrovel.core.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts the outcome of a runtime permission request and reports it to a {@link PermissionCallback}.
 */
public class PermissionManager {

    private static volatile PermissionManager sInstance;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (sInstance == null) {
            synchronized (PermissionManager.class) {
                if (sInstance == null) {
                    sInstance = new PermissionManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Splits the result into granted, denied and denied-for-good permissions. A denied permission
     * counts as denied for good when the callback is also a {@link PermissionOperator} that says
     * no rationale should be shown for it any more.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults, PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> deniedList = new ArrayList<>();
        List<String> elseList = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (callback instanceof PermissionOperator
                    && !((PermissionOperator) callback).exeShouldShowRequestPermissionRationale(permissions[i])) {
                elseList.add(permissions[i]);
            } else {
                deniedList.add(permissions[i]);
            }
        }
        if (deniedList.isEmpty() && elseList.isEmpty()) {
            callback.onGranted(permissions.length > 0);
        } else if (elseList.isEmpty()) {
            callback.onDenied(deniedList);
        } else {
            callback.onElse(deniedList, elseList);
        }
    }
}
