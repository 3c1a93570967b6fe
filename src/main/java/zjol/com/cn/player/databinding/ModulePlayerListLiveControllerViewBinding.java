/*
 * Binds the list live-controller layout. `inflate` adds the layout's views to a given parent, and
 * `bind` then resolves six required children under that parent into public final fields: the
 * play-state icon, buffering and error containers, loading image, live-status text and background
 * view. Lookups run in the order written, and the first absent id aborts with a
 * NullPointerException carrying that id's resource name.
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

public final class ModulePlayerListLiveControllerViewBinding implements ViewBinding {
  /**
   * After `inflate`, this is the parent passed in, since the layout's views are attached to it
   * rather than given their own returned root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStatePlay;

  @NonNull
  public final LinearLayout llBuffering;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final TextView modulePlayerTvLiveStatus;

  @NonNull
  public final View viewBg;

  private ModulePlayerListLiveControllerViewBinding(@NonNull View rootView,
      @NonNull ImageView ivStatePlay, @NonNull LinearLayout llBuffering,
      @NonNull LinearLayout llError, @NonNull ImageView loadingView,
      @NonNull TextView modulePlayerTvLiveStatus, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivStatePlay = ivStatePlay;
    this.llBuffering = llBuffering;
    this.llError = llError;
    this.loadingView = loadingView;
    this.modulePlayerTvLiveStatus = modulePlayerTvLiveStatus;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerListLiveControllerViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Reports a null parent explicitly, because Java callers can pass one despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to `parent`; `bind` then searches `parent`, and `getRoot`
    // returns it.
    inflater.inflate(R.layout.module_player_list_live_controller_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerListLiveControllerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skips the constructor, and falls
    // through to the throw below with `id` still set to the failing lookup.
    missingId: {
      id = R.id.iv_state_play;
      ImageView ivStatePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivStatePlay == null) {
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

      id = R.id.module_player_tv_live_status;
      TextView modulePlayerTvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLiveStatus == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new ModulePlayerListLiveControllerViewBinding(rootView, ivStatePlay, llBuffering,
          llError, loadingView, modulePlayerTvLiveStatus, viewBg);
    }
    // Example: if `ll_error` is absent, `iv_state_play` and `ll_buffering` resolve first, `id`
    // holds `ll_error`, and `getResourceName` turns it into its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
