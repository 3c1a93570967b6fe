/*
 * Gives typed access to the views of the module_player_voice_chat_live_top_view layout: two image
 * views, a member RecyclerView and two text labels. Here the root is the layout's own
 * ConstraintLayout, not a parent supplied by the caller. inflate creates that root detached, adds
 * it to a parent if asked, and hands it to bind. bind collects the children by id and throws on
 * the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerVoiceChatLiveTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvGroupMember;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvViewCount;

  private ModulePlayerVoiceChatLiveTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvGroupMember, @NonNull TextView tvNickname,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.rvGroupMember = rvGroupMember;
    this.tvNickname = tvNickname;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerVoiceChatLiveTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no parent to resolve against,
    // and whoever adds the root must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerVoiceChatLiveTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true; parent is passed only so the
    // inflater can build the root's layout params from its layout_ attributes.
    View root = inflater.inflate(R.layout.module_player_voice_chat_live_top_view, parent, false);
    // Adding the view by hand keeps root as the inflated view; parent must be non-null whenever
    // attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the new root rather than parent, so the lookups stay inside this layout's own views.
    return bind(root);
  }

  @NonNull
  public static ModulePlayerVoiceChatLiveTopViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_group_member;
      RecyclerView rvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupMember == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other view class
      // throws ClassCastException, even though every child was already found.
      return new ModulePlayerVoiceChatLiveTopViewBinding((ConstraintLayout) rootView, ivAvatar,
          ivClose, rvGroupMember, tvNickname, tvViewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
