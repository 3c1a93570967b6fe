/*
 * Bridges a web page's PermissionRequest to runtime permission checks and passes other activity
 * results on to registered listeners. handlePermissionRequest grants at once when the permissions
 * are already held; otherwise it stores the request in two pending fields and asks through
 * PermissionHelper. When a permission is denied for good, a settings dialog is shown and the
 * pending fields are kept, so a later result with code 1000 rechecks and grants or denies the
 * stored request.
 */
package com.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.PermissionRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obribex.permission.Permission;
import com.obribex.permission.PermissionHelper;
import com.obribex.permission.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

public class WebLifecycleFragment extends Fragment {

    /**
     * Set together with pendingPermissions while a request waits on the user; both are cleared
     * once the request is resolved on the result path or by a plain denial.
     */
    private PermissionRequest pendingRequest;
    private Permission[] pendingPermissions;
    /**
     * Holds each listener at most once, since addActivityResultListener skips null and duplicates.
     */
    private List<ActivityResultListener> listeners = new ArrayList<>();

    /**
     * Maps each denied permission to its display name, drops null names and repeats, and joins the
     * rest with 、; two permissions that share one name appear once.
     */
    private String formatPermissionNames(List<String> deniedList) {
        List<String> list = new ArrayList<>();
        for (String permission : deniedList) {
            String name = PermissionHelper.getPermissionName(permission);
            if (name != null && !list.contains(name))
                list.add(name);
        }
        return TextUtils.join("、", list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A code 1000 result acts only while a request is still pending, so a stale result is
        // ignored.
        if (requestCode == 1000) {
            if (pendingRequest != null && pendingPermissions != null) {
                if (PermissionHelper.hasPermissions(getActivity(), pendingPermissions)) {
                    pendingRequest.grant(pendingRequest.getResources());
                } else {
                    pendingRequest.deny();
                }
                pendingRequest = null;
                pendingPermissions = null;
            }
        } else {
            // 分发给已注册的监听者
            if (!listeners.isEmpty()) {
                // Iterates over a copy so a listener can remove itself during its callback without
                // breaking the loop.
                List<ActivityResultListener> copy = new ArrayList<>(listeners);
                for (ActivityResultListener listener : copy) {
                    listener.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void handlePermissionRequest(PermissionRequest request, Permission... permission) {
        // Without an attached context, the request is left unanswered.
        if (getContext() == null) return;

        if (PermissionHelper.hasPermissions(getActivity(), permission)) {
            request.grant(request.getResources());
        } else {
            pendingRequest = request;
            pendingPermissions = permission;
            PermissionHelper.request(getContext(), new PermissionCallback() {

                @Override
                public void onDenied(@NonNull List<String> deniedList, @Nullable List<String> foreverDeniedList) {
                    // Only permanently denied permissions lead to the settings dialog, but its
                    // message names every denied permission.
                    if (foreverDeniedList != null && foreverDeniedList.size() > 0) {
                        String perm = formatPermissionNames(deniedList);
                        PermissionHelper.showSettingsDialog(WebLifecycleFragment.this, "需要开启" + perm,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        request.deny();
                                    }
                                });
                    } else {
                        request.deny();
                        pendingRequest = null;
                        pendingPermissions = null;
                    }
                }

                @Override
                public void onGranted(boolean allGranted) {
                    // A partial grant neither grants nor denies the request here.
                    if (allGranted)
                        request.grant(request.getResources());
                }
            }, permission);
        }
    }

    public void removeActivityResultListener(ActivityResultListener listener) {
        if (listener != null)
            listeners.remove(listener);
    }

    public interface ActivityResultListener{
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
