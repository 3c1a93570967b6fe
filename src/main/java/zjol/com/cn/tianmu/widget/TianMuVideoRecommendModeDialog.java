/*
 * Shows a notice dialog with a single button, built from a custom layout; tapping the button
 * dismisses the dialog and sends an analytics click event. showDialog adds the fragment through a
 * transaction committed with state loss allowed. onCreateDialog then builds an AlertDialog around
 * the inflated view. onStart calls initWindow to make the window background transparent and to
 * block both outside-touch and back-key cancellation, so the button is the only way to close the
 * dialog.
 */
package zjol.com.cn.tianmu.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.torvavel.news.analytics.AnalyticsTracker;

import zjol.com.cn.tianmu.R;

public class TianMuVideoRecommendModeDialog extends DialogFragment {

    /**
     * Button bound in onCreateDialog; its click listener is the dialog's only dismiss path.
     */
    private TextView tvKnow;

    /**
     * Runs from onStart, once the dialog exists, and does nothing if no dialog was created. The
     * transparent background lets the layout's own shape show instead of the dialog frame.
     */
    private void initWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RuleDialog);
        @SuppressLint("InflateParams") View rootView = View.inflate(getActivity(), R.layout.module_tianmu_layout_video_choose_recommend_mode_dialog, null);
        tvKnow = rootView.findViewById(R.id.tv_i_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before sending the event. Allowing state loss lets the dismiss go
                // through even after the host has saved its state.
                dismissAllowingStateLoss();
                AnalyticsTracker.create("310013", "首页", false)
                        .setEventName("点击弹窗").build().send();
            }
        });
        // The inflated view replaces the builder's default content, so the button and text all
        // come from the layout.
        builder.setView(rootView);// 自定义弹出的对话框界面
        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requests a window without a title bar; a window feature has to be requested before the
        // dialog's content is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    /**
     * Adds this fragment with its class name as the tag. commitAllowingStateLoss lets this run
     * after the host has saved state, but the transaction can then be lost on restore.
     * setCancelable(false) repeats at fragment level the no-cancel rule that initWindow applies to
     * the dialog.
     */
    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prev = TianMuVideoRecommendModeDialog.this;
        transaction.add(prev, TianMuVideoRecommendModeDialog.class.getName());
        transaction.commitAllowingStateLoss();
        setCancelable(false);
    }
}
