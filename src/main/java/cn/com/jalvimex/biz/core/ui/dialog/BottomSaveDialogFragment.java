/*
 * Shows a bottom sheet built as an AlertDialog from the module_biz_bottom_save layout, with save
 * and cancel entries bound by ButterKnife to onClick. Either tap closes the dialog, and only save
 * then notifies the listener set through setSaveListener.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalvimex.biz.core.R;

public class BottomSaveDialogFragment extends BaseBottomDialogFragment {

    private AlertDialog mDialog;
    private OnSaveDialogClickListener mListener;

    public interface OnSaveDialogClickListener {
        void onSave();
    }

    @OnClick({R.id.tv_save, R.id.tv_cancel})
    public void onClick(View view) {
        // Dismissal is skipped when the activity is gone or finishing, or when the dialog is not
        // showing.
        if (getActivity() != null && !(getActivity().isFinishing())
                && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Without a listener, a save tap only closes the dialog.
        if (mListener == null) return;

        if (view.getId() == R.id.tv_save) {
            mListener.onSave();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.BottomDialog);

        View root = View.inflate(getContext(), R.layout.module_biz_bottom_save, null);
        // Binding the inflated root here attaches the click handlers before the dialog is created.
        ButterKnife.bind(this, root);

        builder.setView(root);
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(true);
        return mDialog;

    }

    public void setSaveListener(OnSaveDialogClickListener l) {
        mListener = l;
    }
}
