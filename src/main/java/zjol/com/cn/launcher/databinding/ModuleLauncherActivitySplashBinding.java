/*
 * Keeps the splash screen's root and its four required views, resolved once from an inflated root.
 * Either inflate overload inflates the splash layout and hands the root to bind. bind checks each
 * child by id in a fixed order and returns a filled instance only when all four exist. Otherwise
 * it throws with the resource name of the first absent id.
 */
package zjol.com.cn.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.NoScrollViewPager;

import zjol.com.cn.launcher.R;
import cn.com.jalvimex.biz.core.ui.widget.CircleProgress;

public final class ModuleLauncherActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View moduleLauncherViewBg;

  @NonNull
  public final NoScrollViewPager moduleLauncherVpSplash;

  @NonNull
  public final ImageView splashBottomContainer;

  @NonNull
  public final CircleProgress splashCircleProgress;

  private ModuleLauncherActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull View moduleLauncherViewBg, @NonNull NoScrollViewPager moduleLauncherVpSplash,
      @NonNull ImageView splashBottomContainer, @NonNull CircleProgress splashCircleProgress) {
    this.rootView = rootView;
    this.moduleLauncherViewBg = moduleLauncherViewBg;
    this.moduleLauncherVpSplash = moduleLauncherVpSplash;
    this.splashBottomContainer = splashBottomContainer;
    this.splashCircleProgress = splashCircleProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLauncherActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLauncherActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so attaching is done by hand afterwards. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.module_launcher_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLauncherActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Unlike the main-screen bind, the root is cast to ConstraintLayout only at construction,
    // after every lookup. A missing child is therefore reported before a wrong root type would be.
    missingId: {
      id = R.id.module_launcher_view_bg;
      View moduleLauncherViewBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherViewBg == null) {
        break missingId;
      }

      id = R.id.module_launcher_vp_splash;
      // The found view is cast to NoScrollViewPager on assignment, so a differently typed view
      // with this id throws ClassCastException rather than the missing-view error.
      NoScrollViewPager moduleLauncherVpSplash = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherVpSplash == null) {
        break missingId;
      }

      id = R.id.splash_bottom_container;
      ImageView splashBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashBottomContainer == null) {
        break missingId;
      }

      id = R.id.splash_circle_progress;
      CircleProgress splashCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashCircleProgress == null) {
        break missingId;
      }

      return new ModuleLauncherActivitySplashBinding((ConstraintLayout) rootView,
          moduleLauncherViewBg, moduleLauncherVpSplash, splashBottomContainer,
          splashCircleProgress);
    }
    // This line is reached only on the failure path. getResourceName turns the int id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
