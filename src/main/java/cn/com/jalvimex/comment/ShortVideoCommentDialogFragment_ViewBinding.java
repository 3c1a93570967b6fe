/*
 * Binds ShortVideoCommentDialogFragment's views and click handlers under a source view, and
 * releases them in unbind. Each lookup throws with the field's name when the id is missing or the
 * view has the wrong type. Two views are both stored in fields and made clickable: the bottom
 * container opens comment input and the close icon closes the dialog, each through a debouncing
 * listener. unbind nulls every field, detaches both listeners, and may run only once.
 */
package cn.com.jalvimex.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShortVideoCommentDialogFragment_ViewBinding implements Unbinder {
  private ShortVideoCommentDialogFragment target;

  private View bottomContainerView;

  private View closeView;

  @UiThread
  public ShortVideoCommentDialogFragment_ViewBinding(final ShortVideoCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    // The view is looked up once and then cast, so the same instance serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.bottom_container, "field 'bottomContainer' and method 'onInputComment'");
    target.bottomContainer = Utils.castView(view, R.id.bottom_container, "field 'bottomContainer'", RelativeLayout.class);
    bottomContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is dropped.
        target.onInputComment();
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // Same look-up-then-cast pattern as the bottom container, here routing to onClose.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoCommentDialogFragment target = this.target;
    // Calling unbind again throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bottomContainer = null;
    target.tvCommentNum = null;
    target.ivClose = null;
    target.container = null;
    target.rlComment = null;
    target.tvComment = null;

    // The listeners are detached as well as the fields nulled, so the views no longer refer back
    // to the fragment through their handlers.
    bottomContainerView.setOnClickListener(null);
    bottomContainerView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
