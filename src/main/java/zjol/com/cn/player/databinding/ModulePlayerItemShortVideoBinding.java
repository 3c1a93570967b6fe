/*
 * Binds the module_player_item_short_video layout to typed fields: a ConstraintLayout root holding
 * a ShortVideoPlayerView, controller, custom view, SpreadVideoView, comment container, progress
 * view and a thumb ImageView. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up the seven children by id in a fixed order and builds an instance only when all are
 * found, so each field is non-null afterward. The first missing child stops the lookups and ends
 * in a NullPointerException that names its resource.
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
import zjol.com.cn.player.ui.widget.customview.ShortVideoCustomView;

public final class ModulePlayerItemShortVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so a binding keeps pointing at the
   * same views for as long as it exists.
   */
  @NonNull
  public final ShortVideoPlayerView container;

  @NonNull
  public final ShortVideoControllerView modulePlayerShortVideoController;

  @NonNull
  public final ShortVideoCustomView modulePlayerShortVideoCustomView;

  @NonNull
  public final SpreadVideoView modulePlayerSpreadView;

  @NonNull
  public final VideoCommentWidgetContainer modulePlayerVideoCommentContainer;

  @NonNull
  public final ShortVideoProgressView progressView;

  @NonNull
  public final ImageView thumb;

  private ModulePlayerItemShortVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShortVideoPlayerView container,
      @NonNull ShortVideoControllerView modulePlayerShortVideoController,
      @NonNull ShortVideoCustomView modulePlayerShortVideoCustomView,
      @NonNull SpreadVideoView modulePlayerSpreadView,
      @NonNull VideoCommentWidgetContainer modulePlayerVideoCommentContainer,
      @NonNull ShortVideoProgressView progressView, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.container = container;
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
  public static ModulePlayerItemShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always this layout's root; a caller asking for
    // attachToParent must pass a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.module_player_item_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemShortVideoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      // findChildViewById returns whatever type is assigned, so a view with this id that is not a
      // ShortVideoPlayerView fails with ClassCastException here instead of returning null.
      id = R.id.container;
      ShortVideoPlayerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.module_player_short_video_controller;
      ShortVideoControllerView modulePlayerShortVideoController = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortVideoController == null) {
        break missingId;
      }

      id = R.id.module_player_short_video_custom_view;
      ShortVideoCustomView modulePlayerShortVideoCustomView = ViewBindings.findChildViewById(rootView, id);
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

      // thumb is checked last, so a layout missing both container and thumb reports only
      // container, the first lookup.
      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // Needs the layout's root to be a ConstraintLayout; reached only after all seven children
      // were found.
      return new ModulePlayerItemShortVideoBinding((ConstraintLayout) rootView, container,
          modulePlayerShortVideoController, modulePlayerShortVideoCustomView,
          modulePlayerSpreadView, modulePlayerVideoCommentContainer, progressView, thumb);
    }
    // The labeled block is left only by break, so id names the failed lookup. Example: if the
    // first four views are found but module_player_video_comment_container is not, the message
    // ends in ":id/module_player_video_comment_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
