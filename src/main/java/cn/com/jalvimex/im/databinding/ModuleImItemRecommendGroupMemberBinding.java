/*
 * Gives typed access to the single avatar view of the module_im_item_recommend_group_member
 * layout, by inflating the layout or by wrapping a view inflated from it; with only one view, bind
 * needs no labelled block and checks the id directly.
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
 * Binds module_im_item_recommend_group_member: the face of one member of a recommended group.
 */
public final class ModuleImItemRecommendGroupMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  private ModuleImItemRecommendGroupMemberBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImItemRecommendGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so whoever adds the root must also give it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImItemRecommendGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_im_item_recommend_group_member, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImItemRecommendGroupMemberBinding bind(@NonNull View rootView) {
    // The view is searched for below rootView; if it is absent the exception names iv_avatar, and
    // if rootView is not a FrameLayout the cast below throws instead.
    int id = R.id.iv_avatar;
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ModuleImItemRecommendGroupMemberBinding((FrameLayout) rootView, ivAvatar);
  }
}
