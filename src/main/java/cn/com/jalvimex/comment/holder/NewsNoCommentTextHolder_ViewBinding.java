/*
 * Finds the related-text view in an inflated row, assigns it to the holder, and clears it on
 * unbind. The holder is kept until the first unbind, and a later call throws.
 */
package cn.com.jalvimex.comment.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.comment.R;

public class NewsNoCommentTextHolder_ViewBinding implements Unbinder {
  private NewsNoCommentTextHolder target;

  @UiThread
  public NewsNoCommentTextHolder_ViewBinding(NewsNoCommentTextHolder target, View source) {
    this.target = target;

    // A required lookup: a layout without tv_related fails during binding instead of leaving
    // mTvRelated null.
    target.mTvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'mTvRelated'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsNoCommentTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRelated = null;
  }
}
