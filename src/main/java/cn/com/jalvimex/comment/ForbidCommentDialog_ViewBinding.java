/*
 * Binds ForbidCommentDialog's feedback TextView and routes clicks on the close button to onClose
 * through a debouncing listener. Lookups happen under the given source view and throw with the
 * field's name when a view is missing or has the wrong type. unbind nulls the field and detaches
 * the listener, and it may run only once.
 */
package cn.com.jalvimex.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForbidCommentDialog_ViewBinding implements Unbinder {
  private ForbidCommentDialog target;

  private View closeView;

  @UiThread
  public ForbidCommentDialog_ViewBinding(final ForbidCommentDialog target, View source) {
    this.target = target;

    View view;
    target.mJumpFeedback = Utils.findRequiredViewAsType(source, R.id.forbid_jump_feedback, "field 'mJumpFeedback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForbidCommentDialog target = this.target;
    // Calling unbind again throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJumpFeedback = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
