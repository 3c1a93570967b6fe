/*
 * Connects CommentActivity's view fields and its click handler to views in a layout, and undoes
 * this in unbind. The constructor looks up each view by id under the source view and throws with
 * the field's name when a view is missing or has the wrong type. Clicks on fy_container reach
 * target.onClick through a debouncing listener.
 */
package cn.com.jalvimex.comment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View fyContainerView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // With no explicit source, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mContainer'", RelativeLayout.class);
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
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleView = null;
    target.mContainer = null;

    fyContainerView.setOnClickListener(null);
    fyContainerView = null;
  }
}
