/*
 * Inflates a layout that each subclass supplies and shows it as a frameless dialog pinned to the
 * bottom of the screen. onCreate sets the style before the dialog is built, and onStart reshapes
 * the dialog's window once it exists. Subclasses can change outside-touch cancelling and the
 * window's width and height through protected hooks. Each show override commits with state loss
 * allowed, and an optional dismiss listener is called before the base class handles the dismiss.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalvimex.biz.core.R;

/**
 * <p>底部展示样式DialogFragment基类</p>
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Optional listener that onDismiss calls before the framework's own dismiss handling.
     */
    private OnDismissListener mOnDismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs before super.onDismiss, so it is told while the fragment is still
        // being dismissed.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle only takes effect before the dialog is created, and onCreate runs before
        // onCreateDialog.
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, so window settings go here; initWindow still
        // guards against a null dialog or window.
        initWindow();
    }

    protected void setDialogStyle() {
        // Overridable; the default is no frame with the BottomDialog theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialog);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * Layout resource inflated by onCreateView without attaching it to the container.
     */
    protected abstract int getLayoutRes();

    protected void initWindow() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Dialog dialog = getDialog();
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            Window window = dialog.getWindow();
            // A transparent background and zero decor padding let a MATCH_PARENT width reach both
            // screen edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(getLayoutWidth(), getLayoutHeight());
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        transaction.add(this, tag);
        // commitAllowingStateLoss lets show run even after the host has saved its state, at the
        // cost of the transaction being lost if that state is restored.
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // commitNow runs the transaction at once, so the fragment has been added by the time
        // showNow returns.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Defaults are to cancel on an outside touch, fill the width and wrap the content's height.
     */
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected int getLayoutWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}
