/*
 * Binds a detail comment row. The constructor looks up 22 views by id and stores them on the
 * holder. It also attaches debounced click listeners to nine views: the avatar routes to
 * gotoUserHome, and the other eight share the holder's onClick, which must tell them apart by the
 * view passed in. Each clickable view is also kept in a field of this binding, so that unbind can
 * detach its listener after clearing the holder's fields. The constructor must run once before
 * unbind, and unbind works only once.
 */
package cn.com.jalvimex.comment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvimex.comment.R;

public class DetailCommentHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. It doubles as the flag that makes a
   * repeated unbind fail.
   */
  private DetailCommentHolder target;

  /**
   * The nine fields from here through replayView keep the clickable views themselves. They let
   * unbind remove the listeners even for views that have no holder field.
   */
  private View avatarView;

  private View thumbView;

  private View deleteView;

  private View replyView;

  private View showAllView;

  private View parentShowAllView;

  private View replyTextView;

  private View praiseView;

  private View replayView;

  /**
   * Every lookup here is a required one, so a layout missing any of these ids fails while binding
   * rather than leaving a null field on the holder.
   */
  @UiThread
  public DetailCommentHolder_ViewBinding(final DetailCommentHolder target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found once, cast into the holder field,
    // saved in this binding's own field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mImg' and method 'gotoUserHome'");
    target.mImg = Utils.castView(view, R.id.iv_avatar, "field 'mImg'", ImageView.class);
    avatarView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling into the holder. Each
    // anonymous listener captures the final target, so it holds the holder until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoUserHome(v);
      }
    });
    target.mCertView = Utils.findRequiredViewAsType(source, R.id.iv_avatar_cert, "field 'mCertView'", ImageView.class);
    target.mMedalView = Utils.findRequiredViewAsType(source, R.id.iv_avatar_medal, "field 'mMedalView'", ImageView.class);
    // The thumb image and the surrounding ly_prise layout both call onClick. A tap on either
    // reaches the same handler, each with a different view.
    view = Utils.findRequiredView(source, R.id.iv_prised, "field 'mThumb' and method 'onClick'");
    target.mThumb = Utils.castView(view, R.id.iv_prised, "field 'mThumb'", ImageView.class);
    thumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPriseNum = Utils.findRequiredViewAsType(source, R.id.tv_prise_num, "field 'mPriseNum'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocation'", TextView.class);
    target.mTvCommentLocation = Utils.findRequiredViewAsType(source, R.id.tv_comment_location, "field 'mTvCommentLocation'", TextView.class);
    // Delete, reply layout, show-all, parent show-all and reply text all go to the same onClick.
    // Adding a new clickable view needs both a listener here and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.tv_delete, "field 'mDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_comment_reply, "field 'mReply' and method 'onClick'");
    target.mReply = Utils.castView(view, R.id.ly_comment_reply, "field 'mReply'", RelativeLayout.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mTvCommentSrc = Utils.findRequiredViewAsType(source, R.id.tv_comment_src, "field 'mTvCommentSrc'", TextView.class);
    target.mTvDeleteTip = Utils.findRequiredViewAsType(source, R.id.tv_delete_tip, "field 'mTvDeleteTip'", TextView.class);
    target.mIvHost = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'mIvHost'", ImageView.class);
    target.mIvGuest = Utils.findRequiredViewAsType(source, R.id.iv_guest, "field 'mIvGuest'", ImageView.class);
    target.mLyComment = Utils.findRequiredViewAsType(source, R.id.ly_comment, "field 'mLyComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_all, "field 'tvShowAll' and method 'onClick'");
    target.tvShowAll = Utils.castView(view, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    showAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parent_show_all, "field 'tvParentShowAll' and method 'onClick'");
    target.tvParentShowAll = Utils.castView(view, R.id.tv_parent_show_all, "field 'tvParentShowAll'", TextView.class);
    parentShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onClick'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    replyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvHot = Utils.findRequiredViewAsType(source, R.id.module_comment_iv_hot_tip, "field 'mIvHot'", ImageView.class);
    // ly_prise and ly_replay are bound only for clicks and get no holder field. Their only
    // reference is the field in this binding.
    view = Utils.findRequiredView(source, R.id.ly_prise, "method 'onClick'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_replay, "method 'onClick'");
    replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the holder's fields first, then detaches every listener, so that neither the holder nor
   * the views keep the other reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mCertView = null;
    target.mMedalView = null;
    target.mThumb = null;
    target.mPriseNum = null;
    target.mName = null;
    target.mContent = null;
    target.mTime = null;
    target.mLocation = null;
    target.mTvCommentLocation = null;
    target.mDelete = null;
    target.mReply = null;
    target.mTvCommentContent = null;
    target.mTvCommentSrc = null;
    target.mTvDeleteTip = null;
    target.mIvHost = null;
    target.mIvGuest = null;
    target.mLyComment = null;
    target.tvShowAll = null;
    target.tvParentShowAll = null;
    target.tvReply = null;
    target.mIvHot = null;

    // Each view field is non-null here because the constructor's required lookups set all of them,
    // so no null checks are needed.
    avatarView.setOnClickListener(null);
    avatarView = null;
    thumbView.setOnClickListener(null);
    thumbView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    replyView.setOnClickListener(null);
    replyView = null;
    showAllView.setOnClickListener(null);
    showAllView = null;
    parentShowAllView.setOnClickListener(null);
    parentShowAllView = null;
    replyTextView.setOnClickListener(null);
    replyTextView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    replayView.setOnClickListener(null);
    replayView = null;
  }
}
