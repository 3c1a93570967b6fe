/*
 * Binds the cover-selection fragment layout, exposing its views as final fields, including the
 * custom coverView and ivCover. Both inflate overloads build the layout from
 * module_ugc_fragment_select_cover and pass the root to bind. bind checks thirteen child IDs in
 * declaration order and throws a NullPointerException naming the first missing one; the
 * constructor runs only once all thirteen are found.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvimex.video.R;
import com.jalvimex.video.widget.CropImageView;
import com.jalvimex.video.widget.SelectFrameCoverView;

/**
 * Created only through inflate or bind. The private constructor has no checks, so bind is where
 * the layout's shape is enforced.
 */
public final class ModuleUgcFragmentSelectCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectFrameCoverView coverView;

  /**
   * Typed as CropImageView, while the activity binding's ivCover is an ImageFilterView. The two
   * IDs are looked up in separate layouts, so sharing a name gives them no shared type.
   */
  @NonNull
  public final CropImageView ivCover;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivRemovePhoto;

  @NonNull
  public final ImageView ivSelectPhoto;

  @NonNull
  public final RecyclerView rvCover;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSelectPhoto;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewRemovePhoto;

  @NonNull
  public final View viewSelectPhoto;

  /**
   * Parameter order must follow the call in bind. Several parameters share a type (three
   * ImageView, five TextView, two View), so a swap still compiles.
   */
  private ModuleUgcFragmentSelectCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectFrameCoverView coverView, @NonNull CropImageView ivCover,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivRemovePhoto, @NonNull ImageView ivSelectPhoto,
      @NonNull RecyclerView rvCover, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvHint, @NonNull TextView tvSelectPhoto, @NonNull TextView tvTitle,
      @NonNull View viewRemovePhoto, @NonNull View viewSelectPhoto) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.ivCover = ivCover;
    this.ivPhoto = ivPhoto;
    this.ivRemovePhoto = ivRemovePhoto;
    this.ivSelectPhoto = ivSelectPhoto;
    this.rvCover = rvCover;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvSelectPhoto = tvSelectPhoto;
    this.tvTitle = tvTitle;
    this.viewRemovePhoto = viewRemovePhoto;
    this.viewSelectPhoto = viewSelectPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcFragmentSelectCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true and a null parent fails at parent.addView. Otherwise the
   * parent only supplies layout params during inflation.
   */
  @NonNull
  public static ModuleUgcFragmentSelectCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, not parent; bind must
    // receive that root.
    View root = inflater.inflate(R.layout.module_ugc_fragment_select_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from cover_view to view_select_photo. The first absent one ends the block via
   * break missingId and becomes the reported ID.
   */
  @NonNull
  public static ModuleUgcFragmentSelectCoverBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return below; at that point id still holds the failing lookup.
    missingId: {
      id = R.id.cover_view;
      SelectFrameCoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CropImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_remove_photo;
      ImageView ivRemovePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRemovePhoto == null) {
        break missingId;
      }

      id = R.id.iv_select_photo;
      ImageView ivSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhoto == null) {
        break missingId;
      }

      id = R.id.rv_cover;
      RecyclerView rvCover = ViewBindings.findChildViewById(rootView, id);
      if (rvCover == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_select_photo;
      TextView tvSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_remove_photo;
      View viewRemovePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewRemovePhoto == null) {
        break missingId;
      }

      id = R.id.view_select_photo;
      View viewSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectPhoto == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup but fails here with
      // ClassCastException.
      return new ModuleUgcFragmentSelectCoverBinding((ConstraintLayout) rootView, coverView, ivCover,
          ivPhoto, ivRemovePhoto, ivSelectPhoto, rvCover, tvCancel, tvConfirm, tvHint,
          tvSelectPhoto, tvTitle, viewRemovePhoto, viewSelectPhoto);
    }
    // For example, a missing tv_hint produces a message ending in "com.jalvimex.video:id/tv_hint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
