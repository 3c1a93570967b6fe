/*
 * Looks up the TipDialogFragment's content TextView by id in the given source view and assigns it
 * to the fragment. unbind clears both that field and the stored target.
 */
package cn.torvavel.news.service.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.service.R;

public class TipDialogFragment_ViewBinding implements Unbinder {
  private TipDialogFragment target;

  @UiThread
  public TipDialogFragment_ViewBinding(TipDialogFragment target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.service_tip_dialog_content, "field 'mContentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDialogFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
  }
}
