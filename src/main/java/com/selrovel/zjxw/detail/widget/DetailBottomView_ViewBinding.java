/*
 * Wires a detail page's bottom bar. It stores the ZanView, the comment container and count, the
 * comment-list container, the favorite view and the comment label in the bar's fields. It also
 * attaches debounced click listeners that call onComment, onFavorite and onShare. The one-argument
 * constructor searches the bar's own children. Unbind first nulls the six fields, then detaches
 * the three listeners through the views kept in this class, because the share view has no field on
 * the bar and the others have just been nulled.
 */
package com.selrovel.zjxw.detail.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import com.selrovel.zjxw.detail.R;

public class DetailBottomView_ViewBinding implements Unbinder {
  private DetailBottomView target;

  /**
   * These three references exist only so unbind can reach the clicked views, since each listener
   * captures the bar.
   */
  private View commentClickView;

  private View favoriteClickView;

  private View shareClickView;

  @UiThread
  public DetailBottomView_ViewBinding(DetailBottomView target) {
    this(target, target);
  }

  @UiThread
  public DetailBottomView_ViewBinding(final DetailBottomView target, View source) {
    this.target = target;

    View view;
    target.mPriseView = Utils.findRequiredViewAsType(source, R.id.menu_prised, "field 'mPriseView'", ZanView.class);
    view = Utils.findRequiredView(source, R.id.fl_comment, "field 'mCommentContainer' and method 'onComment'");
    target.mCommentContainer = view;
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onComment takes no argument, so the clicked view is dropped here, unlike in onFavorite
        // and onShare.
        target.onComment();
      }
    });
    target.mCommentNumView = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'mCommentNumView'", TextView.class);
    target.mCommentListContainer = Utils.findRequiredViewAsType(source, R.id.ly_comment_num, "field 'mCommentListContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_favorite, "field 'mFavoriteView' and method 'onFavorite'");
    target.mFavoriteView = view;
    favoriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavorite(v);
      }
    });
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // The share view is bound only for clicks, and the bar keeps no field for it.
    view = Utils.findRequiredView(source, R.id.detail_share, "method 'onShare'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailBottomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriseView = null;
    target.mCommentContainer = null;
    target.mCommentNumView = null;
    target.mCommentListContainer = null;
    target.mFavoriteView = null;
    target.tv_comment = null;

    commentClickView.setOnClickListener(null);
    commentClickView = null;
    favoriteClickView.setOnClickListener(null);
    favoriteClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
