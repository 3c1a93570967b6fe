/*
 * Wraps a layout whose root is a FrameLayout and that exposes no child views, so binding only
 * checks the root and casts it.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListFooterLeftPullMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ModuleListFooterLeftPullMoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListFooterLeftPullMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from one and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListFooterLeftPullMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; the attach below needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_footer_left_pull_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListFooterLeftPullMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a FrameLayout.
    return new ModuleListFooterLeftPullMoreBinding((FrameLayout) rootView);
  }
}
