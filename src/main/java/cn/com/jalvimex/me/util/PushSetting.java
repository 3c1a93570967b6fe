/*
 * Holds the user's push switch as a lazily created singleton, saves it under "push_status" and
 * mirrors it to the push service through Push. Turning push on also checks whether the system
 * allows notifications for the app. If it does not, a confirm dialog is shown, and its confirm
 * button opens the system notification settings from the application context. The stored value is
 * read once, when the singleton is built, and defaults to true.
 */
package cn.com.jalvimex.me.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import cn.com.jalvimex.biz.core.ui.dialog.CommonConfirmDialog;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.push.utils.Push;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

public class PushSetting {


    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile PushSetting instance;


    private boolean pushEnabled = PreferenceHelper.get().getBoolean("push_status", true);

    public static PushSetting getInstance() {
        if (instance == null) {
            synchronized (PushSetting.class) {
                if (instance == null) {
                    instance = new PushSetting();
                }
            }
        }
        return instance;

    }

    /**
     * 跳转通知设置页
     */
    private void openAppNotificationSettings() {
        Intent intent = new Intent();
        // Below Lollipop only the app details screen is targeted. Lollipop to pre-Oreo uses the
        // notification settings action with package and uid extras, and Oreo and later use the
        // public action with the package extra.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + DisplayUtils.getApplication().getPackageName()));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", DisplayUtils.getApplication().getPackageName());
            intent.putExtra("app_uid", DisplayUtils.getApplication().getApplicationInfo().uid);
        } else {
            //8.0版本以上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, DisplayUtils.getApplication().getPackageName());
        }

        List<ResolveInfo> activities = DisplayUtils.getApplication().getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        // If no activity handles the chosen intent, it is turned into an app details request,
        // reusing the same Intent object.
        if (activities == null || activities.isEmpty()) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + DisplayUtils.getApplication().getPackageName()));
        }
        // Required because the activity is started from the application context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DisplayUtils.getApplication().startActivity(intent);

    }

    private CommonConfirmDialog confirmDialog;

    public void setPushEnabled(boolean pushEnabled) {
        // The system check runs on every enable call, even when the stored switch is already on,
        // so the dialog can appear again.
        if (pushEnabled) { // 开启推送检测系统通知状态
            boolean isEnable = NotificationManagerCompat.from(DisplayUtils.getApplication()).areNotificationsEnabled();
            if (!isEnable) {
                showPermissionDialog();
            }
        }
        // Saving and syncing happen only when the value changes, so repeated calls with the same
        // value write nothing.
        if (this.pushEnabled != pushEnabled) {
            this.pushEnabled = pushEnabled;
            // 保存到本地
            PreferenceHelper.edit().putBoolean("push_status", this.pushEnabled).apply();
            // 同步推送开关
            try {
                // The preference is saved before this call, so if Push throws, the exception is
                // printed and the stored value keeps the new state.
                Context context = DisplayUtils.getApplication();
                if (this.pushEnabled) {
                    Push.turnOnPush2(context);
                } else {
                    Push.turnOffPush2(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showPermissionDialog() {
        // Returns early while an earlier dialog is still showing, so repeated enables do not stack
        // dialogs.
        if (confirmDialog != null && confirmDialog.getDialog() != null && confirmDialog.getDialog().isShowing()) {
            return;
        }
        confirmDialog = new CommonConfirmDialog.Builder(DisplayUtils.getCurrentActivity())
                .setTitle("开启通知权限\n-")
                .setContent("第一时间收到热点新闻、福利活动消息")
                .setConfirmText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped, and only the confirm button opens the
                        // settings screen.
                        if (ClickUtils.isFastClick()) return;
                        int id = v.getId();
                        if (id == R.id.module_biz_tv_dialog_confirm)
                            openAppNotificationSettings();
                    }
                })
                .show();
    }
}
