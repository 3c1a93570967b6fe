/*
 * Binds a ConstraintLayout-rooted header layout and exposes its image views, containers and text
 * views as public fields. bind looks up eleven children by id in a fixed order, and contentLayout
 * is not looked up because it is the root itself. The first id that cannot be found ends the
 * search, and bind throws a NullPointerException naming that id. Callers get a binding only when
 * every child is present.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLayoutTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivityPic;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ConstraintLayout timeContainer;

  @NonNull
  public final LinearLayout relatedActivityTitleContainer;

  /**
   * Holds the same object as rootView, taken by a cast and not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvRelatedActivityName;

  @NonNull
  public final TextView tvReporter;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ModuleDetailLayoutTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivityPic, @NonNull ImageView ivTopBg,
      @NonNull ConstraintLayout timeContainer, @NonNull LinearLayout relatedActivityTitleContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvChannelName,
      @NonNull TextView tvReadNum, @NonNull TextView tvRelatedActivityName,
      @NonNull TextView tvReporter, @NonNull TextView tvSubtitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivActivityPic = ivActivityPic;
    this.ivTopBg = ivTopBg;
    this.timeContainer = timeContainer;
    this.relatedActivityTitleContainer = relatedActivityTitleContainer;
    this.contentLayout = contentLayout;
    this.tvChannelName = tvChannelName;
    this.tvReadNum = tvReadNum;
    this.tvRelatedActivityName = tvRelatedActivityName;
    this.tvReporter = tvReporter;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to; addView below does that and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_layout_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailLayoutTopBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id naming exactly the
    // view that failed. For example, if tv_reporter is absent, the four lookups before the cast
    // and the next two after it succeed, id becomes R.id.tv_reporter, the break skips tv_subtitle
    // through tv_title, and the message names tv_reporter.
    missingId: {
      id = R.id.iv_activity_pic;
      ImageView ivActivityPic = rootView.findViewById(id);
      if (ivActivityPic == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_time;
      ConstraintLayout timeContainer = rootView.findViewById(id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.related_activity_title_container;
      LinearLayout relatedActivityTitleContainer = rootView.findViewById(id);
      if (relatedActivityTitleContainer == null) {
        break missingId;
      }

      // The cast sits between the lookups and changes no id; a root that is not a ConstraintLayout
      // throws ClassCastException here, before any later view is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_channel_name;
      // findViewById also matches rootView itself and searches every depth below it, so these
      // views need not be direct children.
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_read_num;
      TextView tvReadNum = rootView.findViewById(id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tv_related_activity_name;
      TextView tvRelatedActivityName = rootView.findViewById(id);
      if (tvRelatedActivityName == null) {
        break missingId;
      }

      id = R.id.tv_reporter;
      TextView tvReporter = rootView.findViewById(id);
      if (tvReporter == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // This is the last required lookup; getting past it means all eleven ids resolved.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and contentLayout refer to
      // the same object.
      return new ModuleDetailLayoutTopBinding((ConstraintLayout) rootView, ivActivityPic, ivTopBg,
          timeContainer, relatedActivityTitleContainer, contentLayout, tvChannelName, tvReadNum,
          tvRelatedActivityName, tvReporter, tvSubtitle, tvTime, tvTitle);
    }
    // getResourceName gives a name of the form package:id/entry for the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
