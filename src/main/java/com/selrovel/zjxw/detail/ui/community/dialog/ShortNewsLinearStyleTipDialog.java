/*
 * Shows a tip dialog that offers to open the short-news display settings or to close. When the
 * view is created, it stores a preference flag saying the tip was shown, then sends both buttons
 * to this fragment's click handler. Touches outside and the cancel path are both turned off, so
 * the user leaves the dialog through one of its two buttons. Only the close button calls the
 * optional close listener.
 */
package com.selrovel.zjxw.detail.ui.community.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.dialog.BaseDialogFragment;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;

public class ShortNewsLinearStyleTipDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView goSettingView;
    private TextView closeView;
    private OnCloseListener closeListener;

    private void initView(View view) {
        goSettingView = view.findViewById(R.id.module_detail_go_setting);
        closeView = view.findViewById(R.id.module_detail_close);
        goSettingView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public static ShortNewsLinearStyleTipDialog newInstance() {
        return new ShortNewsLinearStyleTipDialog();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.module_detail_short_news_linear_style_tip_dialog;
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that ClickUtils reports as a rapid repeat, so a double tap cannot open the
        // settings page twice.
        if (ClickUtils.isDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.module_detail_go_setting) {
            // Navigates first, then dismisses. This branch never calls the close listener, so the
            // listener hears only about an explicit close.
            Nav.with(this).toPath(getString(R.string.router_path_user_short_news_display));
            dismissAllowingStateLoss();
        } else if (id == R.id.module_detail_close) {
            // Dismissing with state loss allowed means the call does not throw if instance state
            // was already saved. The listener runs after the dismiss.
            dismissAllowingStateLoss();
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips the setup when there is no dialog or window yet, so neither is dereferenced while
        // null.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Dialog dialog = getDialog();
        //设置点击外面不可取消
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Remember that the tip has been shown
        PreferenceHelper.getInstance().put("sp_key_short_news_display_linear_dialog", true).commit();
        initView(view);
    }

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * A null listener is allowed; the close button then only dismisses.
     */
    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
