/*
 * Gives typed access to the views of the module_player_daily_layout_live_progress layout, whose
 * root is a RelativeLayout. Both inflate methods end in bind, and callers holding an already
 * inflated root can call bind directly. bind looks up eleven child views by id in a fixed order
 * and builds an instance only if every lookup succeeds, so each public field is non-null and,
 * being final, never changes.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

/**
 * The constructor is private, so bind is the only way to get an instance; the object only holds
 * references into a view hierarchy it did not create.
 */
public final class ModulePlayerDailyLayoutLiveProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fl_resize;

  @NonNull
  public final FrameLayout fl_shadow;

  @NonNull
  public final ImageView iv_play;

  @NonNull
  public final ImageView iv_spread;

  @NonNull
  public final ImageView livingAnim;

  @NonNull
  public final LinearLayout ll_buffering;

  @NonNull
  public final LinearLayout ll_living;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final CheckBox moduleLiveCbVolume;

  @NonNull
  public final RelativeLayout playerProgressBarFullContainer;

  @NonNull
  public final TextView tv_living;

  private ModulePlayerDailyLayoutLiveProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fl_resize, @NonNull FrameLayout fl_shadow, @NonNull ImageView iv_play,
      @NonNull ImageView iv_spread, @NonNull ImageView livingAnim,
      @NonNull LinearLayout ll_buffering, @NonNull LinearLayout ll_living,
      @NonNull ImageView loadingView, @NonNull CheckBox moduleLiveCbVolume,
      @NonNull RelativeLayout playerProgressBarFullContainer, @NonNull TextView tv_living) {
    this.rootView = rootView;
    this.fl_resize = fl_resize;
    this.fl_shadow = fl_shadow;
    this.iv_play = iv_play;
    this.iv_spread = iv_spread;
    this.livingAnim = livingAnim;
    this.ll_buffering = ll_buffering;
    this.ll_living = ll_living;
    this.loadingView = loadingView;
    this.moduleLiveCbVolume = moduleLiveCbVolume;
    this.playerProgressBarFullContainer = playerProgressBarFullContainer;
    this.tv_living = tv_living;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDailyLayoutLiveProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in the XML produce no LayoutParams, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDailyLayoutLiveProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies the root's
    // LayoutParams and attaching happens below. If attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.module_player_daily_layout_live_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDailyLayoutLiveProgressBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step stores a name in missingId, then looks the view up; on null it breaks out of this
    // labeled block, so later lookups are skipped and the first absent view is the one reported.
    // For example, if ll_living is absent, missingId holds "llLiving" when the block exits.
    // findViewById casts to the declared type, so a view of the wrong type throws
    // ClassCastException instead.
    missingId: {
      missingId = "flResize";
      FrameLayout fl_resize = rootView.findViewById(R.id.fl_resize);
      if (fl_resize == null) {
        break missingId;
      }

      missingId = "flShadow";
      FrameLayout fl_shadow = rootView.findViewById(R.id.fl_shadow);
      if (fl_shadow == null) {
        break missingId;
      }

      missingId = "ivPlay";
      ImageView iv_play = rootView.findViewById(R.id.iv_play);
      if (iv_play == null) {
        break missingId;
      }

      missingId = "ivSpread";
      ImageView iv_spread = rootView.findViewById(R.id.iv_spread);
      if (iv_spread == null) {
        break missingId;
      }

      missingId = "livingAnim";
      ImageView livingAnim = rootView.findViewById(R.id.living_anim);
      if (livingAnim == null) {
        break missingId;
      }

      missingId = "llBuffering";
      LinearLayout ll_buffering = rootView.findViewById(R.id.ll_buffering);
      if (ll_buffering == null) {
        break missingId;
      }

      missingId = "llLiving";
      LinearLayout ll_living = rootView.findViewById(R.id.ll_living);
      if (ll_living == null) {
        break missingId;
      }

      missingId = "loadingView";
      ImageView loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      missingId = "modulePlayerLiveCbVolume";
      CheckBox moduleLiveCbVolume = rootView.findViewById(R.id.module_player_live_cb_volume);
      if (moduleLiveCbVolume == null) {
        break missingId;
      }

      missingId = "playerProgressBarFullContainer";
      RelativeLayout playerProgressBarFullContainer = rootView.findViewById(R.id.player_progress_bar_full_container);
      if (playerProgressBarFullContainer == null) {
        break missingId;
      }

      missingId = "tvLiving";
      TextView tv_living = rootView.findViewById(R.id.tv_living);
      if (tv_living == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // view given to bind is not a RelativeLayout, even though every child was found.
      return new ModulePlayerDailyLayoutLiveProgressBinding((RelativeLayout) rootView, fl_resize,
          fl_shadow, iv_play, iv_spread, livingAnim, ll_buffering, ll_living, loadingView,
          moduleLiveCbVolume, playerProgressBarFullContainer, tv_living);
    }
    // Only a break reaches this line, so missingId always names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
