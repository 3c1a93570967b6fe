/*
 * Non-cancelable, full-width dialog that shows an optional message and, when given a url, offers a
 * jump to the main launcher route that carries that url. newInstance stores msg and url in the
 * arguments only when they are non-empty. initView reads them back and keeps the layout's own text
 * when no message was stored. initWindow runs on every start to make the window transparent, full
 * width and drawn edge to edge. Every click that passes the fast-click check dismisses it; only
 * the jump button, and only when a url is set, also navigates.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;

public class FinishTaskDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Null when the arguments held no url; the jump button then only closes the dialog.
     */
    private String mActivityUrl;

    /**
     * Shows nothing unless the activity is a FragmentActivity that is still alive; the commit
     * allows state loss.
     */
    public void showDialog(Activity activity) {
        if (activity instanceof FragmentActivity) {
            if (!UIExtKt.isActivityAlive(activity)) {
                return;
            }
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            fragmentManager.beginTransaction().add(this, FinishTaskDialog.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame, so the layout and the ZBCommonDialog
        // theme decide the look.
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart on each start, so the window settings are applied again
        // whenever the fragment becomes visible.
        initWindow();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_dialog_finish_task, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        TextView mJump = view.findViewById(R.id.module_biz_tv_jump_activity);
        ImageView mClose = view.findViewById(R.id.module_biz_iv_close_dialog);
        TextView mMsg = view.findViewById(R.id.module_biz_finish_task_msg);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String msg = arguments.getString("data");
            if (!TextUtils.isEmpty(msg)) {
                mMsg.setText(msg);
            }
            // A missing url gives null here.
            mActivityUrl = arguments.getString("url");
        }

        mJump.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    private void initWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Back presses and outside touches cannot close it; only the two buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width, with the height following the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Lets the content draw behind the system bars; SystemBarUtils then adjusts the status
            // bar for this window.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            SystemBarUtils.setWindowStatusBarColor(window, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.module_biz_tv_jump_activity) {
            if (!TextUtils.isEmpty(mActivityUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", mActivityUrl);
                // The url travels as an extra under the key url to the main launcher route; it is
                // not the route itself.
                Nav.with(getActivity()).setExtras(bundle).to(getString(R.string.router_path_launcher_main));
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * 新建实例
     *
     * @param url 活动地址
     */
    public static FinishTaskDialog newInstance(String url) {
        // Same as the two-argument form, with no message.
        return newInstance(url, null);
    }

    /**
     * 新建实例
     *
     * @param url 活动地址
     * @param msg 提示内容
     */
    public static FinishTaskDialog newInstance(String url, String msg) {
        Bundle bundle = new Bundle();
        FinishTaskDialog instance = new FinishTaskDialog();
        // Empty values are left out, so initView reads null for them.
        if (!TextUtils.isEmpty(msg)) {
            bundle.putString("data", msg);
        }
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("url", url);
        }

        instance.setArguments(bundle);
        return instance;
    }
}
