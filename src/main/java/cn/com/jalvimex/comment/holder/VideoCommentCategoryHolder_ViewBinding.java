/*
 * Binds the hot label and the comment-count text of a category row onto its holder, and clears
 * both on unbind. The binding keeps the holder only until the first unbind, after which another
 * unbind throws.
 */
package cn.com.jalvimex.comment.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.comment.R;

public class VideoCommentCategoryHolder_ViewBinding implements Unbinder {
  private VideoCommentCategoryHolder target;

  @UiThread
  public VideoCommentCategoryHolder_ViewBinding(VideoCommentCategoryHolder target, View source) {
    this.target = target;

    // Both lookups are required, so the row layout must contain tv_hot and tv_comment_num.
    target.mTvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'mTvHot'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentCategoryHolder target = this.target;
    // Nulling the target after the check is what makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHot = null;
    target.mTvNum = null;
  }
}
