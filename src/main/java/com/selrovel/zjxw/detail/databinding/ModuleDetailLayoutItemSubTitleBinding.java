/*
 * Gives typed access to the sub-title layout: a ConstraintLayout root, a nested time
 * ConstraintLayout and five TextViews. inflate creates the view and hands it to bind. bind
 * resolves the six children in a fixed order and stops at the first one that is absent. Callers
 * then fill the text fields directly through the public final references.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLayoutItemSubTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container inside the root, separate from the root; the time-related text views may sit
   * inside it, though bind only needs it somewhere under the root.
   */
  @NonNull
  public final ConstraintLayout moduleDetailClTime;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvReporter;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public static ModuleDetailLayoutItemSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutItemSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is applied after inflation, so bind always sees the layout root and not the parent.
    View root = inflater.inflate(R.layout.module_detail_layout_item_sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleDetailLayoutItemSubTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleDetailClTime, @NonNull TextView tvChannelName,
      @NonNull TextView tvReadNum, @NonNull TextView tvReporter, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.moduleDetailClTime = moduleDetailClTime;
    this.tvChannelName = tvChannelName;
    this.tvReadNum = tvReadNum;
    this.tvReporter = tvReporter;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ModuleDetailLayoutItemSubTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // The id variable always holds the id of the child last tried, so after a break the message
    // names exactly that child. For example, if tv_reporter is absent, the first three lookups
    // succeed, id equals R.id.tv_reporter, and control reaches the throw with that id.
    missingId: {
      id = R.id.module_detail_cl_time;
      ConstraintLayout moduleDetailClTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClTime == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_read_num;
      TextView tvReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tv_reporter;
      TextView tvReporter = ViewBindings.findChildViewById(rootView, id);
      if (tvReporter == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned non-null, so the constructor's non-null
      // parameters hold.
      return new ModuleDetailLayoutItemSubTitleBinding((ConstraintLayout) rootView,
          moduleDetailClTime, tvChannelName, tvReadNum, tvReporter, tvSubtitle, tvTime);
    }
    // getResourceName turns the numeric id into its resource name for the message, in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
