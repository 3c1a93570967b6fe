/*
 * Binds a DebugDialogFragment's three id text views into its fields and attaches debounced click
 * listeners that call onUploadLog and onCancel. unbind clears the fields and both listeners, and
 * throws if called a second time.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvimex.biz.core.R;

public class DebugDialogFragment_ViewBinding implements Unbinder {
    private DebugDialogFragment target;

    private View viewUploadLog;
    private View viewCancel;

    @UiThread
    public DebugDialogFragment_ViewBinding(final DebugDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mDeviceId = Utils.findRequiredViewAsType(source, R.id.biz_core_debug_device_id, "field 'mDeviceId'", TextView.class);
        target.mPushId = Utils.findRequiredViewAsType(source, R.id.biz_core_debug_push_id, "field 'mPushId'", TextView.class);
        target.mUserId = Utils.findRequiredViewAsType(source, R.id.biz_core_user_id, "field 'mUserId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.biz_core_upload_log, "method 'onUploadLog'");
        viewUploadLog = view;
        // These listeners pass no view because the target methods take none, and each view maps to
        // exactly one method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUploadLog();
            }
        });
        view = Utils.findRequiredView(source, R.id.biz_core_debug_cancel, "method 'onCancel'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled after target is cleared, so a repeated call stops at the check
        // above instead of touching released views.
        target.mDeviceId = null;
        target.mPushId = null;
        target.mUserId = null;

        viewUploadLog.setOnClickListener(null);
        viewUploadLog = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
