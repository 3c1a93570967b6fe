/*
 * Wraps the voice chat live activity layout in a typed holder so callers reach its views through
 * fields instead of repeated id lookups. Both inflate overloads funnel into bind, which looks up
 * each required child by id in a fixed order. The first lookup that fails ends the search, and
 * bind throws with that view's resource name. The root must be a ConstraintLayout; it serves both
 * as the binding root and as the clContainer field.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.player.R;
import zjol.com.cn.player.manager.live.VoiceChatLiveControllerView;
import zjol.com.cn.player.ui.widget.VoiceChatLiveTopView;
import zjol.com.cn.player.ui.widget.VoiceChatLiveView;
import zjol.com.cn.player.ui.widget.VoiceChatUserView;

public final class ModulePlayerActivityVoiceChatLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field rather than searching for a child
   * with this id.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivOrientationLandscape;

  @NonNull
  public final ImageView ivVoiceChatLiveBg;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final VoiceChatLiveView voiceChatLiveChatView;

  @NonNull
  public final FrameLayout voiceChatLiveContainer;

  @NonNull
  public final VoiceChatLiveControllerView voiceChatLiveControlView;

  @NonNull
  public final VoiceChatLiveTopView voiceChatLiveTopView;

  @NonNull
  public final VoiceChatUserView voiceChatUserLandscape;

  @NonNull
  public final ConstraintLayout voiceChatUserLandscapeContainer;

  /**
   * Private so that instances come only from bind, after every required view has been found
   * non-null.
   */
  private ModulePlayerActivityVoiceChatLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivOrientationLandscape,
      @NonNull ImageView ivVoiceChatLiveBg, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull VoiceChatLiveView voiceChatLiveChatView, @NonNull FrameLayout voiceChatLiveContainer,
      @NonNull VoiceChatLiveControllerView voiceChatLiveControlView,
      @NonNull VoiceChatLiveTopView voiceChatLiveTopView,
      @NonNull VoiceChatUserView voiceChatUserLandscape,
      @NonNull ConstraintLayout voiceChatUserLandscapeContainer) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivOrientationLandscape = ivOrientationLandscape;
    this.ivVoiceChatLiveBg = ivVoiceChatLiveBg;
    this.loadPlaceholder = loadPlaceholder;
    this.voiceChatLiveChatView = voiceChatLiveChatView;
    this.voiceChatLiveContainer = voiceChatLiveContainer;
    this.voiceChatLiveControlView = voiceChatLiveControlView;
    this.voiceChatLiveTopView = voiceChatLiveTopView;
    this.voiceChatUserLandscape = voiceChatUserLandscape;
    this.voiceChatUserLandscapeContainer = voiceChatUserLandscapeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout's root layout_ attributes have no parent to build
   * LayoutParams from, so the caller sets sizing once it attaches the root.
   */
  @NonNull
  public static ModulePlayerActivityVoiceChatLiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerActivityVoiceChatLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attachment is done
    // separately below so that root stays the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.module_player_activity_voice_chat_live, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerActivityVoiceChatLiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return inside it means every required view was found.
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, before
      // any child lookup runs.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_orientation_landscape;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // no descendant has the id.
      ImageView ivOrientationLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivOrientationLandscape == null) {
        break missingId;
      }

      id = R.id.iv_voice_chat_live_bg;
      ImageView ivVoiceChatLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceChatLiveBg == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.voice_chat_live_chat_view;
      VoiceChatLiveView voiceChatLiveChatView = ViewBindings.findChildViewById(rootView, id);
      if (voiceChatLiveChatView == null) {
        break missingId;
      }

      id = R.id.voice_chat_live_container;
      FrameLayout voiceChatLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceChatLiveContainer == null) {
        break missingId;
      }

      id = R.id.voice_chat_live_control_view;
      VoiceChatLiveControllerView voiceChatLiveControlView = ViewBindings.findChildViewById(rootView, id);
      if (voiceChatLiveControlView == null) {
        break missingId;
      }

      id = R.id.voice_chat_live_top_view;
      VoiceChatLiveTopView voiceChatLiveTopView = ViewBindings.findChildViewById(rootView, id);
      if (voiceChatLiveTopView == null) {
        break missingId;
      }

      id = R.id.voice_chat_user_landscape;
      VoiceChatUserView voiceChatUserLandscape = ViewBindings.findChildViewById(rootView, id);
      if (voiceChatUserLandscape == null) {
        break missingId;
      }

      id = R.id.voice_chat_user_landscape_container;
      ConstraintLayout voiceChatUserLandscapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceChatUserLandscapeContainer == null) {
        break missingId;
      }

      return new ModulePlayerActivityVoiceChatLiveBinding((ConstraintLayout) rootView, clContainer,
          ivOrientationLandscape, ivVoiceChatLiveBg, loadPlaceholder, voiceChatLiveChatView,
          voiceChatLiveContainer, voiceChatLiveControlView, voiceChatLiveTopView,
          voiceChatUserLandscape, voiceChatUserLandscapeContainer);
    }
    // id still holds the first id that failed; for example, if iv_voice_chat_live_bg is absent,
    // the message names it and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
