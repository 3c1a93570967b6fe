/*
 * Wraps a layout that is a single FrameLayout root with no child lookups, exposed both through
 * getRoot and as rootFrame. The one-argument inflate creates it detached, the three-argument one
 * may add it to parent, and both end in bind.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleUserActivityScoreRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootFrame;

  private ModuleUserActivityScoreRankBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserActivityScoreRankBinding bind(@NonNull View rootView) {
    // A null cast would pass silently, so this check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is done; the root itself is the frame, and a root of another type throws
    // ClassCastException.
    FrameLayout rootFrame = (FrameLayout) rootView;

    return new ModuleUserActivityScoreRankBinding((FrameLayout) rootView, rootFrame);
  }

  @NonNull
  public static ModuleUserActivityScoreRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserActivityScoreRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout parameters but attached only through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_user_activity_score_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
