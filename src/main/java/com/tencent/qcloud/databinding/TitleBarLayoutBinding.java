/*
 * Binds the title bar's views after inflate has added the layout's content into a caller-supplied
 * parent, then calls bind on that parent itself. bind looks up thirteen children by id in a fixed
 * order and either returns a binding holding all of them or throws a NullPointerException naming
 * the first missing id. Because the parent is the root, getRoot returns the caller's container
 * rather than a view created by the layout.
 */
package com.tencent.qcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.R;

public final class TitleBarLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; through inflate this is the parent container, so it is
   * typed as View instead of a layout class.
   */
  @NonNull
  private final View rootView;

  /**
   * Barrier and Guideline are constraint helpers rather than visible widgets, yet they are
   * required like the rest: if the layout drops one, bind fails.
   */
  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineRight;

  @NonNull
  public final TextView newMessageTotalUnread;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ImageView pageTitleIcon;

  @NonNull
  public final ConstraintLayout pageTitleLeftGroup;

  @NonNull
  public final ImageView pageTitleLeftIcon;

  @NonNull
  public final TextView pageTitleLeftText;

  @NonNull
  public final ConstraintLayout pageTitleRightGroup;

  @NonNull
  public final ImageView pageTitleRightIcon;

  @NonNull
  public final TextView pageTitleRightText;

  @NonNull
  public final TextView tvMemberCount;

  /**
   * Private so every instance comes from bind, which only calls it once all thirteen lookups have
   * returned non-null views.
   */
  private TitleBarLayoutBinding(@NonNull View rootView, @NonNull Barrier barrierLeft,
      @NonNull Guideline guideLineLeft, @NonNull Guideline guideLineRight,
      @NonNull TextView newMessageTotalUnread, @NonNull TextView pageTitle,
      @NonNull ImageView pageTitleIcon, @NonNull ConstraintLayout pageTitleLeftGroup,
      @NonNull ImageView pageTitleLeftIcon, @NonNull TextView pageTitleLeftText,
      @NonNull ConstraintLayout pageTitleRightGroup, @NonNull ImageView pageTitleRightIcon,
      @NonNull TextView pageTitleRightText, @NonNull TextView tvMemberCount) {
    this.rootView = rootView;
    this.barrierLeft = barrierLeft;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.newMessageTotalUnread = newMessageTotalUnread;
    this.pageTitle = pageTitle;
    this.pageTitleIcon = pageTitleIcon;
    this.pageTitleLeftGroup = pageTitleLeftGroup;
    this.pageTitleLeftIcon = pageTitleLeftIcon;
    this.pageTitleLeftText = pageTitleLeftText;
    this.pageTitleRightGroup = pageTitleRightGroup;
    this.pageTitleRightIcon = pageTitleRightIcon;
    this.pageTitleRightText = pageTitleRightText;
    this.tvMemberCount = tvMemberCount;
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier_left;
      Barrier barrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_left;
      Guideline guideLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_right;
      Guideline guideLineRight = ViewBindings.findChildViewById(rootView, id);
      if (guideLineRight == null) {
        break missingId;
      }

      id = R.id.new_message_total_unread;
      TextView newMessageTotalUnread = ViewBindings.findChildViewById(rootView, id);
      if (newMessageTotalUnread == null) {
        break missingId;
      }

      // For example, if the first four lookups succeed but page_title is absent, the block breaks
      // with id equal to R.id.page_title, the four found views are discarded, and the message
      // names page_title even if later ids are missing too.
      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.page_title_icon;
      ImageView pageTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleIcon == null) {
        break missingId;
      }

      id = R.id.page_title_left_group;
      ConstraintLayout pageTitleLeftGroup = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleLeftGroup == null) {
        break missingId;
      }

      id = R.id.page_title_left_icon;
      ImageView pageTitleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleLeftIcon == null) {
        break missingId;
      }

      id = R.id.page_title_left_text;
      TextView pageTitleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleLeftText == null) {
        break missingId;
      }

      id = R.id.page_title_right_group;
      ConstraintLayout pageTitleRightGroup = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleRightGroup == null) {
        break missingId;
      }

      id = R.id.page_title_right_icon;
      ImageView pageTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleRightIcon == null) {
        break missingId;
      }

      id = R.id.page_title_right_text;
      TextView pageTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleRightText == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      // No cast is made here, so any View can serve as the root as long as the thirteen ids are
      // found beneath it.
      return new TitleBarLayoutBinding(rootView, barrierLeft, guideLineLeft, guideLineRight,
          newMessageTotalUnread, pageTitle, pageTitleIcon, pageTitleLeftGroup, pageTitleLeftIcon,
          pageTitleLeftText, pageTitleRightGroup, pageTitleRightIcon, pageTitleRightText,
          tvMemberCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails early with a message
    // naming parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the content to parent, which is
    // why no attach flag is taken and why bind searches parent rather than the returned view.
    inflater.inflate(R.layout.title_bar_layout, parent);
    // bind searches all of the parent's descendants, so views the parent already held before
    // inflation are searched as well.
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
