/*
 * Binds one reporter entry under a ConstraintLayout root: two ImageViews, two TextViews and a
 * plain View. inflate creates the entry from module_detail_item_related_reporter_item and passes
 * it to bind. bind resolves all five children by id in field order and builds the binding only
 * when each one is present. Otherwise it throws, naming the first child missing.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemRelatedReporterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailIvAvatar;

  @NonNull
  public final ImageView moduleDetailIvLike;

  @NonNull
  public final TextView moduleDetailTvLike;

  @NonNull
  public final TextView moduleDetailTvName;

  @NonNull
  public final View moduleDetailViewLike;

  /**
   * Private; called only from bind, with the root and five resolved children.
   */
  private ModuleDetailItemRelatedReporterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailIvAvatar, @NonNull ImageView moduleDetailIvLike,
      @NonNull TextView moduleDetailTvLike, @NonNull TextView moduleDetailTvName,
      @NonNull View moduleDetailViewLike) {
    this.rootView = rootView;
    this.moduleDetailIvAvatar = moduleDetailIvAvatar;
    this.moduleDetailIvLike = moduleDetailIvLike;
    this.moduleDetailTvLike = moduleDetailTvLike;
    this.moduleDetailTvName = moduleDetailTvName;
    this.moduleDetailViewLike = moduleDetailViewLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached entry with no container layout params, since no parent is given.
   */
  @NonNull
  public static ModuleDetailItemRelatedReporterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemRelatedReporterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The entry is inflated unattached, so the result is its own root. Attaching is done below
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.module_detail_item_related_reporter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemRelatedReporterItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view, leaving its id in "id".
    int id;
    // For example, with module_detail_tv_like and module_detail_view_like both missing, the third
    // lookup breaks first and the message names module_detail_tv_like, not the later view.
    missingId: {
      id = R.id.module_detail_iv_avatar;
      ImageView moduleDetailIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvAvatar == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_like;
      ImageView moduleDetailIvLike = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvLike == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_like;
      TextView moduleDetailTvLike = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvLike == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_name;
      TextView moduleDetailTvName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvName == null) {
        break missingId;
      }

      id = R.id.module_detail_view_like;
      View moduleDetailViewLike = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewLike == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; another root type fails here with
      // ClassCastException even after all five lookups succeed.
      return new ModuleDetailItemRelatedReporterItemBinding((ConstraintLayout) rootView,
          moduleDetailIvAvatar, moduleDetailIvLike, moduleDetailTvLike, moduleDetailTvName,
          moduleDetailViewLike);
    }
    // getResourceName gives the full package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
