/*
 * Handles runtime permission requests and settings-page visits inside a short-lived activity and
 * reports results through the static listeners in PrivacyServiceHelper. The static entry points
 * either answer at once when nothing needs asking, or start this activity with extras that say
 * what to do. checkPermission reads those extras on create or on a new intent, then either opens a
 * settings page or calls requestPermissions. The answer returns in onRequestPermissionsResult or
 * onActivityResult, which report it and finish. The listener must be stored in
 * PrivacyServiceHelper before an entry point is called.
 */
package com.alibaba.gov.android.privacy.service.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.privacy.service.permission.helper.OpenSettingPageHelper;
import com.alibaba.gov.android.privacy.service.permission.helper.PermissionHelper;
import com.alibaba.gov.android.privacy.service.permission.helper.PrivacyServiceHelper;

public class PermissionActivity extends Activity {

    /**
     * Results for any other request code are ignored, and in that case the activity stays open.
     */
    private static final int REQUEST_CODE_COMMON_PERMISSION = 100;

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_OPEN_SETTING_DETAIL_PAGE = "key_open_setting_detail_page";
    private static final String KEY_SHOULD_OPEN_SETTING_PAGE = "key_should_open_setting_page";

    private static final String TAG = PermissionActivity.class.getName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPermission();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so checkPermission reads the new extras instead of those from
        // the first launch.
        setIntent(intent);
        checkPermission();
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_COMMON_PERMISSION:
                // One rationale flag per permission, at the same index as permissions and
                // grantResults.
                boolean[] shouldRationalArray = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    shouldRationalArray[i] = shouldShowRequestPermissionRationale(permissions[i]);
                }
                onRequestPermissionsResult(permissions, grantResults, shouldRationalArray);
        }
    }

    @TargetApi(23)
    private void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldRationalArray) {
        // Stops at the first denied permission and reports only that one. If its rationale flag is
        // true it goes to shouldShowRational, otherwise to onPermissionReject. Example: for three
        // permissions that are granted, denied with the flag set, and denied, the count stops at 1
        // and shouldShowRational receives the second name. Since 1 is not 3, the grant callback is
        // skipped. An empty array gives 0 == 0 and counts as granted.
        int numPermissionsGranted = 0;
        for (int i = 0, len = permissions.length; i < len; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                numPermissionsGranted += 1;
            } else if (shouldRationalArray[i]) {//拒绝但没有勾选不再提示
                if (PrivacyServiceHelper.sPermissionCallback != null) {
                    PrivacyServiceHelper.sPermissionCallback.shouldShowRational(permissions[i]);
                }
                break;
            } else {//拒绝并且勾选了不再提示
                if (PrivacyServiceHelper.sPermissionCallback != null) {
                    PrivacyServiceHelper.sPermissionCallback.onPermissionReject(permissions[i]);
                }
                break;
            }
        }

        if (numPermissionsGranted == permissions.length) {
            permissionGranted();
        }

        finish();
    }

    private void checkPermission() {
        // This flag is checked first, so it takes precedence over any permission list in the same
        // intent.
        if (getIntent().getBooleanExtra(KEY_OPEN_SETTING_DETAIL_PAGE, false)) { //打开设置详情
            OpenSettingPageHelper.openSettingPage(this, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        } else {
            String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
            // In setting-page mode only the first name reaches the helper. requestOpenSettingPage
            // always supplies a one-element array.
            if (permissions != null && permissions.length != 0) {
                if (getIntent().getBooleanExtra(KEY_SHOULD_OPEN_SETTING_PAGE, false)) { //跳转到设置页打开权限
                    OpenSettingPageHelper.openSettingPage(this, permissions[0]);
                } else { //执行权限申请
                    requestPermissions(permissions, REQUEST_CODE_COMMON_PERMISSION);
                }
            } else {
                // A missing or empty list only logs. No callback runs, and the activity is not
                // finished here.
                GLog.i(TAG, "permission is empty");
            }
        }
    }

    private static void permissionGranted() {
        if (PrivacyServiceHelper.sPermissionCallback != null) {
            PrivacyServiceHelper.sPermissionCallback.onPermissionGranted();
        }
    }

    public static void request(@NonNull Context context, String[] permission) {
        // Null or empty input counts as granted, and so does a list that PermissionHelper reports
        // as already held. In both cases the callback fires synchronously and the activity is
        // never started.
        if (permission == null || permission.length == 0) {
            GLog.w(TAG, "permission is empty");
            permissionGranted();
        } else {
            if (PermissionHelper.checkPermissionGranted(context, permission)) {
                permissionGranted();
            } else {
                requestPermissionsInternal(context, permission, false);
            }
        }
    }

    public static void requestOpenSettingPage(@NonNull Context context, String permissions) {
        if (TextUtils.isEmpty(permissions)) {
            GLog.e(TAG, "permission is empty");
            return;
        }

        // An already-granted permission skips the activity and notifies the open listener
        // directly. Otherwise the activity starts in setting-page mode with the single name
        // wrapped in an array.
        if (OpenSettingPageHelper.checkPermissionGrantedInSettingPage(context, permissions)) {
            PrivacyServiceHelper.sPermissionOpenListener.onPermissionOpened();
        } else {
            requestPermissionsInternal(context, new String[]{permissions}, true);
        }
    }

    private static void requestPermissionsInternal(@NonNull Context context, @NonNull String[] permissions, boolean shouldOpenSettingPage) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        intent.putExtra(KEY_SHOULD_OPEN_SETTING_PAGE, shouldOpenSettingPage);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void requestSettingDetailPage(@NonNull Context context) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_OPEN_SETTING_DETAIL_PAGE, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning page, whatever its request code, is passed to the helper, and then the
        // activity closes.
        OpenSettingPageHelper.processResultAfterOpenSettingPage(this, requestCode);
        finish();
    }
}
