/*
 * Binds the portrait top bar layout: a FitWindowsFrameLayout root with a back control, a title and
 * a divider. inflate builds the tree and passes the root to bind. bind looks up the three children
 * by id and throws, naming the first missing one. layoutTitleBar is the root object itself, so it
 * and getRoot always refer to the same view.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

import com.obribex.view.fitsys.FitWindowsFrameLayout;

public final class ModuleBizLayoutPortraitTopBarBinding implements ViewBinding {
  @NonNull
  private final FitWindowsFrameLayout rootView;

  /**
   * Typed as TextView, so the view with id iv_top_bar_back in this layout must be a TextView or a
   * subclass; an ImageView there would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView ivTopBarBack;

  @NonNull
  public final FitWindowsFrameLayout layoutTitleBar;

  @NonNull
  public final TextView tvTopBarTitle;

  @NonNull
  public final View viewDivider;

  private ModuleBizLayoutPortraitTopBarBinding(@NonNull FitWindowsFrameLayout rootView,
      @NonNull TextView ivTopBarBack, @NonNull FitWindowsFrameLayout layoutTitleBar,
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
  public static ModuleBizLayoutPortraitTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutPortraitTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, and attaching happens through addView when asked.
    View root = inflater.inflate(R.layout.module_biz_layout_portrait_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutPortraitTopBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The dual-text top bar uses the same id name, but that class expects an ImageView, while
      // this lookup expects a TextView.
      id = R.id.iv_top_bar_back;
      TextView ivTopBarBack = rootView.findViewById(id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, so the only way this step fails is a
      // ClassCastException on a root of another type.
      FitWindowsFrameLayout layoutTitleBar = (FitWindowsFrameLayout) rootView;

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = rootView.findViewById(id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ModuleBizLayoutPortraitTopBarBinding((FitWindowsFrameLayout) rootView, ivTopBarBack,
          layoutTitleBar, tvTopBarTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
