/*
 * Binds the group join-request layout, a ConstraintLayout root holding a load placeholder, a close
 * icon, a scroll area with the group's avatar, name, introduction and member count, a divider, and
 * an apply button. inflate hands the inflated root to bind. bind resolves nine children by id in a
 * fixed order and reuses the root itself for moduleImClApplyGroup. The private constructor then
 * stores all of them. If any child is missing, bind throws a NullPointerException naming the first
 * missing id, and no binding is created. getRoot and moduleImClApplyGroup return the same object.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.tencent.qcloud.tuigroup.ui.view.GroupAvatarView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleImActivityGroupChatApplyBinding implements ViewBinding {
  /**
   * Same instance as moduleImClApplyGroup; both come from the one root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final TextView moduleImBtnApplyGroup;

  /**
   * Not a child of the root but the root itself, so it shares identity with what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout moduleImClApplyGroup;

  @NonNull
  public final GroupAvatarView moduleImIvApplyGroupAvatar;

  @NonNull
  public final ScrollView moduleImSvApplyGroup;

  @NonNull
  public final TextView moduleImTvApplyGroupIntroduction;

  @NonNull
  public final TextView moduleImTvApplyGroupName;

  @NonNull
  public final TextView tvMemberCount;

  /**
   * Typed as plain View, so whatever view carries this id is accepted without a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only source of instances. rootView and moduleImClApplyGroup always
   * receive the same object.
   */
  private ModuleImActivityGroupChatApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cv, @NonNull ImageView ivClose,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull TextView moduleImBtnApplyGroup,
      @NonNull ConstraintLayout moduleImClApplyGroup,
      @NonNull GroupAvatarView moduleImIvApplyGroupAvatar, @NonNull ScrollView moduleImSvApplyGroup,
      @NonNull TextView moduleImTvApplyGroupIntroduction,
      @NonNull TextView moduleImTvApplyGroupName, @NonNull TextView tvMemberCount,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivClose = ivClose;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleImBtnApplyGroup = moduleImBtnApplyGroup;
    this.moduleImClApplyGroup = moduleImClApplyGroup;
    this.moduleImIvApplyGroupAvatar = moduleImIvApplyGroupAvatar;
    this.moduleImSvApplyGroup = moduleImSvApplyGroup;
    this.moduleImTvApplyGroupIntroduction = moduleImTvApplyGroupIntroduction;
    this.moduleImTvApplyGroupName = moduleImTvApplyGroupName;
    this.tvMemberCount = tvMemberCount;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImActivityGroupChatApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityGroupChatApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params can be applied; attaching happens separately
    // below, so the layout's own root is always what gets bound.
    View root = inflater.inflate(R.layout.module_im_activity_group_chat_apply, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImActivityGroupChatApplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order. For example, a layout missing both iv_close and view_divider
    // reports iv_close, because the check stops at the first failure.
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_im_btn_apply_group;
      TextView moduleImBtnApplyGroup = ViewBindings.findChildViewById(rootView, id);
      if (moduleImBtnApplyGroup == null) {
        break missingId;
      }

      // The child search does not examine the root itself, so this view is taken by casting the
      // root rather than by id lookup. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout moduleImClApplyGroup = (ConstraintLayout) rootView;

      id = R.id.module_im_iv_apply_group_avatar;
      // If a view with this id exists but is not a GroupAvatarView, the assignment throws
      // ClassCastException instead of breaking out.
      GroupAvatarView moduleImIvApplyGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvApplyGroupAvatar == null) {
        break missingId;
      }

      id = R.id.module_im_sv_apply_group;
      ScrollView moduleImSvApplyGroup = ViewBindings.findChildViewById(rootView, id);
      if (moduleImSvApplyGroup == null) {
        break missingId;
      }

      id = R.id.module_im_tv_apply_group_introduction;
      TextView moduleImTvApplyGroupIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvApplyGroupIntroduction == null) {
        break missingId;
      }

      id = R.id.module_im_tv_apply_group_name;
      TextView moduleImTvApplyGroupName = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvApplyGroupName == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as moduleImClApplyGroup.
      return new ModuleImActivityGroupChatApplyBinding((ConstraintLayout) rootView, cv, ivClose,
          loadPlaceholder, moduleImBtnApplyGroup, moduleImClApplyGroup, moduleImIvApplyGroupAvatar,
          moduleImSvApplyGroup, moduleImTvApplyGroupIntroduction, moduleImTvApplyGroupName,
          tvMemberCount, viewDivider);
    }
    // Only reachable after a break, so id holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
