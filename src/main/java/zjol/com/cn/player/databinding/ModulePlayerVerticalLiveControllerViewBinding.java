/*
 * Binds controller views that a layout inflates directly into an existing parent, so the parent
 * itself becomes the binding's root. inflate adds the layout's views to parent and then calls bind
 * on parent. bind looks up eight child views by id in a fixed order and fails on the first one
 * that is absent. The result holds final references to those views and keeps no other state, so it
 * matches the hierarchy only while those same views stay in it.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.GiftRelativeLayout;
import zjol.com.cn.player.ui.widget.LiveStatusContainer;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;

public final class ModulePlayerVerticalLiveControllerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GiftRelativeLayout giftLayout;

  @NonNull
  public final ImageView ivStatePlay;

  @NonNull
  public final LiveStatusContainer liveStatusContainer;

  @NonNull
  public final LinearLayout llBuffering;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final ShortVideoProgressView modulePlayerLiveProgress;

  @NonNull
  public final View viewBg;

  private ModulePlayerVerticalLiveControllerViewBinding(@NonNull View rootView,
      @NonNull GiftRelativeLayout giftLayout, @NonNull ImageView ivStatePlay,
      @NonNull LiveStatusContainer liveStatusContainer, @NonNull LinearLayout llBuffering,
      @NonNull LinearLayout llError, @NonNull ImageView loadingView,
      @NonNull ShortVideoProgressView modulePlayerLiveProgress, @NonNull View viewBg) {
    this.rootView = rootView;
    this.giftLayout = giftLayout;
    this.ivStatePlay = ivStatePlay;
    this.liveStatusContainer = liveStatusContainer;
    this.llBuffering = llBuffering;
    this.llError = llError;
    this.loadingView = loadingView;
    this.modulePlayerLiveProgress = modulePlayerLiveProgress;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerVerticalLiveControllerViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's views are added straight into parent and then looked up there, so nothing can
    // proceed without it; a null parent fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this two-argument inflate attach the inflated views to parent, which
    // is why bind receives parent rather than the return value.
    inflater.inflate(R.layout.module_player_vertical_live_controller_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerVerticalLiveControllerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // with gift_layout absent, the error names gift_layout even if later views are also absent.
      id = R.id.gift_layout;
      GiftRelativeLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.iv_state_play;
      ImageView ivStatePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivStatePlay == null) {
        break missingId;
      }

      id = R.id.live_status_container;
      LiveStatusContainer liveStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusContainer == null) {
        break missingId;
      }

      id = R.id.ll_buffering;
      LinearLayout llBuffering = ViewBindings.findChildViewById(rootView, id);
      if (llBuffering == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.module_player_live_progress;
      ShortVideoProgressView modulePlayerLiveProgress = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLiveProgress == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, so every field of the new binding is
      // non-null.
      return new ModulePlayerVerticalLiveControllerViewBinding(rootView, giftLayout, ivStatePlay,
          liveStatusContainer, llBuffering, llError, loadingView, modulePlayerLiveProgress, viewBg);
    }
    // Turns the numeric id into its full resource name for the message; for example, if every view
    // but view_bg is found, id still holds R.id.view_bg and the message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
