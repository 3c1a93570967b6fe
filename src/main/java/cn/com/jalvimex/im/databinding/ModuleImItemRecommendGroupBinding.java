/*
 * Gives typed access to the five views of the module_im_item_recommend_group layout, including the
 * RecyclerView that holds member faces, by inflating the layout or by wrapping a view inflated
 * from it. Both inflate overloads pass through bind. bind looks the views up in a fixed order and
 * throws on the first one missing, so it never returns a partly filled binding.
 */
package cn.com.jalvimex.im.databinding;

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

import cn.com.jalvimex.im.R;

/**
 * Binds module_im_item_recommend_group: one recommended group with its logo, name, description,
 * the faces of some members and the member count.
 */
public final class ModuleImItemRecommendGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvName;

  private ModuleImItemRecommendGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull RecyclerView rvMember,
      @NonNull TextView tvDesc,
      @NonNull TextView tvMemberCount,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rvMember = rvMember;
    this.tvDesc = tvDesc;
    this.tvMemberCount = tvMemberCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImItemRecommendGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImItemRecommendGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a given parent only supplies its layout params.
    View root = inflater.inflate(R.layout.module_im_item_recommend_group, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImItemRecommendGroupBinding bind(@NonNull View rootView) {
    int id;
    // The checks run avatar, member list, description, member count, name, and id is left on the
    // one that failed; if only tv_member_count is absent, the exception names it and tv_name is
    // never looked up.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means rootView must be this layout's root; another type throws
      // ClassCastException.
      return new ModuleImItemRecommendGroupBinding((ConstraintLayout) rootView, ivAvatar, rvMember, tvDesc, tvMemberCount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
