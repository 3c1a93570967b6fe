/*
 * Drives the recorder's permission overlay for camera, microphone and storage. The constructor
 * hides the tip line for each group already granted. If all three groups are granted, it hides the
 * overlay and calls onGranted2 at once; otherwise it shows the overlay and wires its close and
 * open buttons. The open button requests all four permissions. A denial builds a list of denied
 * group names, logs analytics events, and shows a dialog that either asks again or opens system
 * settings. The host activity must pass the settings result to onSettingsResult, which ends in
 * onGranted2 or onDenied2.
 */
package com.jalvimex.video.recorder;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obribex.permission.Permission;
import com.obribex.permission.PermissionHelper;
import com.obribex.permission.PermissionSettingsIntent;
import com.obribex.permission.callback.PermissionRequestCallback;
import com.jalvimex.video.R;
import com.jalvimex.video.base.widget.dialog.TipsDialog;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

import cn.torvavel.news.analytics.AnalyticsTracker;

public class PermissionViewHolder implements View.OnClickListener {
    /**
     * This request code is passed to startActivityForResult for the settings screen;
     * onSettingsResult ignores any other code.
     */
    public static final int REQUEST_CODE_SETTINGS = 200;

    RecordActivity activity;
    ConstraintLayout permissionLayout;
    /**
     * These lists are set on each denial; the dialog's open button compares their sizes to choose
     * between asking again and opening settings.
     */
    List<String> deniedPermissions;
    List<String> permanentlyDeniedPermissions;
    /**
     * The dialog is created on the first denial and reused afterwards, with only its title
     * changed.
     */
    TipsDialog tipsDialog;
    TextView cameraTips;
    TextView audioTips;
    TextView storageTips;
    PermissionCallback callback;
    /**
     * Holds the joined names from the latest denial; both dialog buttons send it as their
     * analytics label.
     */
    private String lastDeniedNames = "";

    public interface PermissionCallback{
        void onGranted2();
        void onDenied2();
    }

    public PermissionViewHolder(RecordActivity activity, PermissionCallback callback) {
        this.activity = activity;
        // The callback must be assigned before the checks below, because hidePermissionLayout can
        // call it while the constructor is still running.
        this.callback = callback;
        permissionLayout = (ConstraintLayout) activity.findViewById(R.id.permission_layout);
        cameraTips = (TextView) this.activity.findViewById(R.id._tv_camera);
        audioTips = (TextView) this.activity.findViewById(R.id._tv_audio);
        storageTips = (TextView) this.activity.findViewById(R.id._tv_storage);
        // Returning true consumes every touch, so taps do not reach the views under the overlay.
        permissionLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        if (PermissionHelper.hasPermissions(this.activity, Permission.CAMERA)) {
            cameraTips.setVisibility(View.GONE);
        }
        if (PermissionHelper.hasPermissions(this.activity, Permission.MICROPHONE_RECORD_AUDIO)) {
            audioTips.setVisibility(View.GONE);
        }
        // Storage counts as granted only when both read and write are held.
        if (PermissionHelper.hasPermissions(this.activity, Permission.STORAGE_READ, Permission.STORAGE_WRITE)) {
            storageTips.setVisibility(View.GONE);
        }
        // The overlay stays visible while any tip line is still showing.
        if (cameraTips.getVisibility() == View.GONE && audioTips.getVisibility() == View.GONE
                && storageTips.getVisibility() == View.GONE) {
            hidePermissionLayout();
        } else {
            permissionLayout.setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id._close_back).setOnClickListener(this);
            this.activity.findViewById(R.id._tv_open).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick flags are dropped, so a double tap does not start two
        // requests.
        if(ClickUtils.isFastClick()){
            return;
        }
        if (v.getId() == R.id._close_back) {
            notifyDenied();
        } else if (v.getId() == R.id._tv_open) {
            requestPermissions();
        }
    }
    private void notifyDenied() {
        callback.onDenied2();
    }

    /**
     * This path is used both from the constructor and after a successful request or a successful
     * return from settings.
     */
    private void hidePermissionLayout() {
        permissionLayout.setVisibility(View.GONE);
        callback.onGranted2();
    }

    private void requestPermissions() {
        PermissionHelper.request(activity, new PermissionRequestCallback() {
            // Each requestPermissions call creates a new callback, so this string starts empty for
            // each request.
            String deniedNames = "";
            @Override
            public void onDenied(List<String> permissions, List<String> permanentlyDeniedPermissions) {
                PermissionViewHolder.this.deniedPermissions = permissions;
                PermissionViewHolder.this.permanentlyDeniedPermissions = permanentlyDeniedPermissions;
                // Each group adds its name, with "、" between names only once the string is
                // non-empty; camera and microphone denied gives "相机、麦克风". Storage is matched on
                // the read permission only.
                if (permissions.contains(Permission.CAMERA.getPermission())) {
                    if (!TextUtils.isEmpty(deniedNames)) {
                        deniedNames += "、";
                    }
                    deniedNames += "相机";
                    AnalyticsTracker.track("110003", "短视频上传录制页", false)
                            .setAction("点击禁止")
                            .setLabel("相机")
                            .setReport()
                            .report();

                }
                if (permissions.contains(Permission.MICROPHONE_RECORD_AUDIO.getPermission())) {
                    if (!TextUtils.isEmpty(deniedNames)) {
                        deniedNames += "、";
                    }
                    deniedNames += "麦克风";
                    AnalyticsTracker.track("110003", "短视频上传录制页", false)
                            .setAction("点击禁止")
                            .setLabel("麦克风")
                            .setReport()
                            .report();
                }
                if (permissions.contains(Permission.STORAGE_READ.getPermission())) {
                    if (!TextUtils.isEmpty(deniedNames)) {
                        deniedNames += "、";
                    }
                    deniedNames += "手机存储";
                    AnalyticsTracker.track("110003", "短视频上传录制页", false)
                            .setAction("点击禁止")
                            .setLabel("手机存储")
                            .setReport()
                            .report();
                }

                PermissionViewHolder.this.lastDeniedNames = deniedNames;
                // The dialog's listeners read the holder's fields rather than this callback's
                // locals, so a reused dialog acts on the latest denial.
                if (tipsDialog == null) {
                    tipsDialog = new TipsDialog(activity);
                    tipsDialog.setLeftButton(new TipsDialog.ButtonConfig()
                            .setText("取消")
                            .setListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    notifyDenied();
                                    AnalyticsTracker.track("110005", "短视频上传录制页", false)
                                            .setLabel(PermissionViewHolder.this.lastDeniedNames)
                                            .setReport()
                                            .report();
                                }
                            }))
                            .setRightButton(new TipsDialog.ButtonConfig()
                            .setText("去开启")
                            .setListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Asks again when nothing is permanently denied or some denied
                                    // permissions can still be asked for. For example, 3 denied
                                    // with 1 permanent gives 2 > 0, so it asks again; 2 denied
                                    // with 2 permanent opens settings.
                                    if (PermissionViewHolder.this.permanentlyDeniedPermissions == null
                                            || PermissionViewHolder.this.permanentlyDeniedPermissions.size() == 0
                                            || deniedPermissions.size() - PermissionViewHolder.this.permanentlyDeniedPermissions.size() > 0) {
                                        requestPermissions();
                                    } else {
                                        activity.startActivityForResult(PermissionSettingsIntent.getIntent(activity), REQUEST_CODE_SETTINGS);
                                    }
                                    AnalyticsTracker.track("110004", "短视频上传录制页", false)
                                            .setLabel(PermissionViewHolder.this.lastDeniedNames)
                                            .setReport()
                                            .report();
                                    // The dismiss is skipped when the activity is finishing or the
                                    // dialog is already hidden.
                                    if (tipsDialog.isShowing() && !activity.isFinishing()) {
                                        tipsDialog.dismiss();
                                    }
                                }
                            }));
                    tipsDialog.setTips("授权后可正常使用");
                }
                // The title is rebuilt on every denial, so a reused dialog shows the current
                // names.
                tipsDialog.setDialogTitle(String.format("您拒绝了%s权限，请前往系统设置页面开启", deniedNames));
                tipsDialog.show();
            }

            @Override
            public void onGranted(boolean all) {
                hidePermissionLayout();
            }
        }, Permission.CAMERA,
                Permission.MICROPHONE_RECORD_AUDIO,
                Permission.STORAGE_READ,
                Permission.STORAGE_WRITE);
        // This event is logged on every call, including the re-requests made from the dialog.
        AnalyticsTracker.track("110001", "短视频上传录制页", false)
                .setAction("点击一键开启")
                .setReport()
                .report();
    }

    /**
     * Meant to be called from the host's onActivityResult. resultCode is not used; the result
     * counts as success only if all four permissions are now held.
     */
    public void onSettingsResult(int requestCode, int resultCode) {
        if (requestCode == REQUEST_CODE_SETTINGS) {
            if (PermissionHelper.hasPermissions(activity, Permission.CAMERA,
                    Permission.MICROPHONE_RECORD_AUDIO,
                    Permission.STORAGE_READ,
                    Permission.STORAGE_WRITE)) {
                hidePermissionLayout();
            } else {
                notifyDenied();
            }
        }
    }
}
