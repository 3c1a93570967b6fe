/*
 * Binds the module_player_daily_layout_prepare layout, whose root is a RelativeLayout, to twelve
 * typed public fields. inflate builds the hierarchy, optionally adds it to a parent, and hands the
 * root to bind. bind resolves every id before calling the private constructor, so a partly built
 * binding is never returned. A missing id raises a NullPointerException, and a wrong view type
 * raises a ClassCastException.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

/**
 * Holds no state beyond the view references set once in the constructor, so one instance stays
 * valid for as long as its hierarchy is in use.
 */
public final class ModulePlayerDailyLayoutPrepareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv_cover;

  @NonNull
  public final ImageView iv_play;

  @NonNull
  public final LinearLayout ll_end;

  @NonNull
  public final LinearLayout ll_error;

  /**
   * The declared type is RelativeLayout, so the view with this id in the layout must be a
   * RelativeLayout or a subclass for bind to succeed.
   */
  @NonNull
  public final RelativeLayout ll_net_wifi;

  @NonNull
  public final LinearLayout ll_replay;

  @NonNull
  public final LinearLayout ll_share;

  @NonNull
  public final RelativeLayout rl_net_mobile;

  @NonNull
  public final TextView tv_hint;

  @NonNull
  public final TextView tv_live_status;

  @NonNull
  public final TextView tv_net_mobile;

  /**
   * Declared as a plain View, so any view type with this id passes bind; only its presence is
   * checked.
   */
  @NonNull
  public final View view_shadow;

  private ModulePlayerDailyLayoutPrepareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iv_cover, @NonNull ImageView iv_play, @NonNull LinearLayout ll_end,
      @NonNull LinearLayout ll_error, @NonNull RelativeLayout ll_net_wifi,
      @NonNull LinearLayout ll_replay, @NonNull LinearLayout ll_share,
      @NonNull RelativeLayout rl_net_mobile, @NonNull TextView tv_hint,
      @NonNull TextView tv_live_status, @NonNull TextView tv_net_mobile,
      @NonNull View view_shadow) {
    this.rootView = rootView;
    this.iv_cover = iv_cover;
    this.iv_play = iv_play;
    this.ll_end = ll_end;
    this.ll_error = ll_error;
    this.ll_net_wifi = ll_net_wifi;
    this.ll_replay = ll_replay;
    this.ll_share = ll_share;
    this.rl_net_mobile = rl_net_mobile;
    this.tv_hint = tv_hint;
    this.tv_live_status = tv_live_status;
    this.tv_net_mobile = tv_net_mobile;
    this.view_shadow = view_shadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDailyLayoutPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and gets no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDailyLayoutPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate always returns the
    // layout's own root rather than the parent, and bind searches that root.
    View root = inflater.inflate(R.layout.module_player_daily_layout_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDailyLayoutPrepareBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order; the first null ends the block with missingId set to that view's
    // name, for example "tvHint" if tv_hint is absent. findViewById searches the root and all its
    // descendants, and with duplicate ids it returns the first match it reaches.
    missingId: {
      missingId = "ivCover";
      ImageView iv_cover = rootView.findViewById(R.id.iv_cover);
      if (iv_cover == null) {
        break missingId;
      }

      missingId = "ivPlay";
      ImageView iv_play = rootView.findViewById(R.id.iv_play);
      if (iv_play == null) {
        break missingId;
      }

      missingId = "llEnd";
      LinearLayout ll_end = rootView.findViewById(R.id.ll_end);
      if (ll_end == null) {
        break missingId;
      }

      missingId = "llError";
      LinearLayout ll_error = rootView.findViewById(R.id.ll_error);
      if (ll_error == null) {
        break missingId;
      }

      missingId = "llNetWifi";
      RelativeLayout ll_net_wifi = rootView.findViewById(R.id.ll_net_wifi);
      if (ll_net_wifi == null) {
        break missingId;
      }

      missingId = "llReplay";
      LinearLayout ll_replay = rootView.findViewById(R.id.ll_replay);
      if (ll_replay == null) {
        break missingId;
      }

      missingId = "llShare";
      LinearLayout ll_share = rootView.findViewById(R.id.ll_share);
      if (ll_share == null) {
        break missingId;
      }

      missingId = "rlNetMobile";
      RelativeLayout rl_net_mobile = rootView.findViewById(R.id.rl_net_mobile);
      if (rl_net_mobile == null) {
        break missingId;
      }

      missingId = "tvHint";
      TextView tv_hint = rootView.findViewById(R.id.tv_hint);
      if (tv_hint == null) {
        break missingId;
      }

      missingId = "tvLiveStatus";
      TextView tv_live_status = rootView.findViewById(R.id.tv_live_status);
      if (tv_live_status == null) {
        break missingId;
      }

      missingId = "tvNetMobile";
      TextView tv_net_mobile = rootView.findViewById(R.id.tv_net_mobile);
      if (tv_net_mobile == null) {
        break missingId;
      }

      missingId = "viewShadow";
      View view_shadow = rootView.findViewById(R.id.view_shadow);
      if (view_shadow == null) {
        break missingId;
      }

      // Runs only after all twelve views are found; the cast requires a RelativeLayout root.
      return new ModulePlayerDailyLayoutPrepareBinding((RelativeLayout) rootView, iv_cover,
          iv_play, ll_end, ll_error, ll_net_wifi, ll_replay, ll_share, rl_net_mobile, tv_hint,
          tv_live_status, tv_net_mobile, view_shadow);
    }
    // The message ends with the name held in missingId, for example "Missing required view with
    // ID: viewShadow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
