package com.selrovel.core.permission;

import androidx.annotation.NonNull;

/**
 * What a permission request needs from its host (an activity or fragment).
 */
public interface PermissionOperator {

    void exeRequestPermissions(@NonNull String[] permissions, int requestCode);

    boolean exeShouldShowRequestPermissionRationale(@NonNull String permission);
}
