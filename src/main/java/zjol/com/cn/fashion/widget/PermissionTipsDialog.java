/*
 * Shows a modal alert explaining that a location permission is needed, with a cancel button and a
 * go-to-settings button reported through PermissionListener. onCreateDialog inflates the layout,
 * keeps tipText and wires the buttons; onCreateView runs after it and fills tipText with the app
 * name, so that order must hold. onStart then applies the window background and turns off both
 * outside-touch and back-key cancelling, so the dialog can be left only through its buttons.
 */
package zjol.com.cn.fashion.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import zjol.com.cn.fashion.R;

public class PermissionTipsDialog extends DialogFragment {
    private View rootView;

    private TextView tipText;

    private PermissionListener listener;

    private void initWindow() {
        Dialog dialog = getDialog();
        if (dialog == null)
        {
            return;
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(""))); // 去掉Dialog的边框
        // Outside touches and the back key are both disabled, so the two buttons are the only way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The PermissDialog style themes the alert; the inflated view replaces the standard alert
        // content.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.PermissDialog);
        rootView = View.inflate(getActivity(), R.layout.module_fashion_layout_permission_setting_dialog, null);
        tipText = rootView.findViewById(R.id.module_fashion_tv_open_location_permission);
        builder.setView(rootView);
        bindButtons(rootView);
        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is non-null here because onCreateDialog has already built the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The location-permission string is formatted with the app name as its single argument.
        tipText.setText(String.format(this.tipText.getContext().getString(R.string.module_fashion_open_location_permission), this.tipText.getContext().getString(R.string.app_name)));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window settings go in onStart because the dialog and its window exist by then.
        initWindow();
    }

    public void bindButtons(View view) {
        View cancelButton = view.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses first and then notifies the listener.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        View conFirmBtn = view.findViewById(R.id.tv_go_setting);
        conFirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go-to-settings does not dismiss the dialog; it stays open until something else
                // closes it.
                if (listener != null) {
                    listener.onGoSetting();
                }
            }
        });
    }

    public void showDialog(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, PermissionTipsDialog.class.getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returning this allows chaining, as in new
     * PermissionTipsDialog().setListener(l).showDialog(manager).
     */
    public PermissionTipsDialog setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PermissionListener {
        void onGoSetting();

        void onCancel();
    }
}
