/*
 * Wraps the daily full-screen layout for view binding. The inflate overloads build the view tree
 * and pass its root to bind. bind casts that root to a RelativeLayout and stores it twice, as
 * rootView and as container. No child lookups are made, so binding fails only on a null root or a
 * root of another type.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

/**
 * 每日全屏页
 */
public final class ModulePlayerActivityDailyFullScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind sets both from one cast.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public static ModulePlayerActivityDailyFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerActivityDailyFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params. The addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_player_activity_daily_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ModulePlayerActivityDailyFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public static ModulePlayerActivityDailyFullScreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    RelativeLayout container = (RelativeLayout) rootView;

    return new ModulePlayerActivityDailyFullScreenBinding((RelativeLayout) rootView, container);
  }
}
