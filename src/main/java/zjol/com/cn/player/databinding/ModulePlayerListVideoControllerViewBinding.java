/*
 * Binds the list video-controller layout, which combines plain image, container and text views
 * with the module's own `ListVideoProgressView`. `inflate` attaches the layout's views to a
 * caller-supplied parent and then calls `bind` on that parent. `bind` looks up nine required
 * children in a fixed order. It builds an instance only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first missing id. The binding holds only these
 * references, so the views' state lives in the views themselves.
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

public final class ModulePlayerListVideoControllerViewBinding implements ViewBinding {
  /**
   * Holds the parent given to `inflate`, or whatever view was passed to `bind` directly; `getRoot`
   * returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView modulePlayerCbListVideoVolume;

  @NonNull
  public final ImageView modulePlayerIvLivingAnim;

  @NonNull
  public final ImageView modulePlayerIvLoading;

  @NonNull
  public final ImageView modulePlayerIvWaterMark;

  /**
   * Typed as the module's progress widget, so the view with this id must be of that class for
   * `bind` to succeed.
   */
  @NonNull
  public final ListVideoProgressView modulePlayerListProgressBar;

  @NonNull
  public final LinearLayout modulePlayerLlLoading;

  @NonNull
  public final LinearLayout modulePlayerLlVideoStatus;

  @NonNull
  public final TextView modulePlayerTvLiving;

  @NonNull
  public final TextView modulePlayerTvLoading;

  private ModulePlayerListVideoControllerViewBinding(@NonNull View rootView,
      @NonNull ImageView modulePlayerCbListVideoVolume,
      @NonNull ImageView modulePlayerIvLivingAnim, @NonNull ImageView modulePlayerIvLoading,
      @NonNull ImageView modulePlayerIvWaterMark,
      @NonNull ListVideoProgressView modulePlayerListProgressBar,
      @NonNull LinearLayout modulePlayerLlLoading, @NonNull LinearLayout modulePlayerLlVideoStatus,
      @NonNull TextView modulePlayerTvLiving, @NonNull TextView modulePlayerTvLoading) {
    this.rootView = rootView;
    this.modulePlayerCbListVideoVolume = modulePlayerCbListVideoVolume;
    this.modulePlayerIvLivingAnim = modulePlayerIvLivingAnim;
    this.modulePlayerIvLoading = modulePlayerIvLoading;
    this.modulePlayerIvWaterMark = modulePlayerIvWaterMark;
    this.modulePlayerListProgressBar = modulePlayerListProgressBar;
    this.modulePlayerLlLoading = modulePlayerLlLoading;
    this.modulePlayerLlVideoStatus = modulePlayerLlVideoStatus;
    this.modulePlayerTvLiving = modulePlayerTvLiving;
    this.modulePlayerTvLoading = modulePlayerTvLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerListVideoControllerViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit null check, because Java callers are not stopped by the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the views to it, which is why `bind` receives
    // `parent` rather than a separate root.
    inflater.inflate(R.layout.module_player_list_video_controller_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerListVideoControllerViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break it still identifies the view that was
    // not found.
    int id;
    missingId: {
      // The order of lookups fixes which id is reported when several views are missing: the volume
      // image is checked first and the loading text last.
      id = R.id.module_player_cb_list_video_volume;
      ImageView modulePlayerCbListVideoVolume = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerCbListVideoVolume == null) {
        break missingId;
      }

      id = R.id.module_player_iv_living_anim;
      ImageView modulePlayerIvLivingAnim = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvLivingAnim == null) {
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

      id = R.id.module_player_list_progress_bar;
      // Because `findChildViewById` is generic, a view with this id that is not a
      // `ListVideoProgressView` fails with ClassCastException here rather than taking the
      // missing-view path.
      ListVideoProgressView modulePlayerListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerListProgressBar == null) {
        break missingId;
      }

      id = R.id.module_player_ll_loading;
      LinearLayout modulePlayerLlLoading = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLlLoading == null) {
        break missingId;
      }

      id = R.id.module_player_ll_video_status;
      LinearLayout modulePlayerLlVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLlVideoStatus == null) {
        break missingId;
      }

      id = R.id.module_player_tv_living;
      TextView modulePlayerTvLiving = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLiving == null) {
        break missingId;
      }

      id = R.id.module_player_tv_loading;
      TextView modulePlayerTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLoading == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is what the constructor's
      // non-null parameters rely on.
      return new ModulePlayerListVideoControllerViewBinding(rootView, modulePlayerCbListVideoVolume,
          modulePlayerIvLivingAnim, modulePlayerIvLoading, modulePlayerIvWaterMark,
          modulePlayerListProgressBar, modulePlayerLlLoading, modulePlayerLlVideoStatus,
          modulePlayerTvLiving, modulePlayerTvLoading);
    }
    // Example: if both the water-mark image and the loading text are missing, the water-mark
    // lookup comes first and breaks, so only `module_player_iv_water_mark` appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
