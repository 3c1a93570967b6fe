/*
 * Gives typed access to the one avatar view of the module_im_item_selected_group_member layout, by
 * inflating that layout or by wrapping a view inflated from it; bind checks the single id directly
 * and throws if it is missing.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * Binding for module_im_item_selected_group_member: the avatar of a member picked in the member picker.
 */
public final class ModuleImItemSelectedGroupMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  private ModuleImItemSelectedGroupMemberBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImItemSelectedGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root and give it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImItemSelectedGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_im_item_selected_group_member, parent, false);
    // Runs only when attachToParent is true, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImItemSelectedGroupMemberBinding bind(@NonNull View rootView) {
    // The search covers the views below rootView; a missing view makes the exception name
    // iv_avatar, and a root that is not a FrameLayout fails on the cast below.
    int id = R.id.iv_avatar;
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ModuleImItemSelectedGroupMemberBinding((FrameLayout) rootView, ivAvatar);
  }
}
