/*
 * Wraps the short-video list item layout: a ConstraintLayout root holding a player container, a
 * controller, a custom overlay, a spread view, a progress view and a thumbnail image. Callers
 * either inflate the layout or hand an existing view to bind, and both paths reach bind. bind
 * resolves the six children in a fixed order and stops at the first one it cannot find. Because a
 * binding is built only after every lookup succeeds, each public field is non-null for the life of
 * the holder.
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
import zjol.com.cn.player.ui.widget.customview.ShortVideoCustomView;

public final class ModulePlayerItemFashionShortVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShortVideoPlayerView container;

  @NonNull
  public final ShortVideoControllerView modulePlayerShortVideoController;

  @NonNull
  public final ShortVideoCustomView modulePlayerShortVideoCustomView;

  @NonNull
  public final SpreadVideoView modulePlayerSpreadView;

  @NonNull
  public final ShortVideoProgressView progressView;

  @NonNull
  public final ImageView thumb;

  private ModulePlayerItemFashionShortVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShortVideoPlayerView container,
      @NonNull ShortVideoControllerView modulePlayerShortVideoController,
      @NonNull ShortVideoCustomView modulePlayerShortVideoCustomView,
      @NonNull SpreadVideoView modulePlayerSpreadView,
      @NonNull ShortVideoProgressView progressView, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.container = container;
    this.modulePlayerShortVideoController = modulePlayerShortVideoController;
    this.modulePlayerShortVideoCustomView = modulePlayerShortVideoCustomView;
    this.modulePlayerSpreadView = modulePlayerSpreadView;
    this.progressView = progressView;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemFashionShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemFashionShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the item root and not the parent. The
    // parent is still passed so it can produce layout parameters for the root.
    View root = inflater.inflate(R.layout.module_player_item_fashion_short_video, parent, false);
    // Attaching is done by hand after inflation, so a true flag with a null parent fails on this
    // addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemFashionShortVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by that id.
    int id;
    // The lookups run in field order: container, controller, custom view, spread view, progress,
    // thumb. Each one writes id before searching. If, say, the progress view is absent, the block
    // is left with id equal to R.id.progress_view, and the thumb lookup never runs.
    missingId: {
      id = R.id.container;
      // The lookup searches beneath rootView and returns the found view typed to the variable. If
      // the id matches a view of another class, the assignment fails with ClassCastException
      // rather than returning null.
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

      // Reached only when all six lookups returned non-null. The root must be a ConstraintLayout
      // for this cast to pass.
      return new ModulePlayerItemFashionShortVideoBinding((ConstraintLayout) rootView, container,
          modulePlayerShortVideoController, modulePlayerShortVideoCustomView,
          modulePlayerSpreadView, progressView, thumb);
    }
    // Turns the numeric id of the failed lookup into its resource name so the exception text
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
