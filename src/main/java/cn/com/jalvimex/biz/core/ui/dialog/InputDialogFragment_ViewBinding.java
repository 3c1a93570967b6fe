/*
 * Binds an InputDialogFragment to views found under a source view: it fills the fragment's title
 * and edit-text fields and sends taps on the ok and cancel views to the fragment's clickOk and
 * clickCancel methods. The constructor does all of the wiring, and unbind undoes it exactly once.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvimex.biz.core.R;

public class InputDialogFragment_ViewBinding implements Unbinder {
  private InputDialogFragment target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View clickOkView;

  private View clickCancelView;

  @UiThread
  public InputDialogFragment_ViewBinding(final InputDialogFragment target, View source) {
    this.target = target;

    // The quoted description is used in the error raised when the id is missing or the view has
    // the wrong type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.input_dialog_title, "field 'mTitleView'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.input_dialog_editView, "field 'mEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.input_dialog_ok, "method 'clickOk'");
    clickOkView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one fast double tap
    // does not run clickOk twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_dialog_cancel, "method 'clickCancel'");
    clickCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialogFragment target = this.target;
    // A second unbind fails here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mEditText = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the fragment, reachable.
    clickOkView.setOnClickListener(null);
    clickOkView = null;
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
  }
}
