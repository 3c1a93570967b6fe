/*
 * Wraps the voice-chat user layout. `inflate` adds the layout's views to a caller-supplied parent
 * and then calls `bind` on that parent. `bind` resolves seven required child views and passes them
 * to a private constructor, which keeps them in public final fields. Callers then read the avatar,
 * background, error, mute and username views directly from those fields. No state is kept beyond
 * these references, and a missing view stops construction with a NullPointerException naming that
 * view's resource.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerLayoutVoiceChatUserBinding implements ViewBinding {
  /**
   * Holds the view given to `bind`; after `inflate`, this is the caller's parent rather than a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCurrentVoiceChatAvatar;

  @NonNull
  public final View ivCurrentVoiceChatAvatarBg;

  @NonNull
  public final ImageView ivCurrentVoiceChatBg;

  @NonNull
  public final ImageView ivCurrentVoiceChatError;

  @NonNull
  public final ImageView ivCurrentVoiceChatMute;

  @NonNull
  public final TextView tvCurrentVoiceChatError;

  @NonNull
  public final TextView tvCurrentVoiceChatUsername;

  private ModulePlayerLayoutVoiceChatUserBinding(@NonNull View rootView,
      @NonNull ImageView ivCurrentVoiceChatAvatar, @NonNull View ivCurrentVoiceChatAvatarBg,
      @NonNull ImageView ivCurrentVoiceChatBg, @NonNull ImageView ivCurrentVoiceChatError,
      @NonNull ImageView ivCurrentVoiceChatMute, @NonNull TextView tvCurrentVoiceChatError,
      @NonNull TextView tvCurrentVoiceChatUsername) {
    this.rootView = rootView;
    this.ivCurrentVoiceChatAvatar = ivCurrentVoiceChatAvatar;
    this.ivCurrentVoiceChatAvatarBg = ivCurrentVoiceChatAvatarBg;
    this.ivCurrentVoiceChatBg = ivCurrentVoiceChatBg;
    this.ivCurrentVoiceChatError = ivCurrentVoiceChatError;
    this.ivCurrentVoiceChatMute = ivCurrentVoiceChatMute;
    this.tvCurrentVoiceChatError = tvCurrentVoiceChatError;
    this.tvCurrentVoiceChatUsername = tvCurrentVoiceChatUsername;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerLayoutVoiceChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite the annotation, because Java callers can still pass null; failing here
    // reports the parent before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to `parent`, so `parent` itself
    // becomes the root handed to `bind` and later returned by `getRoot`.
    inflater.inflate(R.layout.module_player_layout_voice_chat_user, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerLayoutVoiceChatUserBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failed lookup breaks out with `id` unchanged, so
    // the error names the first missing view in this order.
    int id;
    missingId: {
      id = R.id.iv_current_voice_chat_avatar;
      // `findChildViewById` is generic, so the ImageView type is checked on assignment; a view
      // with this id but another class raises ClassCastException instead of the missing-view
      // error.
      ImageView ivCurrentVoiceChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentVoiceChatAvatar == null) {
        break missingId;
      }

      id = R.id.iv_current_voice_chat_avatar_bg;
      View ivCurrentVoiceChatAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentVoiceChatAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_current_voice_chat_bg;
      ImageView ivCurrentVoiceChatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentVoiceChatBg == null) {
        break missingId;
      }

      id = R.id.iv_current_voice_chat_error;
      ImageView ivCurrentVoiceChatError = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentVoiceChatError == null) {
        break missingId;
      }

      id = R.id.iv_current_voice_chat_mute;
      ImageView ivCurrentVoiceChatMute = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentVoiceChatMute == null) {
        break missingId;
      }

      id = R.id.tv_current_voice_chat_error;
      TextView tvCurrentVoiceChatError = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVoiceChatError == null) {
        break missingId;
      }

      id = R.id.tv_current_voice_chat_username;
      TextView tvCurrentVoiceChatUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVoiceChatUsername == null) {
        break missingId;
      }

      return new ModulePlayerLayoutVoiceChatUserBinding(rootView, ivCurrentVoiceChatAvatar,
          ivCurrentVoiceChatAvatarBg, ivCurrentVoiceChatBg, ivCurrentVoiceChatError,
          ivCurrentVoiceChatMute, tvCurrentVoiceChatError, tvCurrentVoiceChatUsername);
    }
    // Example: if only the mute view is absent, the first four lookups succeed, `id` stays at
    // `iv_current_voice_chat_mute`, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
