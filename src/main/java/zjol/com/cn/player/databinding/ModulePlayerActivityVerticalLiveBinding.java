/*
 * Binds the vertical live screen's layout. inflate builds the tree and hands its root to bind.
 * bind fetches eight children by id in a fixed order, then casts the root to ConstraintLayout for
 * both rootView and root. A missing child stops the lookups at that point and raises a
 * NullPointerException naming the missing id, so a partly filled binding is never returned.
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

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.player.R;
import zjol.com.cn.player.manager.live.VerticalLiveControllerView;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerView;
import zjol.com.cn.player.ui.widget.LiveChatTitle;
import zjol.com.cn.player.ui.widget.customview.VerticalLiveCustomView;

/**
 * 竖屏直播板子
 */
public final class ModulePlayerActivityVerticalLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShortVideoPlayerView, so the view under R.id.container in this layout must be of that
   * class or bind fails with ClassCastException.
   */
  @NonNull
  public final ShortVideoPlayerView container;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final VerticalLiveControllerView modulePlayerControllerView;

  @NonNull
  public final VerticalLiveCustomView modulePlayerCustomView;

  @NonNull
  public final ImageView modulePlayerIvRecovery;

  @NonNull
  public final LiveChatTitle modulePlayerLiveTitle;

  /**
   * Same object as rootView; bind sets it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public static ModulePlayerActivityVerticalLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means nothing is attached, and the root's XML layout params have no container to
    // be built for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerActivityVerticalLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater; a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_player_activity_vertical_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModulePlayerActivityVerticalLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShortVideoPlayerView container, @NonNull ImageView ivBlur,
      @NonNull ImageView ivClose, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull VerticalLiveControllerView modulePlayerControllerView,
      @NonNull VerticalLiveCustomView modulePlayerCustomView,
      @NonNull ImageView modulePlayerIvRecovery, @NonNull LiveChatTitle modulePlayerLiveTitle,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.container = container;
    this.ivBlur = ivBlur;
    this.ivClose = ivClose;
    this.loadPlaceholder = loadPlaceholder;
    this.modulePlayerControllerView = modulePlayerControllerView;
    this.modulePlayerCustomView = modulePlayerCustomView;
    this.modulePlayerIvRecovery = modulePlayerIvRecovery;
    this.modulePlayerLiveTitle = modulePlayerLiveTitle;
    this.root = root;
  }

  @NonNull
  public static ModulePlayerActivityVerticalLiveBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // Each break jumps past the return to the throw, carrying the id of the view that was not
    // found; the lookups after it are skipped.
    missingId: {
      id = R.id.container;
      ShortVideoPlayerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_player_controller_view;
      VerticalLiveControllerView modulePlayerControllerView = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerControllerView == null) {
        break missingId;
      }

      id = R.id.module_player_custom_view;
      VerticalLiveCustomView modulePlayerCustomView = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerCustomView == null) {
        break missingId;
      }

      id = R.id.module_player_iv_recovery;
      ImageView modulePlayerIvRecovery = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvRecovery == null) {
        break missingId;
      }

      id = R.id.module_player_live_title;
      LiveChatTitle modulePlayerLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLiveTitle == null) {
        break missingId;
      }

      // Done after all lookups, so a root of the wrong type shows up only once every child has
      // been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ModulePlayerActivityVerticalLiveBinding((ConstraintLayout) rootView, container,
          ivBlur, ivClose, loadPlaceholder, modulePlayerControllerView, modulePlayerCustomView,
          modulePlayerIvRecovery, modulePlayerLiveTitle, root);
    }
    // Example: if iv_blur is absent, id still holds R.id.iv_blur and the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
