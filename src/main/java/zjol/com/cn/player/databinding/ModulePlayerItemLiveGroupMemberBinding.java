/*
 * Wraps a live group member row: a ConstraintLayout root with avatar and voice-chat images plus
 * text views for apply, name, sort number and time. Each inflate overload hands the new view to
 * bind. bind locates the six children by id in declared order and builds the holder only after
 * every lookup succeeds. If any is missing, it throws a NullPointerException carrying the resource
 * name of the first missing id.
 */
package zjol.com.cn.player.databinding;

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

import zjol.com.cn.player.R;

public final class ModulePlayerItemLiveGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVoiceChat;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSortNumber;

  @NonNull
  public final TextView tvTime;

  private ModulePlayerItemLiveGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivVoiceChat, @NonNull TextView tvApply,
      @NonNull TextView tvName, @NonNull TextView tvSortNumber, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVoiceChat = ivVoiceChat;
    this.tvApply = tvApply;
    this.tvName = tvName;
    this.tvSortNumber = tvSortNumber;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemLiveGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemLiveGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, is returned, while the parent still
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.module_player_item_live_group_member, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemLiveGroupMemberBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by that id.
    int id;
    // A break exits with id set to the lookup that failed, and later lookups are skipped. For
    // example, a row without the sort number text stops at R.id.tv_sort_number, so tv_time is
    // never searched.
    missingId: {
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

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // Reached once all six views were found. The root must be a ConstraintLayout for the cast.
      return new ModulePlayerItemLiveGroupMemberBinding((ConstraintLayout) rootView, ivAvatar,
          ivVoiceChat, tvApply, tvName, tvSortNumber, tvTime);
    }
    // Maps the failed numeric id to its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
