/*
 * Gives typed access to the back icon, title text and divider of the title-with-right-close top
 * bar layout. Either inflate overload inflates the layout and hands the root to bind. bind
 * resolves the three children by ID in that order and throws on the first one absent. The root is
 * a FitWindowsFrameLayout and is exposed through both getRoot and layoutTitleBar.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

import com.obribex.view.fitsys.FitWindowsFrameLayout;

public final class ModuleBizLayoutTitleWithRightCloseTopBarBinding implements ViewBinding {
  @NonNull
  private final FitWindowsFrameLayout rootView;

  @NonNull
  public final ImageView ivTopBarBack;

  /**
   * Refers to the root view itself, not a separate child.
   */
  @NonNull
  public final FitWindowsFrameLayout layoutTitleBar;

  @NonNull
  public final TextView tvTopBarTitle;

  @NonNull
  public final View viewDivider;

  private ModuleBizLayoutTitleWithRightCloseTopBarBinding(@NonNull FitWindowsFrameLayout rootView,
      @NonNull ImageView ivTopBarBack, @NonNull FitWindowsFrameLayout layoutTitleBar,
      @NonNull TextView tvTopBarTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivTopBarBack = ivTopBarBack;
    this.layoutTitleBar = layoutTitleBar;
    this.tvTopBarTitle = tvTopBarTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FitWindowsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutTitleWithRightCloseTopBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutTitleWithRightCloseTopBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the next step, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.module_biz_layout_title_with_right_close_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutTitleWithRightCloseTopBarBinding bind(@NonNull View rootView) {
    int id;
    // break jumps past the return to the throw, carrying the last ID assigned. With the title
    // present but the divider absent, id is R.id.view_divider.
    missingId: {
      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = (ImageView) rootView.findViewById(id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      // A root that is not a FitWindowsFrameLayout fails this cast with ClassCastException.
      FitWindowsFrameLayout layoutTitleBar = (FitWindowsFrameLayout) rootView;

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = (TextView) rootView.findViewById(id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ModuleBizLayoutTitleWithRightCloseTopBarBinding((FitWindowsFrameLayout) rootView,
          ivTopBarBack, layoutTitleBar, tvTopBarTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
