/*
 * Binds the module_ar_activity_main layout, whose root is a FrameLayout exposed both as the root
 * and as the frameLayout field.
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

public final class ModuleArActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  private ModuleArActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleArActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a binding whose root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleArActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_ar_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleArActivityMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself is the frameLayout view, so both fields refer to one object; a root that is
    // not a FrameLayout throws ClassCastException.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new ModuleArActivityMainBinding((FrameLayout) rootView, frameLayout);
  }
}
