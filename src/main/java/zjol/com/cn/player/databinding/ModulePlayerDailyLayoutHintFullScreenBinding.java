/*
 * Binds the full-screen player overlay layout to typed fields under a relative-layout root: its
 * cover and play images, state panels, status texts and a shadow view. Instances come only from
 * bind, reached directly or through either inflate overload. bind looks up twelve views in a fixed
 * order and throws at the first absent one, so every field of a returned binding is non-null.
 * Being final, the fields stay tied to that one tree.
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

public final class ModulePlayerDailyLayoutHintFullScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * The field name differs from the id ll_net_wifi. A failed lookup reports "llNetWifi", and the
   * view is read as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout wifiLayout;

  @NonNull
  public final LinearLayout replayLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final RelativeLayout mobileLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView liveStatusText;

  @NonNull
  public final TextView mobileText;

  /**
   * Held as a plain View, so the view_shadow lookup accepts any view type. It cannot fail on type,
   * only on absence.
   */
  @NonNull
  public final View shadowView;

  private ModulePlayerDailyLayoutHintFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView playImage, @NonNull LinearLayout endLayout,
      @NonNull LinearLayout errorLayout, @NonNull RelativeLayout wifiLayout,
      @NonNull LinearLayout replayLayout, @NonNull LinearLayout shareLayout,
      @NonNull RelativeLayout mobileLayout, @NonNull TextView hintText,
      @NonNull TextView liveStatusText, @NonNull TextView mobileText, @NonNull View shadowView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playImage = playImage;
    this.endLayout = endLayout;
    this.errorLayout = errorLayout;
    this.wifiLayout = wifiLayout;
    this.replayLayout = replayLayout;
    this.shareLayout = shareLayout;
    this.mobileLayout = mobileLayout;
    this.hintText = hintText;
    this.liveStatusText = liveStatusText;
    this.mobileText = mobileText;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDailyLayoutHintFullScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDailyLayoutHintFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the parent only lends layout params. With true, the inflater
    // would return the parent instead of the root that bind expects.
    View root = inflater.inflate(R.layout.module_player_daily_layout_hint_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDailyLayoutHintFullScreenBinding bind(@NonNull View rootView) {
    // Each step records the name of the view being looked up, so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // The first null stops the chain. If ll_error is absent, the message ends in "llError" and
      // the eight later ids are never searched.
      id = R.id.iv_cover;
      missingId = "ivCover";
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      missingId = "ivPlay";
      ImageView playImage = rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.ll_end;
      missingId = "llEnd";
      LinearLayout endLayout = rootView.findViewById(id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.ll_error;
      missingId = "llError";
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.ll_net_wifi;
      missingId = "llNetWifi";
      // The generic findViewById casts on assignment. A view under ll_net_wifi that is not a
      // RelativeLayout therefore throws ClassCastException instead of reaching the missing-view
      // message.
      RelativeLayout wifiLayout = rootView.findViewById(id);
      if (wifiLayout == null) {
        break missingId;
      }

      id = R.id.ll_replay;
      missingId = "llReplay";
      LinearLayout replayLayout = rootView.findViewById(id);
      if (replayLayout == null) {
        break missingId;
      }

      id = R.id.ll_share;
      missingId = "llShare";
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.rl_net_mobile;
      missingId = "rlNetMobile";
      RelativeLayout mobileLayout = rootView.findViewById(id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      missingId = "tvHint";
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      missingId = "tvLiveStatus";
      TextView liveStatusText = rootView.findViewById(id);
      if (liveStatusText == null) {
        break missingId;
      }

      id = R.id.tv_net_mobile;
      missingId = "tvNetMobile";
      TextView mobileText = rootView.findViewById(id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      missingId = "viewShadow";
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      // All twelve views were found. The root itself must be a RelativeLayout, or this cast
      // throws.
      return new ModulePlayerDailyLayoutHintFullScreenBinding((RelativeLayout) rootView, coverImage,
          playImage, endLayout, errorLayout, wifiLayout, replayLayout, shareLayout, mobileLayout,
          hintText, liveStatusText, mobileText, shadowView);
    }
    // The labelled block exits here only through a break, so missingId always holds the name of
    // the view just found null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
