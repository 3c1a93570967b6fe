/*
 * Wraps the horizontal live-stream list item layout: a ConstraintLayout root with a live player
 * container, a custom overlay, a progress view, a live controller, a stream list and a thumbnail
 * image. inflate creates the view tree and always delegates to bind. bind finds the six children
 * by id in declared order. A holder is returned only when all six exist; otherwise bind throws a
 * NullPointerException whose message carries the resource name of the first missing id. Fields are
 * final and set once in the private constructor, so a binding instance is fixed to one inflated
 * root.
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

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.player.R;
import zjol.com.cn.player.manager.live.ListHorizontalLivePlayerView;
import zjol.com.cn.player.manager.live.ListLiveControllerView;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;
import zjol.com.cn.player.ui.widget.customview.LiveCustomView;

public final class ModulePlayerItemHorizontalLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListHorizontalLivePlayerView modulePlayerLiveContainer;

  @NonNull
  public final LiveCustomView modulePlayerLiveCustomView;

  @NonNull
  public final ShortVideoProgressView modulePlayerLiveProgress;

  @NonNull
  public final ListLiveControllerView modulePlayerLiveVideoController;

  @NonNull
  public final InterceptRecyclerView modulePlayerRvLiveStream;

  @NonNull
  public final ImageView thumb;

  private ModulePlayerItemHorizontalLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListHorizontalLivePlayerView modulePlayerLiveContainer,
      @NonNull LiveCustomView modulePlayerLiveCustomView,
      @NonNull ShortVideoProgressView modulePlayerLiveProgress,
      @NonNull ListLiveControllerView modulePlayerLiveVideoController,
      @NonNull InterceptRecyclerView modulePlayerRvLiveStream, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.modulePlayerLiveContainer = modulePlayerLiveContainer;
    this.modulePlayerLiveCustomView = modulePlayerLiveCustomView;
    this.modulePlayerLiveProgress = modulePlayerLiveProgress;
    this.modulePlayerLiveVideoController = modulePlayerLiveVideoController;
    this.modulePlayerRvLiveStream = modulePlayerRvLiveStream;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemHorizontalLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemHorizontalLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout parameters while
    // keeping the returned view the root itself. With true, LayoutInflater would hand back the
    // parent.
    View root = inflater.inflate(R.layout.module_player_item_horizontal_live, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemHorizontalLiveBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by that id.
    int id;
    // Any break jumps past the return to the error lines below, carrying the last id assigned. For
    // example, a layout lacking the controller stops at R.id.module_player_live_video_controller
    // and skips the stream list and thumb lookups.
    missingId: {
      id = R.id.module_player_live_container;
      // Each result is typed from its variable. A view with the right id but the wrong class
      // throws ClassCastException here instead of taking the missing-view path.
      ListHorizontalLivePlayerView modulePlayerLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLiveContainer == null) {
        break missingId;
      }

      id = R.id.module_player_live_custom_view;
      LiveCustomView modulePlayerLiveCustomView = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLiveCustomView == null) {
        break missingId;
      }

      id = R.id.module_player_live_progress;
      ShortVideoProgressView modulePlayerLiveProgress = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLiveProgress == null) {
        break missingId;
      }

      id = R.id.module_player_live_video_controller;
      ListLiveControllerView modulePlayerLiveVideoController = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLiveVideoController == null) {
        break missingId;
      }

      // This view type comes from cn.com.jalvimex.biz.core, so the binding needs that module as well
      // as the player module.
      id = R.id.module_player_rv_live_stream;
      InterceptRecyclerView modulePlayerRvLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerRvLiveStream == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // Only reachable once every lookup succeeded. The root must actually be a ConstraintLayout
      // for the cast to hold.
      return new ModulePlayerItemHorizontalLiveBinding((ConstraintLayout) rootView,
          modulePlayerLiveContainer, modulePlayerLiveCustomView, modulePlayerLiveProgress,
          modulePlayerLiveVideoController, modulePlayerRvLiveStream, thumb);
    }
    // Resolves the failed id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
