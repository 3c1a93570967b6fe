/*
 * Binds the activity_ar_main layout, whose root FrameLayout is also exposed as contentLayout.
 * inflate creates the views, adds them to a parent if asked, and passes the root to bind. bind
 * checks for null and wraps the root.
 */
package cn.torvavel.ar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvavel.ar.R;

public final class ActivityArMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same FrameLayout instance as the root, because bind assigns the root to both
   * fields.
   */
  @NonNull
  public final FrameLayout contentLayout;

  private ActivityArMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view as the layout root even when a parent
    // is given. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_ar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById lookup is needed because the content layout is the root view, so bind cannot
    // fail on a missing child.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new ActivityArMainBinding((FrameLayout) rootView, contentLayout);
  }
}
