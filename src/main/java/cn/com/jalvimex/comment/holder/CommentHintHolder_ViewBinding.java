/*
 * Finds the hint text view in an inflated item view, stores it on the hint holder, and clears that
 * field again on unbind. The holder is kept only until the first unbind.
 */
package cn.com.jalvimex.comment.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.comment.R;

public class CommentHintHolder_ViewBinding implements Unbinder {
  private CommentHintHolder target;

  @UiThread
  public CommentHintHolder_ViewBinding(CommentHintHolder target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHintHolder target = this.target;
    // The target is nulled right after this check, so a second unbind always throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
  }
}
