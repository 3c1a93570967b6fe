/*
 * Binds a ReportActivity's recycler view, submit text view and progress bar from the source view
 * into the activity's fields. The submit view gets a debounced click that calls onSubmit(View),
 * and unbind clears the three fields and that listener, once.
 */
package cn.com.jalvimex.biz.core.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvimex.biz.core.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    /**
     * Only the submit view gets a listener, so only that view is kept here for unbind.
     */
    private View viewSubmit;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the window's decor view as the search root when only the activity is passed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.report_recycle_view, "field 'mContentView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.report_submit, "field 'mSubmitView' and method 'onSubmit'");
        target.mSubmitView = Utils.castView(view, R.id.report_submit, "field 'mSubmitView'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit(v);
            }
        });
        // The progress bar is bound without a type check, as a plain View.
        target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.mSubmitView = null;
        target.mProgressBar = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
