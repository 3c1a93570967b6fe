/*
 * Base for dialogs whose layout, window size, gravity, background and cancel behavior come from
 * overridable hooks. show refuses a null, state-saved or destroyed manager and logs the problem
 * instead of committing. Once the view exists it is inflated from getDialogLayoutRes, and then
 * initViews and setListeners run on it. After the activity is created, initWindow applies the
 * background, size, gravity and cancelable setting to the dialog window. A full-screen subclass
 * gets its theme from getTheme and keeps that theme's window size and gravity.
 */
package com.alibaba.gov.android.foundation.base.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.monitor.IPageMonitor;
import com.alibaba.gov.android.foundation.utils.GLog;

/**
 * 需要继承DialogFragment，不要继承系统DialogFragment
 */
public abstract class BaseDialogFragment extends DialogFragment implements IPageMonitor {


    private static final String TAG = "gov_BaseDialogFragment";

    /**
     * 需要自定义的时候可复写此方法，不建议直接调用DialogFragment的setStyle方法
     *
     * @return 返回theme 资源id
     */
    @Override
    public int getTheme() {
        // A theme id of 0 leaves the default DialogFragment theme in place, so only full-screen
        // dialogs get the foundation full-screen style.
        return needFullScreen() ? R.style.GovFoundationFullScreenDialog : 0;
    }

    @Override
    public void show(FragmentManager fragment, String tag) {
        // Committing through a manager whose state is already saved would throw, so such a call is
        // logged and dropped instead of shown.
        if (fragment == null || fragment.isStateSaved() || fragment.isDestroyed()) {
            GLog.e(TAG, fragment == null ? "fragment can not be null" : "fragment status error, state saved: " + fragment.isStateSaved());
        } else {
            super.show(fragment, tag);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so the dialog and its window have already been created before their
        // size and background are set.
        initWindow();
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 means there is no content view, and the fragment framework then skips
        // onViewCreated, so initViews and setListeners are never called.
        if (getDialogLayoutRes() == 0) {
            return null;
        }
        return inflater.inflate(getDialogLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before setListeners so that listener code can use views that initViews
        // has already found or filled.
        initViews(view, savedInstanceState);
        setListeners();
    }

    private void initWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            Drawable backgroundDrawable = getBackgroundDrawable();
            if (backgroundDrawable != null) {
                window.setBackgroundDrawable(backgroundDrawable);
            }
            // Full-screen dialogs keep the size and gravity of their theme. All others default to
            // wrap-content in both directions, centered.
            if (!needFullScreen()) {
                window.setLayout(getWindowWidth(), getWindowHeight());
                window.setGravity(getWindowGravity());
            }
        }
        // Cancelable is applied after the window steps. It defaults to false, so back presses and
        // outside taps don't dismiss the dialog unless cancelable is overridden.
        setCancelable(cancelable());
    }

    public boolean cancelable() {
        return false;
    }

    public Drawable getBackgroundDrawable() {
        return null;
    }

    public boolean needFullScreen() {
        return false;
    }

    @LayoutRes
    public abstract int getDialogLayoutRes();

    public int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int getWindowGravity() {
        return Gravity.CENTER;
    }

    public abstract void initViews(@NonNull View view, @Nullable Bundle savedInstanceState);

    public void setListeners() {

    }

}
