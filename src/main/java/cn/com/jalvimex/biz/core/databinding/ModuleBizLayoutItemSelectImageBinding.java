/*
 * Binds the select-image item layout: an ImageFilterView cover, delete and video ImageViews, and a
 * plain View with the delete-container id, inside a ConstraintLayout root. The inflate overloads
 * create the view and pass it to bind. bind finds the four children in order and builds the
 * binding only if none is missing; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutItemSelectImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageFilterView, so bind's cast fails with ClassCastException if the view with this
   * id is of another class.
   */
  @NonNull
  public final ImageFilterView moduleBizIvCover;

  @NonNull
  public final ImageView moduleBizIvDelete;

  @NonNull
  public final ImageView moduleBizIvVideo;

  @NonNull
  public final View moduleBizViewDeleteContainer;

  private ModuleBizLayoutItemSelectImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView moduleBizIvCover, @NonNull ImageView moduleBizIvDelete,
      @NonNull ImageView moduleBizIvVideo, @NonNull View moduleBizViewDeleteContainer) {
    this.rootView = rootView;
    this.moduleBizIvCover = moduleBizIvCover;
    this.moduleBizIvDelete = moduleBizIvDelete;
    this.moduleBizIvVideo = moduleBizIvVideo;
    this.moduleBizViewDeleteContainer = moduleBizViewDeleteContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is created detached and without LayoutParams taken from a parent.
   */
  @NonNull
  public static ModuleBizLayoutItemSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutItemSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_layout_item_select_image, parent, false);
    // Called only when attachToParent is true, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutItemSelectImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_biz_iv_cover;
      ImageFilterView moduleBizIvCover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvCover == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_delete;
      ImageView moduleBizIvDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvDelete == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_video;
      ImageView moduleBizIvVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvVideo == null) {
        break missingId;
      }

      id = R.id.module_biz_view_delete_container;
      // No cast is needed because the field is a plain View.
      View moduleBizViewDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewDeleteContainer == null) {
        break missingId;
      }

      // The root is cast last, so if a child is missing and the root also has the wrong type, the
      // missing child is the error reported.
      return new ModuleBizLayoutItemSelectImageBinding((ConstraintLayout) rootView,
          moduleBizIvCover, moduleBizIvDelete, moduleBizIvVideo, moduleBizViewDeleteContainer);
    }
    // Runs only after a break; id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
