// Stand-in for com.hjq.permissions.XXPermissions (com.github.getActivity:XXPermissions, not served by a
// Maven registry). It asks the system nothing: a request grants exactly what the context already holds
// (ContextCompat.checkSelfPermission, i.e. what Robolectric's ShadowApplication grants) and reports the
// rest as denied, through the interceptor and the callback like the library does.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();
    @Nullable
    private OnPermissionInterceptor interceptor;
    @Nullable
    private OnPermissionDescription description;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(@NonNull Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(@NonNull Fragment fragment) {
        return new XXPermissions(fragment.requireContext());
    }

    public XXPermissions permission(@NonNull IPermission permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions permissions(@NonNull List<IPermission> list) {
        for (IPermission p : list) {
            permission(p);
        }
        return this;
    }

    public XXPermissions interceptor(@Nullable OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public XXPermissions description(@Nullable OnPermissionDescription description) {
        this.description = description;
        return this;
    }

    public void request(@Nullable OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission p : permissions) {
            (isGrantedPermission(context, p) ? granted : denied).add(p);
        }
        Activity activity = findActivity(context);
        if (activity != null && description != null) {
            // Both description calls run back to back before any result, whereas the library calls
            // the end only after the system prompt is answered.
            description.onRequestPermissionStart(activity, permissions);
            description.onRequestPermissionEnd(activity, permissions);
        }
        if (activity != null && interceptor != null) {
            interceptor.onRequestPermissionEnd(activity, denied.isEmpty(), permissions, granted, denied, callback);
        } else if (callback != null) {
            callback.onResult(granted, denied);
        }
    }

    /**
     * Special permissions go through checkSelfPermission too, not through the library's own checks
     * for them.
     */
    public static boolean isGrantedPermission(@NonNull Context context, @NonNull IPermission permission) {
        return ContextCompat.checkSelfPermission(context, permission.getPermissionName())
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGrantedPermissions(@NonNull Context context, @NonNull List<IPermission> list) {
        for (IPermission p : list) {
            if (!isGrantedPermission(context, p)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGrantedPermissions(@NonNull Context context, @NonNull IPermission[] array) {
        return isGrantedPermissions(context, Arrays.asList(array));
    }

    public static boolean isGranted(@NonNull Context context, @NonNull IPermission... array) {
        return isGrantedPermissions(context, Arrays.asList(array));
    }

    /**
     * True when some permission of the list is refused and the system would no longer ask for it.
     */
    public static boolean isDoNotAskAgainPermissions(@NonNull Activity activity, @NonNull List<IPermission> list) {
        for (IPermission p : list) {
            if (!isGrantedPermission(activity, p)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p.getPermissionName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the permission is refused and the system would no longer ask for it.
     */
    public static boolean isDoNotAskAgainPermission(@NonNull Activity activity, @NonNull IPermission permission) {
        return isDoNotAskAgainPermissions(activity, Arrays.asList(permission));
    }

    /**
     * Opens the app's page in the system settings.
     */
    public static void startPermissionActivity(@NonNull Context context, @NonNull List<IPermission> list) {
        // The list is not used: this always opens the app's details page, where the library picks
        // a page to suit the permissions, such as notification or overlay settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the settings page; the callback hears what is granted when this call returns.
     */
    public static void startPermissionActivity(@NonNull Activity activity, @NonNull List<IPermission> list,
            @Nullable OnPermissionCallback callback) {
        startPermissionActivity((Context) activity, list);
        // The callback runs right after the settings page is started, so it reports the state from
        // before the user can change anything; the library waits until the user comes back from
        // settings.
        if (callback != null) {
            List<IPermission> granted = new ArrayList<>();
            List<IPermission> denied = new ArrayList<>();
            for (IPermission p : list) {
                (isGrantedPermission(activity, p) ? granted : denied).add(p);
            }
            callback.onResult(granted, denied);
        }
    }

    @Nullable
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
