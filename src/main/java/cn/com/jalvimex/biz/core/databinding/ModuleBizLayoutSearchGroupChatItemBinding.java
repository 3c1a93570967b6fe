/*
 * Wraps the group-chat search row layout, giving typed access to its ConstraintLayout root, avatar
 * ImageFilterView and group-name TextView. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and builds the immutable holder only when all are found.
 * If a child is absent, bind throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutSearchGroupChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView moduleBizIvGroupAvatar;

  @NonNull
  public final TextView moduleBizTvGroupName;

  @NonNull
  public static ModuleBizLayoutSearchGroupChatItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutSearchGroupChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while still returning
    // the layout's own root, which bind needs. The optional attach happens separately below.
    View root = inflater.inflate(R.layout.module_biz_layout_search_group_chat_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleBizLayoutSearchGroupChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView moduleBizIvGroupAvatar, @NonNull TextView moduleBizTvGroupName) {
    this.rootView = rootView;
    this.moduleBizIvGroupAvatar = moduleBizIvGroupAvatar;
    this.moduleBizTvGroupName = moduleBizTvGroupName;
  }

  @NonNull
  public static ModuleBizLayoutSearchGroupChatItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.module_biz_iv_group_avatar;
      ImageFilterView moduleBizIvGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvGroupAvatar == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_group_name;
      TextView moduleBizTvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvGroupName == null) {
        break missingId;
      }

      return new ModuleBizLayoutSearchGroupChatItemBinding((ConstraintLayout) rootView,
          moduleBizIvGroupAvatar, moduleBizTvGroupName);
    }
    // id still holds the lookup that failed. If the avatar is found but the name is not,
    // R.id.module_biz_tv_group_name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
