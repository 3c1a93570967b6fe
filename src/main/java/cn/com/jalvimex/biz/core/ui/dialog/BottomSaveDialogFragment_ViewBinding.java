/*
 * Connects the save and cancel views of a BottomSaveDialogFragment's layout to its onClick(View)
 * through debounced click listeners, without assigning any fields. unbind removes both listeners
 * and may run only once.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvimex.biz.core.R;

public class BottomSaveDialogFragment_ViewBinding implements Unbinder {
    private BottomSaveDialogFragment target;

    private View viewTvSave;
    private View viewTvCancel;

    @UiThread
    public BottomSaveDialogFragment_ViewBinding(final BottomSaveDialogFragment target, View source) {
        this.target = target;

        View view;
        // Both views route to the same onClick, which checks the view id to decide whether to
        // notify the save listener.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomSaveDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
