/*
 * Maps each runtime permission the app uses to its Android permission name. Group bundles
 * permissions that are requested together, and PermissionHelper turns both into names for checks
 * and requests.
 */
package com.obribex.permission;

import android.Manifest;

/**
 * The runtime permissions the app asks for, by purpose.
 */
public enum Permission {
    CAMERA(Manifest.permission.CAMERA),
    STORAGE_READ(Manifest.permission.READ_EXTERNAL_STORAGE),
    STORAGE_WRITE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    LOCATION_FINE(Manifest.permission.ACCESS_FINE_LOCATION),
    LOCATION_COARSE(Manifest.permission.ACCESS_COARSE_LOCATION),
    CONTACTS_READ(Manifest.permission.READ_CONTACTS),
    MICROPHONE_RECORD_AUDIO(Manifest.permission.RECORD_AUDIO);

    private final String permission;

    Permission(String permission) {
        this.permission = permission;
    }

    /**
     * The Android permission name.
     */
    public String getPermission() {
        return permission;
    }

    /**
     * Permissions that are asked for together.
     */
    public enum Group {
        /**
         * LOCATION expands to fine then coarse, so a group request asks for both in that order.
         */
        LOCATION(LOCATION_FINE, LOCATION_COARSE),
        STORAGE(STORAGE_READ, STORAGE_WRITE);

        private final Permission[] group;

        Group(Permission... group) {
            this.group = group;
        }

        public Permission[] getGroup() {
            // Returns a copy, so a caller changing the array cannot change the group every caller
            // shares.
            return group.clone();
        }
    }
}
