/*
 * Extends the CommentActivity binding for EnCommentActivity. The parent constructor binds the
 * shared fields and a listener first, and then this class puts its own debouncing listener on
 * fy_container.
 */
package cn.com.jalvimex.comment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnCommentActivity_ViewBinding extends CommentActivity_ViewBinding {
  private EnCommentActivity target;

  private View fyContainerView;

  @UiThread
  public EnCommentActivity_ViewBinding(EnCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnCommentActivity_ViewBinding(final EnCommentActivity target, View source) {
    super(target,source);

    this.target = target;

    View view;
    // A view holds one click listener, so this one replaces the listener the parent just set on
    // the same view.
    view = Utils.findRequiredView(source, R.id.fy_container, "method 'onClick'");
    fyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fyContainerView.setOnClickListener(null);
    fyContainerView = null;

    // The subclass listener is cleared first; super.unbind then clears the shared fields and
    // detaches fy_container's listener again.
    super.unbind();
  }
}
