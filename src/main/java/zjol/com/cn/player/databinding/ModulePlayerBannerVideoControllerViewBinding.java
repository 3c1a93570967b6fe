/*
 * Binds the banner video controller's nine views, including the progress bar, volume and watermark
 * images, loading row and live-status row. The layout is inflated directly into the caller's
 * parent, and that parent then serves as the binding root. bind looks the views up by id in a
 * fixed order and stops at the first missing one, throwing with that id's resource name. It hands
 * the finished binding over only once all nine are non-null.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.ListVideoProgressView;

public final class ModulePlayerBannerVideoControllerViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, not a view created by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ListVideoProgressView modulePlayerBannerProgressBar;

  @NonNull
  public final ImageView modulePlayerCbBannerVideoVolume;

  @NonNull
  public final ImageView modulePlayerIvBannerLivingAnim;

  @NonNull
  public final ImageView modulePlayerIvLoading;

  @NonNull
  public final ImageView modulePlayerIvWaterMark;

  @NonNull
  public final LinearLayout modulePlayerLlLoading;

  @NonNull
  public final TextView modulePlayerTvBannerLiving;

  @NonNull
  public final TextView modulePlayerTvLoading;

  @NonNull
  public final LinearLayout modulePlayerViewBannerLiveStatus;

  /**
   * Private so that a binding exists only after bind has found all nine views.
   */
  private ModulePlayerBannerVideoControllerViewBinding(@NonNull View rootView,
      @NonNull ListVideoProgressView modulePlayerBannerProgressBar,
      @NonNull ImageView modulePlayerCbBannerVideoVolume,
      @NonNull ImageView modulePlayerIvBannerLivingAnim, @NonNull ImageView modulePlayerIvLoading,
      @NonNull ImageView modulePlayerIvWaterMark, @NonNull LinearLayout modulePlayerLlLoading,
      @NonNull TextView modulePlayerTvBannerLiving, @NonNull TextView modulePlayerTvLoading,
      @NonNull LinearLayout modulePlayerViewBannerLiveStatus) {
    this.rootView = rootView;
    this.modulePlayerBannerProgressBar = modulePlayerBannerProgressBar;
    this.modulePlayerCbBannerVideoVolume = modulePlayerCbBannerVideoVolume;
    this.modulePlayerIvBannerLivingAnim = modulePlayerIvBannerLivingAnim;
    this.modulePlayerIvLoading = modulePlayerIvLoading;
    this.modulePlayerIvWaterMark = modulePlayerIvWaterMark;
    this.modulePlayerLlLoading = modulePlayerLlLoading;
    this.modulePlayerTvBannerLiving = modulePlayerTvBannerLiving;
    this.modulePlayerTvLoading = modulePlayerTvLoading;
    this.modulePlayerViewBannerLiveStatus = modulePlayerViewBannerLiveStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerBannerVideoControllerViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards at run time, because the @NonNull annotation alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, LayoutInflater adds the inflated content to parent
    // immediately, so a second call would add a second copy into the same parent.
    inflater.inflate(R.layout.module_player_banner_video_controller_view, parent);
    // The children now sit under parent, so parent is the view that bind must search.
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerBannerVideoControllerViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null from any lookup leaves this labeled block early; id then identifies the missing view
    // for the message below.
    missingId: {
      id = R.id.module_player_banner_progress_bar;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id, so each result is checked before moving on.
      ListVideoProgressView modulePlayerBannerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerBannerProgressBar == null) {
        break missingId;
      }

      id = R.id.module_player_cb_banner_video_volume;
      ImageView modulePlayerCbBannerVideoVolume = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerCbBannerVideoVolume == null) {
        break missingId;
      }

      id = R.id.module_player_iv_banner_living_anim;
      ImageView modulePlayerIvBannerLivingAnim = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvBannerLivingAnim == null) {
        break missingId;
      }

      id = R.id.module_player_iv_loading;
      ImageView modulePlayerIvLoading = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvLoading == null) {
        break missingId;
      }

      id = R.id.module_player_iv_water_mark;
      ImageView modulePlayerIvWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvWaterMark == null) {
        break missingId;
      }

      id = R.id.module_player_ll_loading;
      LinearLayout modulePlayerLlLoading = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLlLoading == null) {
        break missingId;
      }

      id = R.id.module_player_tv_banner_living;
      TextView modulePlayerTvBannerLiving = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvBannerLiving == null) {
        break missingId;
      }

      id = R.id.module_player_tv_loading;
      TextView modulePlayerTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLoading == null) {
        break missingId;
      }

      id = R.id.module_player_view_banner_live_status;
      LinearLayout modulePlayerViewBannerLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewBannerLiveStatus == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every field passed to the constructor is
      // non-null.
      return new ModulePlayerBannerVideoControllerViewBinding(rootView,
          modulePlayerBannerProgressBar, modulePlayerCbBannerVideoVolume,
          modulePlayerIvBannerLivingAnim, modulePlayerIvLoading, modulePlayerIvWaterMark,
          modulePlayerLlLoading, modulePlayerTvBannerLiving, modulePlayerTvLoading,
          modulePlayerViewBannerLiveStatus);
    }
    // getResourceName turns the failed id back into its resource name; for example, a layout
    // lacking module_player_iv_water_mark fails here after the four earlier lookups have
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
