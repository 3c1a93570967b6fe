/*
 * Shows a full-width dialog that the user cannot cancel, offering to install an update package
 * that has already been downloaded. newInstance stores the version bean in the arguments under
 * "data", and onCreate reads it back. onViewCreated then shows the bean's version and wires the
 * install and close buttons to onClick. Install looks up the saved file path in the "update"
 * preferences, keyed by the bean's package URL, and installs it. Both buttons report an analytics
 * event and dismiss the dialog.
 */
package cn.com.jalvimex.biz.core.update.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.update.UpdateManager;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.db.SPHelper;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.SystemBarUtils;

/**
 * <pre>
 *     desc   : 已下载安装包弹窗
 * </pre>
 */
public class InstallApkDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Filled only from the "data" argument in onCreate. onViewCreated and onClick read it without
     * a check, so the dialog should be created through newInstance.
     */
    private ResourceBiz.LatestVersionBean mVersionBean;

    private TextView mVersion;
    private TextView mInstall;
    private ImageView mClose;

    /**
     * Stays a no-op when no arguments were set, which leaves mVersionBean null.
     */
    private void initArgs() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        // The key "data" must match the key newInstance writes.
        mVersionBean = SerializableCompat.getSerializableFromBundle(bundle, "data", ResourceBiz.LatestVersionBean.class);
    }

    public static InstallApkDialog newInstance(ResourceBiz.LatestVersionBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        InstallApkDialog fragment = new InstallApkDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps as judged by ClickTracker, so one double tap neither installs
        // twice nor reports the event twice.
        if (ClickTracker.isFastClick()) return;
        if (v == mInstall) {
            // The downloaded file's local path is stored in the "update" preferences under the
            // package URL as key; an empty string comes back when no path was saved.
            UpdateManager.installApk(getContext(), SPHelper.ofContextAndName(getContext(), "update").getString(mVersionBean.pkg_url, ""));
            Analytics.createBuilderWithPageAndTrack("320008", "引导页", Boolean.FALSE)
                    .eventName("点击立即安装")
                    .build()
                    .report();
            // Allowing state loss lets the dismissal go through even if the host has already saved
            // its state.
            dismissAllowingStateLoss();
        } else if (v == mClose) {
            Analytics.createBuilderWithPageAndTrack("320007", "引导页", Boolean.FALSE)
                    .eventName("点击关闭弹窗")
                    .eventAction("安装")
                    .build()
                    .report();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the default dialog frame, so the layout and the ZBCommonDialog
        // theme alone define the look.
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog);
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_dialog_install_apk, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // Neither the back key nor a touch outside closes the dialog; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) return;
        // Runs in onStart because the dialog's window exists by then. It makes the window full
        // width and as tall as its content, on a transparent background so the layout's own shape
        // shows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets the window draw edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVersion = view.findViewById(R.id.version);
        mInstall = view.findViewById(R.id.install);
        mClose = view.findViewById(R.id.close);

        // Shows the version string of the already downloaded package.
        mVersion.setText(mVersionBean.version);
        mInstall.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

}
