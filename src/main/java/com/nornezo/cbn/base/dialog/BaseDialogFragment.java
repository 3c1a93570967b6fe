/*
 * Base dialog that inflates its VB binding with ViewBindingUtil when its view is created, hides
 * the dialog title, and then calls the subclass's initView. The binding is cleared in
 * onDestroyView, so getBinding() is only valid between onCreateView and onDestroyView.
 */
package com.nornezo.cbn.base.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.nornezo.cbn.base.viewbinding.ViewBindingUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 弹窗基类
 */
public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment {
    VB mViewBinding;


    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested here, before the content view is returned, so the dialog
        // is shown without a title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The container is passed only for layout parameters; false keeps the root unattached
        // because the fragment attaches the returned view itself.
        mViewBinding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater(), container, false);
        initView();
        return mViewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance itself is kept.
        mViewBinding = null;
    }

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 获取绑定类
     *
     * @return
     */
    public VB getBinding() {
        return mViewBinding;
    }
}
