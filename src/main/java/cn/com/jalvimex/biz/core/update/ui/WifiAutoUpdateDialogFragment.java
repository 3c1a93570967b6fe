/*
 * Shows a dialog the user cannot cancel, with a single confirm button. Tapping it starts a
 * download of the version read from "update_info" in onCreate. The download goes through
 * NotifyDownloadManager with no callback and a true flag, and this dialog never shows its outcome.
 * After starting it, the click notifies the optional listener and dismisses the dialog.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.update.listenter.OnOperateListener;
import cn.com.jalvimex.biz.core.update.notify.NotifyDownloadManager;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.SystemBarUtils;

public class WifiAutoUpdateDialogFragment extends DialogFragment {
    private TextView mConfirm;
    /**
     * Read from the "update_info" argument in onCreate and passed unchanged to the download
     * manager; stays null if no arguments were given.
     */
    private ResourceBiz.LatestVersionBean mLatestBean;
    /**
     * Called once per accepted confirm tap, before the dialog dismisses.
     */
    private OnOperateListener mOnOperateListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLatestBean = SerializableCompat.getSerializableFromBundle(bundle, "update_info", ResourceBiz.LatestVersionBean.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_dialog_wifi_auto_update, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // Dialog.setCancelable(false) also stops outside touches from cancelling, so confirm is
        // the only way out.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background and the full-width, content-height window let the
            // layout's own shape define the visible dialog.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowCompat.setDecorFitsSystemWindows(window, false);
            SystemBarUtils.setNavigationBarLightMode(window, false);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mConfirm = view.findViewById(R.id.confirm);
        mConfirm.setOnClickListener(v -> {
            // Drops rapid repeat taps, so one double tap does not start two downloads.
            if (ClickTracker.isFastClick()) return;
            // The callback is null, so no progress or result comes back here, which is why the
            // dialog can close right after starting.
            NotifyDownloadManager manager = new NotifyDownloadManager(getActivity(), null, mLatestBean, true);
            manager.startDownloadApk();
            if (mOnOperateListener != null) {
                mOnOperateListener.onOperate();
            }
            dismissAllowingStateLoss();
        });
    }

    public void setOnOperateListener(OnOperateListener listener) {
        mOnOperateListener = listener;
    }
}
