package com.obribex.permission.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Result of a permission request.
 */
public interface PermissionCallback {

    /**
     * @param all true when every permission asked for is granted (also when none had to be asked)
     */
    void onGranted(boolean all);

    /**
     * @param denied        permissions the user refused
     * @param neverAskAgain those of them refused with "don't ask again", which only the settings
     *                      screen can grant now
     */
    void onDenied(@NonNull List<String> denied, @Nullable List<String> neverAskAgain);
}
