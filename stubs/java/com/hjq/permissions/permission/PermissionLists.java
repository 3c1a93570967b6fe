// Stand-in for com.hjq.permissions.permission.PermissionLists (XXPermissions, not served by a Maven
// registry): the permissions the code names through the public getters.
package com.hjq.permissions.permission;

import android.Manifest;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

/**
 * Each getter wraps an Android Manifest permission name in a new NamedPermission, which carries
 * only that name. Equality and hashing go by the name alone, so two calls for the same permission
 * give equal objects that are not the same instance.
 */
public final class PermissionLists {

    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return of(Manifest.permission.CAMERA);
    }

    public static IPermission getPostNotificationsPermission() {
        return of(Manifest.permission.POST_NOTIFICATIONS);
    }

    public static IPermission getRecordAudioPermission() {
        return of(Manifest.permission.RECORD_AUDIO);
    }

    public static IPermission getWriteExternalStoragePermission() {
        return of(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static IPermission getAccessFineLocationPermission() {
        return of(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static IPermission getAccessCoarseLocationPermission() {
        return of(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static IPermission getReadCalendarPermission() {
        return of(Manifest.permission.READ_CALENDAR);
    }

    public static IPermission getWriteCalendarPermission() {
        return of(Manifest.permission.WRITE_CALENDAR);
    }

    public static IPermission getReadMediaImagesPermission() {
        return of(Manifest.permission.READ_MEDIA_IMAGES);
    }

    public static IPermission getReadMediaVideoPermission() {
        return of(Manifest.permission.READ_MEDIA_VIDEO);
    }

    public static IPermission getReadMediaAudioPermission() {
        return of(Manifest.permission.READ_MEDIA_AUDIO);
    }

    public static IPermission getReadContactsPermission() {
        return of(Manifest.permission.READ_CONTACTS);
    }

    public static IPermission getActivityRecognitionPermission() {
        return of(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    private static IPermission of(String name) {
        return new NamedPermission(name);
    }

    static final class NamedPermission implements IPermission {
        private final String name;

        NamedPermission(String name) {
            this.name = name;
        }

        @NonNull
        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IPermission && name.equals(((IPermission) o).getPermissionName());
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return name;
        }
    }
}
