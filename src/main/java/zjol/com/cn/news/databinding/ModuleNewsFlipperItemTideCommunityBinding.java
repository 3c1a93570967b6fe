/*
 * Wraps a layout whose single view is a Lottie animation view and gives typed access to it. Both
 * inflate methods build the view from the layout resource and end in bind. Callers that already
 * hold an inflated view can call bind directly.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import zjol.com.cn.news.R;

public final class ModuleNewsFlipperItemTideCommunityBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView moduleNewsLavMiniProgram;

  private ModuleNewsFlipperItemTideCommunityBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView moduleNewsLavMiniProgram) {
    this.rootView = rootView;
    this.moduleNewsLavMiniProgram = moduleNewsLavMiniProgram;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFlipperItemTideCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFlipperItemTideCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params from it. Adding the root to the
    // parent happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_news_flipper_item_tide_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFlipperItemTideCommunityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so the named field is the root itself. A root of any other type
    // throws ClassCastException here.
    LottieAnimationView moduleNewsLavMiniProgram = (LottieAnimationView) rootView;

    return new ModuleNewsFlipperItemTideCommunityBinding((LottieAnimationView) rootView,
        moduleNewsLavMiniProgram);
  }
}
