/*
 * Binds the avatar-border layout to typed view references. The inflate overloads build the view
 * tree from that layout resource and pass its root to bind. bind looks up the arrow image, the
 * border image and the title text by id and keeps them, with the root, in one holder whose fields
 * are all final. The container field is the root ConstraintLayout itself, so it and rootView point
 * at the same object. If any child is absent, bind throws a NullPointerException naming that id
 * rather than leaving a null field.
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

public final class ModuleDetailViewStubAvatarBorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleDetailAvatarBorderContainer;

  @NonNull
  public final ImageView moduleDetailIvArrow;

  @NonNull
  public final ImageView moduleDetailIvAvatarBorder;

  @NonNull
  public final TextView moduleDetailTvTitle;

  private ModuleDetailViewStubAvatarBorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleDetailAvatarBorderContainer,
      @NonNull ImageView moduleDetailIvArrow, @NonNull ImageView moduleDetailIvAvatarBorder,
      @NonNull TextView moduleDetailTvTitle) {
    this.rootView = rootView;
    this.moduleDetailAvatarBorderContainer = moduleDetailAvatarBorderContainer;
    this.moduleDetailIvArrow = moduleDetailIvArrow;
    this.moduleDetailIvAvatarBorder = moduleDetailIvAvatarBorder;
    this.moduleDetailTvTitle = moduleDetailTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailViewStubAvatarBorderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailViewStubAvatarBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it, and
    // attaching happens by hand below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_view_stub_avatar_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailViewStubAvatarBorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      ConstraintLayout moduleDetailAvatarBorderContainer = (ConstraintLayout) rootView;

      // id is set before each lookup, so after a break it still holds the id of the view that was
      // not found.
      id = R.id.module_detail_iv_arrow;
      ImageView moduleDetailIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvArrow == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_avatar_border;
      ImageView moduleDetailIvAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvAvatarBorder == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_title;
      TextView moduleDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTitle == null) {
        break missingId;
      }

      return new ModuleDetailViewStubAvatarBorderBinding((ConstraintLayout) rootView,
          moduleDetailAvatarBorderContainer, moduleDetailIvArrow, moduleDetailIvAvatarBorder,
          moduleDetailTvTitle);
    }
    // Example: if the arrow is found but the avatar border is not, id still equals
    // module_detail_iv_avatar_border here. getResourceName then turns it into the full
    // "package:id/entry" name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
