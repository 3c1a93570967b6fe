/*
 * Binds the module_player_item_vertical_live layout to typed fields: a ConstraintLayout root
 * holding a ListVerticalLivePlayerView, a LiveCustomView, a ShortVideoProgressView, a
 * ListLiveControllerView and a thumb ImageView. Inflating passes the new root to bind, and bind
 * can also be used on a root inflated elsewhere. bind resolves the five children by id in a fixed
 * order and creates an instance only if every one exists, so no public field is ever null. A
 * missing child halts the remaining lookups and is reported by resource name in a
 * NullPointerException.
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
import zjol.com.cn.player.manager.live.ListLiveControllerView;
import zjol.com.cn.player.manager.live.ListVerticalLivePlayerView;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;
import zjol.com.cn.player.ui.widget.customview.LiveCustomView;

public final class ModulePlayerItemVerticalLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListVerticalLivePlayerView modulePlayerLiveContainer;

  @NonNull
  public final LiveCustomView modulePlayerLiveCustomView;

  @NonNull
  public final ShortVideoProgressView modulePlayerLiveProgress;

  @NonNull
  public final ListLiveControllerView modulePlayerLiveVideoController;

  @NonNull
  public final ImageView thumb;

  /**
   * Private, so the only instances are those bind builds from views it has already found and
   * checked.
   */
  private ModulePlayerItemVerticalLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListVerticalLivePlayerView modulePlayerLiveContainer,
      @NonNull LiveCustomView modulePlayerLiveCustomView,
      @NonNull ShortVideoProgressView modulePlayerLiveProgress,
      @NonNull ListLiveControllerView modulePlayerLiveVideoController,
      @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.modulePlayerLiveContainer = modulePlayerLiveContainer;
    this.modulePlayerLiveCustomView = modulePlayerLiveCustomView;
    this.modulePlayerLiveProgress = modulePlayerLiveProgress;
    this.modulePlayerLiveVideoController = modulePlayerLiveVideoController;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemVerticalLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemVerticalLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's root; parent is used only
    // for layout params, and attaching is done by the addView below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_player_item_vertical_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemVerticalLiveBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      // Each assignment casts to the declared view class, so an id bound to a different view type
      // throws ClassCastException rather than taking the missing-view path.
      id = R.id.module_player_live_container;
      ListVerticalLivePlayerView modulePlayerLiveContainer = ViewBindings.findChildViewById(rootView, id);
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

      // thumb is the last lookup, so its absence is reported only when the four views before it
      // were all found.
      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; it runs only after all five
      // lookups succeeded.
      return new ModulePlayerItemVerticalLiveBinding((ConstraintLayout) rootView,
          modulePlayerLiveContainer, modulePlayerLiveCustomView, modulePlayerLiveProgress,
          modulePlayerLiveVideoController, thumb);
    }
    // Example: if the container and custom view are found but module_player_live_progress is not,
    // id still holds that id, so the message ends in ":id/module_player_live_progress" and the
    // controller and thumb are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
