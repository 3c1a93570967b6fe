/*
 * Binds the views of the module_player_item_vertical_video layout to typed final fields, so
 * callers avoid repeated lookups. Both inflate overloads build the layout's view tree and hand its
 * root to bind. bind looks up eight child views by id in a fixed order. It either builds the
 * binding from all eight or throws as soon as one is absent. The root must be a ConstraintLayout
 * because bind casts it, and the fields never change once set, so one instance stays tied to one
 * inflated tree.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;
import zjol.com.cn.player.manager.shortvideo.ShortVideoControllerView;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerView;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;
import zjol.com.cn.player.ui.widget.SpreadVideoView;
import zjol.com.cn.player.ui.widget.VideoCommentWidgetContainer;
import zjol.com.cn.player.ui.widget.customview.VerticalVideoCustomView;

public final class ModulePlayerItemVerticalVideoBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is the child that bind found under the matching id, and it is non-null
   * in any binding that bind returns.
   */
  @NonNull
  public final ShortVideoPlayerView container;

  @NonNull
  public final ImageView modulePlayerIvAudio;

  @NonNull
  public final ShortVideoControllerView modulePlayerShortVideoController;

  @NonNull
  public final VerticalVideoCustomView modulePlayerShortVideoCustomView;

  @NonNull
  public final SpreadVideoView modulePlayerSpreadView;

  @NonNull
  public final VideoCommentWidgetContainer modulePlayerVideoCommentContainer;

  @NonNull
  public final ShortVideoProgressView progressView;

  @NonNull
  public final ImageView thumb;

  /**
   * Private, so bind, called directly or through inflate, is the only way to get an instance.
   */
  private ModulePlayerItemVerticalVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShortVideoPlayerView container, @NonNull ImageView modulePlayerIvAudio,
      @NonNull ShortVideoControllerView modulePlayerShortVideoController,
      @NonNull VerticalVideoCustomView modulePlayerShortVideoCustomView,
      @NonNull SpreadVideoView modulePlayerSpreadView,
      @NonNull VideoCommentWidgetContainer modulePlayerVideoCommentContainer,
      @NonNull ShortVideoProgressView progressView, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.container = container;
    this.modulePlayerIvAudio = modulePlayerIvAudio;
    this.modulePlayerShortVideoController = modulePlayerShortVideoController;
    this.modulePlayerShortVideoCustomView = modulePlayerShortVideoCustomView;
    this.modulePlayerSpreadView = modulePlayerSpreadView;
    this.modulePlayerVideoCommentContainer = modulePlayerVideoCommentContainer;
    this.progressView = progressView;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemVerticalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemVerticalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout's own root rather than parent; a
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.module_player_item_vertical_video, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemVerticalVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both container and thumb are missing,
      // the message names container.
      id = R.id.container;
      ShortVideoPlayerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.module_player_iv_audio;
      ImageView modulePlayerIvAudio = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvAudio == null) {
        break missingId;
      }

      id = R.id.module_player_short_video_controller;
      ShortVideoControllerView modulePlayerShortVideoController = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortVideoController == null) {
        break missingId;
      }

      id = R.id.module_player_short_video_custom_view;
      VerticalVideoCustomView modulePlayerShortVideoCustomView = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortVideoCustomView == null) {
        break missingId;
      }

      id = R.id.module_player_spread_view;
      SpreadVideoView modulePlayerSpreadView = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerSpreadView == null) {
        break missingId;
      }

      id = R.id.module_player_video_comment_container;
      VideoCommentWidgetContainer modulePlayerVideoCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerVideoCommentContainer == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ShortVideoProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ModulePlayerItemVerticalVideoBinding((ConstraintLayout) rootView, container,
          modulePlayerIvAudio, modulePlayerShortVideoController, modulePlayerShortVideoCustomView,
          modulePlayerSpreadView, modulePlayerVideoCommentContainer, progressView, thumb);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind never yields a partly filled binding; it either returns every view or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
