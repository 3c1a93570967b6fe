/*
 * Bundles the views of the module_player_dialog_live_group_member_list layout into one object with
 * a final field per view, so callers skip their own findViewById calls. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up all fifteen required ids under the root
 * in a fixed order and calls the private constructor only once every lookup has succeeded. A
 * missing id ends bind with a NullPointerException that names the id, so no instance is ever built
 * with a null field.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.player.R;

public final class ModulePlayerDialogLiveGroupMemberListBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVoiceChat;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvApplyList;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCancelApply;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvSortNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerTop;

  /**
   * Private, so bind is the only way an instance is made, and bind passes each view only after
   * checking that it is non-null.
   */
  private ModulePlayerDialogLiveGroupMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group group, @NonNull ImageView ivAvatar, @NonNull ImageView ivVoiceChat,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvApplyList,
      @NonNull Space space, @NonNull TextView tvApply, @NonNull TextView tvCancelApply,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvOnline,
      @NonNull TextView tvSortNumber, @NonNull TextView tvTime, @NonNull View viewDividerBottom,
      @NonNull View viewDividerTop) {
    this.rootView = rootView;
    this.group = group;
    this.ivAvatar = ivAvatar;
    this.ivVoiceChat = ivVoiceChat;
    this.loadPlaceholder = loadPlaceholder;
    this.rvApplyList = rvApplyList;
    this.space = space;
    this.tvApply = tvApply;
    this.tvCancelApply = tvCancelApply;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvSortNumber = tvSortNumber;
    this.tvTime = tvTime;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerTop = viewDividerTop;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received, so every call gives back the
   * same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater creates no layout params for the root and the root's
   * layout_ attributes go unused until it is added somewhere.
   */
  @NonNull
  public static ModulePlayerDialogLiveGroupMemberListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it with no
   * check.
   */
  @NonNull
  public static ModulePlayerDialogLiveGroupMemberListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout's
    // own root rather than parent, and bind can cast it to ConstraintLayout; parent here only
    // supplies layout params.
    View root = inflater.inflate(R.layout.module_player_dialog_live_group_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws even though root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDialogLiveGroupMemberListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that failed;
    // reaching the end of the block means all fifteen views were found.
    missingId: {
      id = R.id.group;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException instead of giving null.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_voice_chat;
      ImageView ivVoiceChat = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceChat == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_apply_list;
      RecyclerView rvApplyList = ViewBindings.findChildViewById(rootView, id);
      if (rvApplyList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_cancel_apply;
      TextView tvCancelApply = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelApply == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_sort_number;
      TextView tvSortNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSortNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_divider_bottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      id = R.id.view_divider_top;
      View viewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // lookup has passed.
      return new ModulePlayerDialogLiveGroupMemberListBinding((ConstraintLayout) rootView, group,
          ivAvatar, ivVoiceChat, loadPlaceholder, rvApplyList, space, tvApply, tvCancelApply,
          tvCount, tvName, tvOnline, tvSortNumber, tvTime, viewDividerBottom, viewDividerTop);
    }
    // Example: if group and iv_avatar are found but iv_voice_chat is not, id equals
    // R.id.iv_voice_chat here, and the message ends with a name of the form
    // package:id/iv_voice_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
