/*
 * Holds typed references to the views of the theme-preview layout: a barrier, two image views,
 * five text views and a ViewPager2, plus the ConstraintLayout root. Both inflate methods funnel
 * into bind, which looks up the nine views under the root in field order and passes them with the
 * root to the private constructor. A returned instance therefore has no null field, and a missing
 * view makes bind throw instead.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.jalvimex.me.R;

public final class ModuleMeActivityThemePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that is still a View with an ID, so it is looked up and
   * required like the visible views.
   */
  @NonNull
  public final Barrier moduleMeBarrierTheme;

  @NonNull
  public final ImageView moduleMeIvBg;

  @NonNull
  public final TextView moduleMeTvCurrentTheme;

  @NonNull
  public final TextView moduleMeTvRecoverTheme;

  /**
   * Typed as ImageView, not TextView, so only image APIs apply to it.
   */
  @NonNull
  public final ImageView moduleMeTvThemeBack;

  @NonNull
  public final TextView moduleMeTvThemeIntroduction;

  @NonNull
  public final TextView moduleMeTvThemeName;

  @NonNull
  public final TextView moduleMeTvUseTheme;

  @NonNull
  public final ViewPager2 moduleMeVpTheme;

  private ModuleMeActivityThemePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier moduleMeBarrierTheme, @NonNull ImageView moduleMeIvBg,
      @NonNull TextView moduleMeTvCurrentTheme, @NonNull TextView moduleMeTvRecoverTheme,
      @NonNull ImageView moduleMeTvThemeBack, @NonNull TextView moduleMeTvThemeIntroduction,
      @NonNull TextView moduleMeTvThemeName, @NonNull TextView moduleMeTvUseTheme,
      @NonNull ViewPager2 moduleMeVpTheme) {
    this.rootView = rootView;
    this.moduleMeBarrierTheme = moduleMeBarrierTheme;
    this.moduleMeIvBg = moduleMeIvBg;
    this.moduleMeTvCurrentTheme = moduleMeTvCurrentTheme;
    this.moduleMeTvRecoverTheme = moduleMeTvRecoverTheme;
    this.moduleMeTvThemeBack = moduleMeTvThemeBack;
    this.moduleMeTvThemeIntroduction = moduleMeTvThemeIntroduction;
    this.moduleMeTvThemeName = moduleMeTvThemeName;
    this.moduleMeTvUseTheme = moduleMeTvUseTheme;
    this.moduleMeVpTheme = moduleMeVpTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root, so its layout_ attributes take
    // effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root itself; the explicit addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_me_activity_theme_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityThemePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // Lookups run in field order and stop at the first null. If module_me_tv_theme_name is absent,
    // the six lookups before it have succeeded, the two after it never run, and id holds its ID at
    // the break.
    missingId: {
      id = R.id.module_me_barrier_theme;
      Barrier moduleMeBarrierTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeBarrierTheme == null) {
        break missingId;
      }

      id = R.id.module_me_iv_bg;
      ImageView moduleMeIvBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvBg == null) {
        break missingId;
      }

      id = R.id.module_me_tv_current_theme;
      TextView moduleMeTvCurrentTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvCurrentTheme == null) {
        break missingId;
      }

      id = R.id.module_me_tv_recover_theme;
      TextView moduleMeTvRecoverTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvRecoverTheme == null) {
        break missingId;
      }

      id = R.id.module_me_tv_theme_back;
      ImageView moduleMeTvThemeBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvThemeBack == null) {
        break missingId;
      }

      id = R.id.module_me_tv_theme_introduction;
      TextView moduleMeTvThemeIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvThemeIntroduction == null) {
        break missingId;
      }

      id = R.id.module_me_tv_theme_name;
      TextView moduleMeTvThemeName = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvThemeName == null) {
        break missingId;
      }

      id = R.id.module_me_tv_use_theme;
      TextView moduleMeTvUseTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvUseTheme == null) {
        break missingId;
      }

      id = R.id.module_me_vp_theme;
      ViewPager2 moduleMeVpTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeVpTheme == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout, or ClassCastException is thrown here.
      return new ModuleMeActivityThemePreviewBinding((ConstraintLayout) rootView,
          moduleMeBarrierTheme, moduleMeIvBg, moduleMeTvCurrentTheme, moduleMeTvRecoverTheme,
          moduleMeTvThemeBack, moduleMeTvThemeIntroduction, moduleMeTvThemeName, moduleMeTvUseTheme,
          moduleMeVpTheme);
    }
    // The resource name has the form package:type/entry, so the example above produces a message
    // ending in id/module_me_tv_theme_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
