/*
 * Holds the back icon, right-hand image, title text and divider of the top bar with a right image.
 * inflate builds the layout and delegates to bind. bind looks up the four children by ID in that
 * order and throws on the first one absent. bind can also be given an already inflated tree. The
 * FitWindowsFrameLayout root is returned by getRoot and doubles as layoutTitleBar.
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

public final class ModuleBizTopBarWithRightImageBinding implements ViewBinding {
  @NonNull
  private final FitWindowsFrameLayout rootView;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final ImageView ivTopRight;

  /**
   * The root itself, assigned in bind rather than looked up.
   */
  @NonNull
  public final FitWindowsFrameLayout layoutTitleBar;

  @NonNull
  public final TextView tvTopBarTitle;

  @NonNull
  public final View viewDivider;

  private ModuleBizTopBarWithRightImageBinding(@NonNull FitWindowsFrameLayout rootView,
      @NonNull ImageView ivTopBarBack, @NonNull ImageView ivTopRight,
      @NonNull FitWindowsFrameLayout layoutTitleBar, @NonNull TextView tvTopBarTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivTopBarBack = ivTopBarBack;
    this.ivTopRight = ivTopRight;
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
  public static ModuleBizTopBarWithRightImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizTopBarWithRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the layout params while the
    // inflated root is what is returned.
    View root = inflater.inflate(R.layout.module_biz_top_bar_with_right_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizTopBarWithRightImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before checking, so a break reports the view not found. With the
    // back icon present and iv_top_right absent, the message uses R.id.iv_top_right.
    missingId: {
      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = (ImageView) rootView.findViewById(id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ImageView ivTopRight = (ImageView) rootView.findViewById(id);
      if (ivTopRight == null) {
        break missingId;
      }

      // Reached only after both image lookups pass. A root of another type throws
      // ClassCastException here.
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

      return new ModuleBizTopBarWithRightImageBinding((FitWindowsFrameLayout) rootView, ivTopBarBack,
          ivTopRight, layoutTitleBar, tvTopBarTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
