/*
 * View binding for the vertical-live activity layout, which holds the player, controller, custom
 * overlay and image buttons. `inflate` builds the view tree and passes it to `bind`. `bind` looks
 * up each required ID in a fixed order and builds the binding only if all are found; otherwise it
 * throws with the first missing ID's resource name.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.fitsys.FitWindowsFrameLayout;

import zjol.com.cn.player.R;
import zjol.com.cn.player.customview.VerticalLiveCustomView;
import zjol.com.cn.player.manager.live.VerticalLiveControllerView;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerView;

/**
 * A view binding class for the layout R.layout.module_palyer_activity_vertical_live.
 */
public final class ModulePalyerActivityVerticalLiveBinding implements ViewBinding {
  /**
   * `bind` casts the passed root to `FitWindowsFrameLayout`, so binding a view of any other type
   * throws a ClassCastException.
   */
  @NonNull
  private final FitWindowsFrameLayout rootView;

  @NonNull
  public final RelativeLayout cancelDraftContainer;

  @NonNull
  public final ShortVideoPlayerView playerContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final VerticalLiveControllerView controllerView;

  @NonNull
  public final VerticalLiveCustomView customView;

  @NonNull
  public final ImageView ivRecovery;

  /**
   * Private, so instances come only from `bind` after every view has been found.
   */
  private ModulePalyerActivityVerticalLiveBinding(@NonNull FitWindowsFrameLayout rootView,
      @NonNull RelativeLayout cancelDraftContainer, @NonNull ShortVideoPlayerView playerContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivBlur,
      @NonNull VerticalLiveControllerView controllerView, @NonNull VerticalLiveCustomView customView,
      @NonNull ImageView ivRecovery) {
    this.rootView = rootView;
    this.cancelDraftContainer = cancelDraftContainer;
    this.playerContainer = playerContainer;
    this.ivBack = ivBack;
    this.ivBlur = ivBlur;
    this.controllerView = controllerView;
    this.customView = customView;
    this.ivRecovery = ivRecovery;
  }

  @Override
  @NonNull
  public FitWindowsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePalyerActivityVerticalLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePalyerActivityVerticalLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with `attachToParent` false so the parent still supplies layout params, then adds
    // the view by hand. Passing `attachToParent` true with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.module_palyer_activity_vertical_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePalyerActivityVerticalLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each `break` leaves the labeled block with `id` still holding the ID that failed, skipping
    // the `return` and reaching the throw below.
    missingId: {
      id = R.id.cancel_draft_container;
      RelativeLayout cancelDraftContainer = rootView.findViewById(id);
      if (cancelDraftContainer == null) {
        break missingId;
      }

      // Note that the player field is bound from the ID `container`, not from an ID named after
      // the field.
      id = R.id.container;
      ShortVideoPlayerView playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = rootView.findViewById(id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.module_player_controller_view;
      VerticalLiveControllerView controllerView = rootView.findViewById(id);
      if (controllerView == null) {
        break missingId;
      }

      id = R.id.module_player_custom_view;
      VerticalLiveCustomView customView = rootView.findViewById(id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.module_player_iv_recovery;
      ImageView ivRecovery = rootView.findViewById(id);
      if (ivRecovery == null) {
        break missingId;
      }

      return new ModulePalyerActivityVerticalLiveBinding((FitWindowsFrameLayout) rootView,
          cancelDraftContainer, playerContainer, ivBack, ivBlur, controllerView, customView,
          ivRecovery);
    }
    // Resolves the numeric ID to its full resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
