/*
 * DialogFragment that shows the dialog_permission_tip layout in an AlertDialog with the
 * LauncherDialog style. The user cannot cancel it by back press or outside touch; only tapping the
 * i_know view dismisses it. While its view exists, the host activity's window is flagged
 * FLAG_NOT_FOCUSABLE, and onDestroyView removes that flag. The dismiss listener is only attached
 * in onStart, so setOnDismissListener must be called before the dialog starts.
 */
package zjol.com.cn.launcher.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.fragment.app.DialogFragment;

import zjol.com.cn.launcher.R;

/**
 * 权限申请提示
 */
public class PermissionTipDialog extends DialogFragment {


    private TextView iKnowView;
    private DialogInterface.OnDismissListener dismissListener;


    private void initWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Set on every onStart, so a listener supplied later takes effect only at the next start.
        dialog.setOnDismissListener(dismissListener);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.LauncherDialog);
        View view = View.inflate(getActivity(), R.layout.dialog_permission_tip, null);
        iKnowView = view.findViewById(R.id.i_know);
        iKnowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allows dismissal even after the activity has saved its state, instead of
                // throwing.
                dismissAllowingStateLoss();
            }
        });
        builder.setView(view);
        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            // The flag goes on the activity's window, not the dialog's, so the dialog can keep
            // focus.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // Must be requested before the dialog's content is shown, which is why it is done here
        // rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            // Undoes the flag set in onCreateView so the activity can take focus again.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }


    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }
}
