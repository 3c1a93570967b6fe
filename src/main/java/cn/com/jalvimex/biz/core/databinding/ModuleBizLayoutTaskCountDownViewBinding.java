/*
 * Wraps a layout whose root is itself an H5ActivityTaskCountDownView, with no required children.
 * bind only checks for null and casts, so rootView and modulePlayerTaskCountDown refer to the same
 * view, and no id lookup can fail.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.ui.widget.H5ActivityTaskCountDownView;

public final class ModuleBizLayoutTaskCountDownViewBinding implements ViewBinding {
  @NonNull
  private final H5ActivityTaskCountDownView rootView;

  /**
   * Same instance as rootView and getRoot(); there is no separate child.
   */
  @NonNull
  public final H5ActivityTaskCountDownView modulePlayerTaskCountDown;

  @NonNull
  public static ModuleBizLayoutTaskCountDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutTaskCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_layout_task_count_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public H5ActivityTaskCountDownView getRoot() {
    return rootView;
  }

  private ModuleBizLayoutTaskCountDownViewBinding(@NonNull H5ActivityTaskCountDownView rootView,
      @NonNull H5ActivityTaskCountDownView modulePlayerTaskCountDown) {
    this.rootView = rootView;
    this.modulePlayerTaskCountDown = modulePlayerTaskCountDown;
  }

  @NonNull
  public static ModuleBizLayoutTaskCountDownViewBinding bind(@NonNull View rootView) {
    // Children are not searched, so apart from a wrong root type the only failure is a null
    // argument, reported with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view class.
    H5ActivityTaskCountDownView modulePlayerTaskCountDown = (H5ActivityTaskCountDownView) rootView;

    return new ModuleBizLayoutTaskCountDownViewBinding((H5ActivityTaskCountDownView) rootView,
        modulePlayerTaskCountDown);
  }
}
