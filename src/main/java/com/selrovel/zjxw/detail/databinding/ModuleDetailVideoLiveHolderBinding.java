/*
 * Binds a ConstraintLayout-rooted list item made up of a time label, a dot, a divider, an
 * expandable title, a single image and a card that holds an image RecyclerView. bind looks up
 * seven children by id in a fixed order and stops at the first one missing. In that case it throws
 * a NullPointerException carrying that id's resource name. The root is cast to ConstraintLayout
 * only after every lookup has succeeded.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailVideoLiveHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView imagesCard;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageFilterView singleImage;

  /**
   * Typed as plain View, so any view with the id line satisfies this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView imagesRecycler;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ReadMoreTextView title;

  private ModuleDetailVideoLiveHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView imagesCard, @NonNull ImageView ivDot,
      @NonNull ImageFilterView singleImage, @NonNull View divider,
      @NonNull RecyclerView imagesRecycler, @NonNull TextView tvTime,
      @NonNull ReadMoreTextView title) {
    this.rootView = rootView;
    this.imagesCard = imagesCard;
    this.ivDot = ivDot;
    this.singleImage = singleImage;
    this.divider = divider;
    this.imagesRecycler = imagesRecycler;
    this.tvTime = tvTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailVideoLiveHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailVideoLiveHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the root and fails on a null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_video_live_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailVideoLiveHolderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it naming the failed view. For example,
      // if rv_imgs is absent, cvImages, ivDot, ivSingleImg and line resolve, id becomes
      // R.id.rv_imgs, and the lookups for tv_time and tv_title are skipped.
      id = R.id.cvImages;
      CardView imagesCard = rootView.findViewById(id);
      if (imagesCard == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = rootView.findViewById(id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivSingleImg;
      // findViewById is generic, so if a view with this id exists but is not an ImageFilterView,
      // the assignment throws ClassCastException instead of taking the missing-view path.
      ImageFilterView singleImage = rootView.findViewById(id);
      if (singleImage == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_imgs;
      RecyclerView imagesRecycler = rootView.findViewById(id);
      if (imagesRecycler == null) {
        break missingId;
      }

      // These ids also appear in other layouts, but the search stays inside this rootView, so
      // views outside it cannot match.
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The title must be a ReadMoreTextView; a plain TextView with this id would fail with
      // ClassCastException here.
      ReadMoreTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reaching this point means all seven ids resolved; a root that is not a ConstraintLayout
      // still throws ClassCastException at this cast.
      return new ModuleDetailVideoLiveHolderBinding((ConstraintLayout) rootView, imagesCard, ivDot,
          singleImage, divider, imagesRecycler, tvTime, title);
    }
    // getResourceName gives the package:id/entry name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
