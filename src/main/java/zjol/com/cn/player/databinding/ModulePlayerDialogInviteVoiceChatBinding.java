/*
 * Binds the six children of the module_player_dialog_invite_voice_chat layout, three images and
 * three text views, to final fields. Either inflate overload inflates the layout and hands the
 * root to bind, or callers pass an existing root to bind directly. Bind checks each child in a
 * fixed order and constructs the binding only when every one is present. Otherwise it throws,
 * naming the first absent id.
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

public final class ModulePlayerDialogInviteVoiceChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarStreamer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private, so every instance has come through bind's null checks.
   */
  private ModulePlayerDialogInviteVoiceChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatarStreamer, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull TextView tvJoin, @NonNull TextView tvRefuse, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivAvatarStreamer = ivAvatarStreamer;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvJoin = tvJoin;
    this.tvRefuse = tvRefuse;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDialogInviteVoiceChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDialogInviteVoiceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent. Parent is still used to build layout params.
    View root = inflater.inflate(R.layout.module_player_dialog_invite_voice_chat, parent, false);
    // This path calls addView on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDialogInviteVoiceChatBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // For example, if tv_refuse is missing, the first four lookups succeed, the search breaks with
    // id set to R.id.tv_refuse, and tv_tip is never searched.
    missingId: {
      id = R.id.iv_avatar_streamer;
      ImageView ivAvatarStreamer = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarStreamer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast throws ClassCastException
      // unless the layout root is a ConstraintLayout.
      return new ModulePlayerDialogInviteVoiceChatBinding((ConstraintLayout) rootView,
          ivAvatarStreamer, ivBg, ivClose, tvJoin, tvRefuse, tvTip);
    }
    // Turns the id left by the break into its package:id/name resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
