/*
 * Binds the horizontal live screen's layout to typed fields. inflate builds the tree from
 * R.layout.module_player_activity_horizontal_live and passes its root to bind. bind looks up ten
 * children by id in a fixed order and reuses the root itself as moduleImClLiveRoot. It constructs
 * the binding only once every lookup succeeds; the first lookup that returns null ends the search,
 * and that id's resource name goes into a NullPointerException. Callers therefore get either a
 * fully populated binding or none, and the view references cannot be reassigned after
 * construction.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.player.R;
import zjol.com.cn.player.manager.live.HorizontalLiveControllerView;
import zjol.com.cn.player.manager.live.ListHorizontalLivePlayerView;
import zjol.com.cn.player.ui.widget.LiveChatTitle;
import zjol.com.cn.player.ui.widget.LiveChatView;
import zjol.com.cn.player.ui.widget.LiveTopView;

/**
 * 横屏直播
 */
public final class ModulePlayerActivityHorizontalLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Not a child: bind assigns the root ConstraintLayout here, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout moduleImClLiveRoot;

  @NonNull
  public final LiveChatTitle moduleImLiveChatTitle;

  @NonNull
  public final LiveChatView modulePlayerHorizontalLiveChatView;

  @NonNull
  public final ListHorizontalLivePlayerView modulePlayerHorizontalLiveContainer;

  @NonNull
  public final LiveTopView modulePlayerHorizontalLiveTopView;

  @NonNull
  public final ImageView modulePlayerIvHorizontalLiveBg;

  @NonNull
  public final ImageView modulePlayerIvSpread;

  @NonNull
  public final HorizontalLiveControllerView modulePlayerLiveVideoController;

  @NonNull
  public final RecyclerView modulePlayerRvHorizontalLiveStream;

  @NonNull
  public final ImageView thumb;

  /**
   * Inflates without a parent, so the root's layout params from the XML have no container to be
   * built for and nothing is attached.
   */
  @NonNull
  public static ModulePlayerActivityHorizontalLiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerActivityHorizontalLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_player_activity_horizontal_live, parent, false);
    // bind runs after the add, so a failed lookup leaves the root already added to parent.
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

  private ModulePlayerActivityHorizontalLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleImClLiveRoot, @NonNull LiveChatTitle moduleImLiveChatTitle,
      @NonNull LiveChatView modulePlayerHorizontalLiveChatView,
      @NonNull ListHorizontalLivePlayerView modulePlayerHorizontalLiveContainer,
      @NonNull LiveTopView modulePlayerHorizontalLiveTopView,
      @NonNull ImageView modulePlayerIvHorizontalLiveBg, @NonNull ImageView modulePlayerIvSpread,
      @NonNull HorizontalLiveControllerView modulePlayerLiveVideoController,
      @NonNull RecyclerView modulePlayerRvHorizontalLiveStream, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleImClLiveRoot = moduleImClLiveRoot;
    this.moduleImLiveChatTitle = moduleImLiveChatTitle;
    this.modulePlayerHorizontalLiveChatView = modulePlayerHorizontalLiveChatView;
    this.modulePlayerHorizontalLiveContainer = modulePlayerHorizontalLiveContainer;
    this.modulePlayerHorizontalLiveTopView = modulePlayerHorizontalLiveTopView;
    this.modulePlayerIvHorizontalLiveBg = modulePlayerIvHorizontalLiveBg;
    this.modulePlayerIvSpread = modulePlayerIvSpread;
    this.modulePlayerLiveVideoController = modulePlayerLiveVideoController;
    this.modulePlayerRvHorizontalLiveStream = modulePlayerRvHorizontalLiveStream;
    this.thumb = thumb;
  }

  @NonNull
  public static ModulePlayerActivityHorizontalLiveBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // Labeled block: every failed check breaks out to the code after it, with id still holding the
    // id that was being looked up. For example, if load_placeholder and module_im_live_chat_title
    // are found but module_player_horizontal_live_chat_view is not, id is
    // R.id.module_player_horizontal_live_chat_view when the exception is built.
    missingId: {
      id = R.id.load_placeholder;
      // ViewBindings.findChildViewById searches below rootView and returns null, rather than
      // throwing, when no view has that id. The result type is taken from the assignment, so a
      // view of another class fails with ClassCastException instead.
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // Casts the root itself and takes no id. If the root is another type it throws
      // ClassCastException, not the missing-view error.
      ConstraintLayout moduleImClLiveRoot = (ConstraintLayout) rootView;

      id = R.id.module_im_live_chat_title;
      LiveChatTitle moduleImLiveChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleImLiveChatTitle == null) {
        break missingId;
      }

      id = R.id.module_player_horizontal_live_chat_view;
      LiveChatView modulePlayerHorizontalLiveChatView = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerHorizontalLiveChatView == null) {
        break missingId;
      }

      id = R.id.module_player_horizontal_live_container;
      ListHorizontalLivePlayerView modulePlayerHorizontalLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerHorizontalLiveContainer == null) {
        break missingId;
      }

      id = R.id.module_player_horizontal_live_top_view;
      LiveTopView modulePlayerHorizontalLiveTopView = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerHorizontalLiveTopView == null) {
        break missingId;
      }

      id = R.id.module_player_iv_horizontal_live_bg;
      ImageView modulePlayerIvHorizontalLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvHorizontalLiveBg == null) {
        break missingId;
      }

      id = R.id.module_player_iv_spread;
      ImageView modulePlayerIvSpread = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvSpread == null) {
        break missingId;
      }

      id = R.id.module_player_live_video_controller;
      HorizontalLiveControllerView modulePlayerLiveVideoController = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLiveVideoController == null) {
        break missingId;
      }

      id = R.id.module_player_rv_horizontal_live_stream;
      RecyclerView modulePlayerRvHorizontalLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerRvHorizontalLiveStream == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new ModulePlayerActivityHorizontalLiveBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleImClLiveRoot, moduleImLiveChatTitle, modulePlayerHorizontalLiveChatView, modulePlayerHorizontalLiveContainer, modulePlayerHorizontalLiveTopView, modulePlayerIvHorizontalLiveBg, modulePlayerIvSpread, modulePlayerLiveVideoController, modulePlayerRvHorizontalLiveStream,
          thumb);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
