/*
 * Binds one entry of a recommended group-chat list: an avatar shown in an ImageFilterView and text
 * views for the member count and the group name. Either inflate overload builds the entry layout,
 * and bind resolves the three children in order. A NullPointerException carrying the first absent
 * view's resource name is thrown before any holder exists. A returned binding therefore always has
 * all fields set.
 */
package zjol.com.cn.list.databinding;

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

import zjol.com.cn.list.R;

public final class ModuleListItemDoubleColumnRecommendGroupChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageFilterView, so the layout must declare that class for this id; any other view
   * type under the id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivGroupChatAvatar;

  @NonNull
  public final TextView tvGroupChatMemberCount;

  @NonNull
  public final TextView tvGroupChatName;

  private ModuleListItemDoubleColumnRecommendGroupChatItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageFilterView ivGroupChatAvatar,
      @NonNull TextView tvGroupChatMemberCount, @NonNull TextView tvGroupChatName) {
    this.rootView = rootView;
    this.ivGroupChatAvatar = ivGroupChatAvatar;
    this.tvGroupChatMemberCount = tvGroupChatMemberCount;
    this.tvGroupChatName = tvGroupChatName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendGroupChatItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent supplies layout params; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendGroupChatItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, the root is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.module_list_item_double_column_recommend_group_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendGroupChatItemBinding bind(
      @NonNull View rootView) {
    // Leaves the block at the first missing child; its id is then reported.
    int id;
    missingId: {
      // Lookups go avatar, member count, name, so the earliest absent view in that sequence is the
      // one named in the exception.
      id = R.id.iv_group_chat_avatar;
      ImageFilterView ivGroupChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupChatAvatar == null) {
        break missingId;
      }

      id = R.id.tv_group_chat_member_count;
      TextView tvGroupChatMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupChatMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_group_chat_name;
      TextView tvGroupChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupChatName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // children were already found.
      return new ModuleListItemDoubleColumnRecommendGroupChatItemBinding(
          (ConstraintLayout) rootView, ivGroupChatAvatar, tvGroupChatMemberCount, tvGroupChatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
