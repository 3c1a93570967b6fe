/*
 * A frameless, full-width safety-tips dialog with the app name inserted into its message. It can
 * only be closed through its close button. That button dismisses the dialog and then forwards the
 * click to an optional listener set through setOnDismissListener.
 */
package cn.com.jalvimex.im.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.databinding.ImDialogSafetyTipsBinding;

public class SafetyTipsDialog extends DialogFragment {

    private ImDialogSafetyTipsBinding binding;
    private View.OnClickListener dismissListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the platform frame so the inflated layout alone defines the look.
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImDialogSafetyTipsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Back presses and outside taps cannot close it, so the close button is the only exit and
        // the listener always runs on close.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A fully transparent background, so only the layout's own background is visible.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String safetyText = getString(R.string.im_safety_tips_2);
        // The string resource is used as a format pattern whose placeholder receives the app name.
        binding.textView34.setText(String.format(safetyText, getString(R.string.app_name)));
        binding.imTvClose.setOnClickListener(v -> {
            // dismissAllowingStateLoss avoids the exception a plain dismiss would throw after the
            // host's state is saved; the listener runs after dismissal and receives the close
            // button as its view.
            dismissAllowingStateLoss();
            if (dismissListener != null) {
                dismissListener.onClick(v);
            }
        });
    }

    public void setOnDismissListener(View.OnClickListener listener) {
        dismissListener = listener;
    }
}
