package com.selrovel.core.permission;

import java.util.List;

/**
 * Result of a runtime permission request.
 */
public interface PermissionCallback {

    /**
     * Every requested permission was granted.
     */
    void onGranted(boolean allGranted);

    /**
     * Some permissions were denied and may be asked for again.
     */
    void onDenied(List<String> deniedList);

    /**
     * Some permissions were denied for good ("don't ask again"): elseList holds those, deniedList
     * the ones that may still be asked for.
     */
    void onElse(List<String> deniedList, List<String> elseList);
}
