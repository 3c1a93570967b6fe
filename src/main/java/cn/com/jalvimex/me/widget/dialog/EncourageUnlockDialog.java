/*
 * Shows a full-screen, frameless dialog that encourages the user after an unlock task, in one of
 * two artwork variants chosen by an int argument. newInstance stores the type under "data".
 * onViewCreated reads it back and binds the images and click handlers, and onStart makes the
 * window transparent, edge-to-edge and dimmed. The detail button builds a router URL to the
 * creation center, navigates there, then closes; the close button only closes.
 */
package cn.com.jalvimex.me.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.R;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;

/**
 * 解锁任务完成框-鼓励解锁弹窗
 */
public class EncourageUnlockDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Variant selector taken from the "data" argument. 1 picks the active artwork; any other
     * value, including the default 0, picks the quality artwork.
     */
    public int encourageType = 0;

    public ImageView picView, goDetailButton, closeButton;

    /**
     * When no arguments were set, encourageType keeps its default of 0.
     */
    private void initArgs() {
        Bundle args = getArguments();
        if (args != null) {
            encourageType = args.getInt("data", 0);
        }
    }

    //初始化控件
    private void initView(View viewRoot) {
        picView = viewRoot.findViewById(R.id.module_me_encourage_pic);
        goDetailButton = viewRoot.findViewById(R.id.module_me_encourage_go_detail);
        closeButton = viewRoot.findViewById(R.id.module_me_encourage_close);
        // For example, newInstance(1) shows the active picture and button, while newInstance(2)
        // falls to the quality pair.
        if (encourageType == 1) {
            picView.setImageResource(R.mipmap.module_me_bg_encourage_active);
            goDetailButton.setImageResource(R.mipmap.module_me_ic_encourage_active_go_detail);
        } else {
            picView.setImageResource(R.mipmap.module_me_bg_encourage_quality);
            goDetailButton.setImageResource(R.mipmap.module_me_ic_encourage_quality_go_detail);
        }

        goDetailButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Called from onStart, when the dialog window exists. It returns quietly if either the dialog
     * or its window is null.
     */
    private void initWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // 背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Removing decor padding and using MATCH_PARENT in both directions lets the content cover
        // the whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //背景暗度
        final WindowManager.LayoutParams params = window.getAttributes();
        // Dims whatever lies behind the dialog by 0.4 on the 0 to 1 dim scale.
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        // 设置布局，属性将适用于窗口的整个内容视图
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // 导航栏非浅色模式
        SystemBarUtils.setNavigationBarLightMode(window, false);
    }

    public static EncourageUnlockDialog newInstance(int encourageType) {
        EncourageUnlockDialog dialog = new EncourageUnlockDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("data", encourageType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // A click that ClickTracker counts as too soon after the previous one is ignored.
        if (ClickTracker.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.module_me_encourage_go_detail) {
            String url = new Uri.Builder()
                    .scheme(APIManager.scheme(getActivity()))
                    .authority(APIManager.routerHost(getActivity()))
                    .path(getString(R.string.module_me_creation_center))
                    .appendQueryParameter("tm_future", "" + 2)
                    .toString();
            // Navigates first, then dismisses without requiring the fragment's state to be
            // unsaved.
            Nav.with(getActivity()).to(url);
            dismissAllowingStateLoss();
        } else if (id == R.id.module_me_encourage_close) {
            dismissAllowingStateLoss();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the ZBCommonDialog theme; size, background and dimming are applied
        // later in onStart.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_me_dialog_encourage_unlock, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read immediately before binding so initView sees the right encourageType.
        initArgs();
        initView(view);
    }
}
