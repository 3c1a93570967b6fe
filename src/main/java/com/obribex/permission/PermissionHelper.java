/*
 * Checks and requests runtime permissions given as Permission values, and shows a dialog that
 * leads to the app's settings. request first drops permissions already granted and answers at once
 * when none are missing. Otherwise it finds a FragmentActivity by unwrapping the context and adds
 * a RequestFragment that carries the missing names and the callback. That fragment launches the
 * system request in onCreate, sorts the answer into denied and never-ask lists in onResult,
 * removes itself and then calls the callback. getPermissionName gives display labels for the same
 * permission names.
 */
package com.obribex.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obribex.permission.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Checks and requests runtime permissions. A request from a FragmentActivity runs through a
 * headless fragment, whose result goes to the {@link PermissionCallback}.
 */
public final class PermissionHelper {

    /**
     * Every RequestFragment is added under this one tag, and add does not replace an earlier
     * fragment with the same tag.
     */
    private static final String FRAGMENT_TAG = "com.obribex.permission.request";

    private PermissionHelper() {
    }

    /**
     * An empty or all-null list gives true, since nothing is left to check. A null context gives
     * false before any check.
     */
    public static boolean hasPermissions(Context context, Permission... permissions) {
        if (context == null) {
            return false;
        }
        for (String name : names(permissions)) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, Permission permission) {
        return hasPermissions(context, permission);
    }

    public static boolean isAllGranted(Context context, Permission... permissions) {
        return hasPermissions(context, permissions);
    }

    /**
     * Takes a raw Android permission name, unlike the other checks, and gives false for a null
     * activity.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void request(Context context, PermissionCallback callback, Permission.Group group) {
        request(context, callback, group.getGroup());
    }

    /**
     * Asks for the permissions not yet granted; the callback hears the result. Without a
     * FragmentActivity to ask from, the missing permissions count as denied.
     */
    public static void request(Context context, PermissionCallback callback, Permission... permissions) {
        // Collects only the names not granted right now. A null context puts every requested name
        // here, and since findActivity(null) gives null, the request then ends in onDenied.
        List<String> missing = new ArrayList<>();
        for (String name : names(permissions)) {
            if (context == null
                    || ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        // Nothing is missing, which includes an empty permission list: onGranted(true) runs at
        // once on the caller's thread and no fragment is added.
        if (missing.isEmpty()) {
            if (callback != null) callback.onGranted(true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            // Here the never-ask argument is null, whereas RequestFragment always passes a list.
            if (callback != null) callback.onDenied(missing, null);
            return;
        }
        // The fields are set before the commit, so they are already in place when the fragment's
        // onCreate runs.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        FragmentManager fm = activity.getSupportFragmentManager();
        // commitAllowingStateLoss lets the request go ahead even after the activity has saved its
        // state.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Explains why a refused permission is needed and offers the settings screen.
     */
    public static void showSettingsDialog(Activity activity, String message) {
        showSettingsDialog(activity, message, null);
    }

    public static void showSettingsDialog(Fragment fragment, String message,
            @Nullable DialogInterface.OnClickListener cancelListener) {
        // A null fragment shows nothing. A detached fragment's null activity is dropped by the
        // overload it calls.
        if (fragment != null) {
            showSettingsDialog(fragment.getActivity(), message, cancelListener);
        }
    }

    public static void showSettingsDialog(Activity activity, String message,
            @Nullable DialogInterface.OnClickListener cancelListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null or empty message falls back to the built-in text. The positive button starts
        // PermissionSettingsIntent.create(activity), and a null cancelListener leaves the negative
        // button to simply dismiss the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(message) ? "需要开启权限" : message)
                .setPositiveButton("去设置", (dialog, which) ->
                        activity.startActivity(PermissionSettingsIntent.create(activity)))
                .setNegativeButton("取消", cancelListener)
                .show();
    }

    /**
     * Name of an Android permission as the user knows it (相机, 麦克风...), or null when the app
     * does not ask for it.
     */
    @Nullable
    public static String getPermissionName(String permission) {
        // Needed because a switch on a null String throws NullPointerException.
        if (permission == null) {
            return null;
        }
        // Read and write storage share one label, as do fine and coarse location.
        switch (permission) {
            case android.Manifest.permission.CAMERA:
                return "相机";
            case android.Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case android.Manifest.permission.READ_EXTERNAL_STORAGE:
            case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case android.Manifest.permission.ACCESS_FINE_LOCATION:
            case android.Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置";
            case android.Manifest.permission.READ_CONTACTS:
                return "通讯录";
            default:
                return null;
        }
    }

    private static List<String> names(Permission... permissions) {
        // A LinkedHashSet drops repeats and keeps the first order. For example (STORAGE_READ,
        // null, STORAGE_READ, CAMERA) gives two names, read storage then camera.
        Set<String> names = new LinkedHashSet<>();
        if (permissions != null) {
            for (Permission p : permissions) {
                if (p != null) names.add(p.getPermission());
            }
        }
        return new ArrayList<>(names);
    }

    @Nullable
    private static FragmentActivity findActivity(Context context) {
        // Follows getBaseContext through wrappers such as a themed context until a
        // FragmentActivity appears. An application context or a plain Activity ends the loop with
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Headless fragment that asks once and removes itself with the result.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set directly by request and not saved in the fragment's arguments.
         */
        String[] permissions;
        PermissionCallback callback;
        private ActivityResultLauncher<String[]> launcher;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The launcher is registered in onCreate because it must exist before the fragment is
            // started. onResult receives a map from each asked name to whether it was granted.
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    this::onResult);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Asks for all missing names in one system request.
            launcher.launch(permissions);
        }

        private void onResult(@NonNull Map<String, Boolean> result) {
            List<String> denied = new ArrayList<>();
            List<String> neverAsk = new ArrayList<>();
            for (String name : permissions) {
                Boolean granted = result.get(name);
                // A name missing from the result map counts as denied.
                if (granted == null || !granted) {
                    denied.add(name);
                    // A denied name for which no rationale is to be shown goes into neverAsk.
                    // Without an activity, the name is only counted as denied.
                    if (getActivity() != null
                            && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), name)) {
                        neverAsk.add(name);
                    }
                }
            }
            // The removal is committed before the callback runs, and it is skipped when the
            // fragment is no longer added.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback == null) {
                return;
            }
            // onGranted(true) is called only when every asked name came back granted. Otherwise
            // onDenied gets all denied names plus the never-ask subset.
            if (denied.isEmpty()) {
                callback.onGranted(true);
            } else {
                callback.onDenied(denied, neverAsk);
            }
        }
    }
}
