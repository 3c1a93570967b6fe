/*
 * Holds typed references to the views of the launcher's bottom-bar layout, so callers reach them
 * without repeated lookups. inflate adds that layout's views under a given parent and then calls
 * bind on the parent itself, so the parent becomes the root of the binding. bind looks up eighteen
 * required children by resource id in a fixed order. It builds the binding only if every lookup
 * succeeds, and otherwise throws with the name of the first id it could not find. Five sections
 * each have a RelativeLayout, an animation view and a TextView, and all fields are final once the
 * private constructor sets them.
 */
package zjol.com.cn.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.launcher.R;
import zjol.com.cn.launcher.widget.CustomLottieAnimationView;

public final class ModuleLauncherWidgetBottomBarBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate it is the caller's parent, not a freshly inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomLottieAnimationView moduleLauncherActiveAnim;

  @NonNull
  public final CustomLottieAnimationView moduleLauncherFashionAnim;

  @NonNull
  public final CustomLottieAnimationView moduleLauncherHomeAnim;

  @NonNull
  public final ImageView moduleLauncherIvBg;

  @NonNull
  public final ImageView moduleLauncherIvSignTips;

  @NonNull
  public final CustomLottieAnimationView moduleLauncherMineAnim;

  @NonNull
  public final TextView moduleLauncherMsgCountTip;

  @NonNull
  public final CustomLottieAnimationView moduleLauncherVideoAnim;

  @NonNull
  public final RelativeLayout rlActive;

  @NonNull
  public final RelativeLayout rlFashion;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlMine;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvLauncherActive;

  @NonNull
  public final TextView tvLauncherFashion;

  @NonNull
  public final TextView tvLauncherHome;

  @NonNull
  public final TextView tvLauncherMine;

  @NonNull
  public final TextView tvLauncherVideo;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; it only stores references.
   */
  private ModuleLauncherWidgetBottomBarBinding(@NonNull View rootView,
      @NonNull CustomLottieAnimationView moduleLauncherActiveAnim,
      @NonNull CustomLottieAnimationView moduleLauncherFashionAnim,
      @NonNull CustomLottieAnimationView moduleLauncherHomeAnim, @NonNull ImageView moduleLauncherIvBg,
      @NonNull ImageView moduleLauncherIvSignTips,
      @NonNull CustomLottieAnimationView moduleLauncherMineAnim,
      @NonNull TextView moduleLauncherMsgCountTip,
      @NonNull CustomLottieAnimationView moduleLauncherVideoAnim,
      @NonNull RelativeLayout rlActive, @NonNull RelativeLayout rlFashion,
      @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlMine,
      @NonNull RelativeLayout rlVideo, @NonNull TextView tvLauncherActive,
      @NonNull TextView tvLauncherFashion, @NonNull TextView tvLauncherHome,
      @NonNull TextView tvLauncherMine, @NonNull TextView tvLauncherVideo) {
    this.rootView = rootView;
    this.moduleLauncherActiveAnim = moduleLauncherActiveAnim;
    this.moduleLauncherFashionAnim = moduleLauncherFashionAnim;
    this.moduleLauncherHomeAnim = moduleLauncherHomeAnim;
    this.moduleLauncherIvBg = moduleLauncherIvBg;
    this.moduleLauncherIvSignTips = moduleLauncherIvSignTips;
    this.moduleLauncherMineAnim = moduleLauncherMineAnim;
    this.moduleLauncherMsgCountTip = moduleLauncherMsgCountTip;
    this.moduleLauncherVideoAnim = moduleLauncherVideoAnim;
    this.rlActive = rlActive;
    this.rlFashion = rlFashion;
    this.rlHome = rlHome;
    this.rlMine = rlMine;
    this.rlVideo = rlVideo;
    this.tvLauncherActive = tvLauncherActive;
    this.tvLauncherFashion = tvLauncherFashion;
    this.tvLauncherHome = tvLauncherHome;
    this.tvLauncherMine = tvLauncherMine;
    this.tvLauncherVideo = tvLauncherVideo;
  }

  /**
   * Returns the bind argument, which after inflate is the parent group rather than a new layout
   * root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no attachToParent flag: the layout is always added to parent, so parent must be the
   * container the bottom bar belongs in.
   */
  @NonNull
  public static ModuleLauncherWidgetBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the annotation is not enforced at runtime; a null parent fails here
    // with the argument name instead of later during inflation or lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no flag, LayoutInflater attaches the inflated views to parent; the
    // returned view is not used.
    inflater.inflate(R.layout.module_launcher_widget_bottom_bar, parent);
    // Lookups then run over the parent's children, which now include the views just inflated.
    return bind(parent);
  }

  /**
   * Works on a hierarchy that is already inflated and never inflates anything itself.
   */
  @NonNull
  public static ModuleLauncherWidgetBottomBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so on a break out of this block id names the first
    // view not found; for example, if rl_home is absent, the ten earlier lookups pass and id
    // equals R.id.rl_home when the block exits.
    missingId: {
      id = R.id.module_launcher_active_anim;
      // findChildViewById searches below rootView rather than rootView itself, so the root's own
      // id never satisfies a lookup.
      CustomLottieAnimationView moduleLauncherActiveAnim = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherActiveAnim == null) {
        break missingId;
      }

      id = R.id.module_launcher_fashion_anim;
      CustomLottieAnimationView moduleLauncherFashionAnim = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherFashionAnim == null) {
        break missingId;
      }

      id = R.id.module_launcher_home_anim;
      CustomLottieAnimationView moduleLauncherHomeAnim = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherHomeAnim == null) {
        break missingId;
      }

      id = R.id.module_launcher_iv_bg;
      ImageView moduleLauncherIvBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherIvBg == null) {
        break missingId;
      }

      id = R.id.module_launcher_iv_sign_tips;
      ImageView moduleLauncherIvSignTips = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherIvSignTips == null) {
        break missingId;
      }

      id = R.id.module_launcher_mine_anim;
      CustomLottieAnimationView moduleLauncherMineAnim = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherMineAnim == null) {
        break missingId;
      }

      id = R.id.module_launcher_msg_count_tip;
      TextView moduleLauncherMsgCountTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherMsgCountTip == null) {
        break missingId;
      }

      id = R.id.module_launcher_video_anim;
      CustomLottieAnimationView moduleLauncherVideoAnim = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherVideoAnim == null) {
        break missingId;
      }

      id = R.id.rl_active;
      RelativeLayout rlActive = ViewBindings.findChildViewById(rootView, id);
      if (rlActive == null) {
        break missingId;
      }

      id = R.id.rl_fashion;
      RelativeLayout rlFashion = ViewBindings.findChildViewById(rootView, id);
      if (rlFashion == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_mine;
      RelativeLayout rlMine = ViewBindings.findChildViewById(rootView, id);
      if (rlMine == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv_launcher_active;
      TextView tvLauncherActive = ViewBindings.findChildViewById(rootView, id);
      if (tvLauncherActive == null) {
        break missingId;
      }

      id = R.id.tv_launcher_fashion;
      TextView tvLauncherFashion = ViewBindings.findChildViewById(rootView, id);
      if (tvLauncherFashion == null) {
        break missingId;
      }

      id = R.id.tv_launcher_home;
      TextView tvLauncherHome = ViewBindings.findChildViewById(rootView, id);
      if (tvLauncherHome == null) {
        break missingId;
      }

      id = R.id.tv_launcher_mine;
      TextView tvLauncherMine = ViewBindings.findChildViewById(rootView, id);
      if (tvLauncherMine == null) {
        break missingId;
      }

      id = R.id.tv_launcher_video;
      TextView tvLauncherVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvLauncherVideo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; argument order must match the
      // constructor's parameters, since several share a type and a swap would still compile.
      return new ModuleLauncherWidgetBottomBarBinding(rootView, moduleLauncherActiveAnim,
          moduleLauncherFashionAnim, moduleLauncherHomeAnim, moduleLauncherIvBg,
          moduleLauncherIvSignTips, moduleLauncherMineAnim, moduleLauncherMsgCountTip,
          moduleLauncherVideoAnim, rlActive, rlFashion, rlHome, rlMine, rlVideo, tvLauncherActive,
          tvLauncherFashion, tvLauncherHome, tvLauncherMine, tvLauncherVideo);
    }
    // Turns the numeric id into its resource name for the message; this is the only path out of
    // bind besides the return above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a plain NullPointerException rather than a custom type, so callers handling a layout
    // that lacks a required view must expect an NPE.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
