/*
 * Wraps a layout whose root is a FrameLayout with no other bound views; the root doubles as
 * rootFrame. inflate builds it detached, adds it to parent only when attachToParent is set, and
 * passes it to bind, which checks for null and casts.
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

public final class ModuleUserActivityScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootFrame;

  private ModuleUserActivityScoreBinding(@NonNull FrameLayout rootView,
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
  public static ModuleUserActivityScoreBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this explicit check is what rejects a null
    // root, with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootFrame and the root are one object; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout rootFrame = (FrameLayout) rootView;

    return new ModuleUserActivityScoreBinding((FrameLayout) rootView, rootFrame);
  }

  @NonNull
  public static ModuleUserActivityScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false supplies layout parameters only; attachToParent may be true only
    // with a non-null parent.
    View root = inflater.inflate(R.layout.module_user_activity_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
