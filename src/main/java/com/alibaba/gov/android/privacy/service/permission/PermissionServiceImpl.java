/*
 * Implements IPermissionService by storing each caller's listener in a static field of
 * PrivacyServiceHelper and passing the work to PermissionActivity's static entry points. Those
 * entry points read the field back when a result arrives. Because the fields are shared, a new
 * request replaces the listener of any request still pending. requestPermissionAfterDialog places
 * an AlertDialog in front of the ordinary request path.
 */
package com.alibaba.gov.android.privacy.service.permission;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionOpenListener;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.privacy.ISettingDetailOpenListener;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.privacy.service.permission.helper.PrivacyServiceHelper;

public class PermissionServiceImpl implements IPermissionService {

    private static final String TAG = "IPermissionService";

    @Override
    public void requestPermissions(Context context, String[] permission, IPermissionCallback callback) {
        // Stored before the call because request may invoke the callback synchronously when
        // nothing needs asking.
        PrivacyServiceHelper.sPermissionCallback = callback;
        PermissionActivity.request(context, permission);
    }

    /**
     * Asks first in a dialog; agreeing requests the permissions, refusing reports them all as
     * rejected. The dialog can be cancelled (back, outside touch) only when opt_in allows it.
     */
    @Override
    public void requestPermissionAfterDialog(Context context, String title, String message, boolean opt_in,
                                             String[] needPermissions, IPermissionCallback callback) {
        // Agreeing runs the ordinary requestPermissions path, so the callback is stored and the
        // usual grant handling applies. Cancelling and the negative button both produce the same
        // rejection report.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(opt_in)
                .setOnCancelListener(dialog -> {
                    // Rejection reports every requested permission as one comma-joined string, so
                    // {"a", "b"} gives "a,b". A null callback is skipped.
                    if (callback != null) {
                        callback.onPermissionReject(String.join(",", needPermissions));
                    }
                })
                .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions(context, needPermissions, callback))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.onPermissionReject(String.join(",", needPermissions));
                    }
                })
                .show();
    }

    @Override
    public void openPermissionBySettingPage(Context context, @Nullable String permission, IPermissionOpenListener permissionOpenListener) {
        GLog.i(TAG,"request permission: " + permission);
        // Set before the call because an already-granted permission notifies this listener
        // immediately, without starting the activity.
        PrivacyServiceHelper.sPermissionOpenListener = permissionOpenListener;
        PermissionActivity.requestOpenSettingPage(context, permission);
    }

    @Override
    public void openSettingDetailPage(Context context, ISettingDetailOpenListener settingDetailOpenListener) {
        PrivacyServiceHelper.sSettingDetailOpenListener = settingDetailOpenListener;
        PermissionActivity.requestSettingDetailPage(context);
    }
}
