/*
 * Binds the report-image item layout: an add-picture icon and label, a ShapeableImageView cover, a
 * delete icon and a plain View with the delete-container id, all under a ConstraintLayout root.
 * inflate creates the view from its layout resource and calls bind. bind requires all five
 * children and throws on the first one missing.
 */
package cn.com.jalvimex.biz.core.databinding;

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

import cn.com.jalvimex.biz.core.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ModuleBizLayoutItemReportImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizIvAddPicture;

  @NonNull
  public final ShapeableImageView moduleBizIvCover;

  @NonNull
  public final ImageView moduleBizIvDelete;

  @NonNull
  public final TextView moduleBizTvAddPicture;

  /**
   * Typed only as View, so bind takes it without a cast and accepts any view class with that id.
   */
  @NonNull
  public final View moduleBizViewDeleteContainer;

  /**
   * The constructor is private; instances come only from bind, after all lookups succeed.
   */
  private ModuleBizLayoutItemReportImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleBizIvAddPicture, @NonNull ShapeableImageView moduleBizIvCover,
      @NonNull ImageView moduleBizIvDelete, @NonNull TextView moduleBizTvAddPicture,
      @NonNull View moduleBizViewDeleteContainer) {
    this.rootView = rootView;
    this.moduleBizIvAddPicture = moduleBizIvAddPicture;
    this.moduleBizIvCover = moduleBizIvCover;
    this.moduleBizIvDelete = moduleBizIvDelete;
    this.moduleBizTvAddPicture = moduleBizTvAddPicture;
    this.moduleBizViewDeleteContainer = moduleBizViewDeleteContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutItemReportImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for LayoutParams. When attachToParent is true, addView adds the
   * root, and that needs a non-null parent.
   */
  @NonNull
  public static ModuleBizLayoutItemReportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_layout_item_report_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutItemReportImageBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the failure path can report which child was missing.
    int id;
    missingId: {
      id = R.id.module_biz_iv_add_picture;
      ImageView moduleBizIvAddPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvAddPicture == null) {
        break missingId;
      }

      // The cast requires a ShapeableImageView. A plain ImageView with this id would throw
      // ClassCastException here, not the missing-view NullPointerException.
      id = R.id.module_biz_iv_cover;
      ShapeableImageView moduleBizIvCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvCover == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_delete;
      ImageView moduleBizIvDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvDelete == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_add_picture;
      TextView moduleBizTvAddPicture = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvAddPicture == null) {
        break missingId;
      }

      id = R.id.module_biz_view_delete_container;
      View moduleBizViewDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewDeleteContainer == null) {
        break missingId;
      }

      return new ModuleBizLayoutItemReportImageBinding((ConstraintLayout) rootView,
          moduleBizIvAddPicture, moduleBizIvCover, moduleBizIvDelete, moduleBizTvAddPicture,
          moduleBizViewDeleteContainer);
    }
    // Reached only when a lookup broke out of the block. id still holds that lookup's id, and
    // getResourceName gives the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
