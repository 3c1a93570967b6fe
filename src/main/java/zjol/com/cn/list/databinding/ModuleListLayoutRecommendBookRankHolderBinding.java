/*
 * Gives typed access to a rank card whose ConstraintLayout root holds a logo ImageView, a divider
 * View and a CustomViewFlipper. Inflation and binding share one path through bind, which resolves
 * the three children by ID in declaration order. It either builds the binding with all of them or
 * throws, so each public field is non-null once a binding exists.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CustomViewFlipper;

import zjol.com.cn.list.R;

public final class ModuleListLayoutRecommendBookRankHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvLogo;

  @NonNull
  public final View moduleListViewDivider;

  @NonNull
  public final CustomViewFlipper moduleListViewFlipper;

  @NonNull
  public static ModuleListLayoutRecommendBookRankHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutRecommendBookRankHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by an explicit addView after inflation so that bind receives the
    // inflated root; a true flag needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.module_list_layout_recommend_book_rank_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListLayoutRecommendBookRankHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListIvLogo, @NonNull View moduleListViewDivider,
      @NonNull CustomViewFlipper moduleListViewFlipper) {
    this.rootView = rootView;
    this.moduleListIvLogo = moduleListIvLogo;
    this.moduleListViewDivider = moduleListViewDivider;
    this.moduleListViewFlipper = moduleListViewFlipper;
  }

  @NonNull
  public static ModuleListLayoutRecommendBookRankHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one falls through to the exception below.
    int id;
    missingId: {
      // Order matters only for error reporting: if the logo and the flipper are both absent, the
      // exception names module_list_iv_logo because the search stops at the first null.
      id = R.id.module_list_iv_logo;
      ImageView moduleListIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvLogo == null) {
        break missingId;
      }

      id = R.id.module_list_view_divider;
      View moduleListViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewDivider == null) {
        break missingId;
      }

      id = R.id.module_list_view_flipper;
      // The result is assigned to the flipper's own class, so a view with this ID but of another
      // class fails with ClassCastException here rather than returning null.
      CustomViewFlipper moduleListViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewFlipper == null) {
        break missingId;
      }

      return new ModuleListLayoutRecommendBookRankHolderBinding((ConstraintLayout) rootView,
          moduleListIvLogo, moduleListViewDivider, moduleListViewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
