/*
 * Turns the module_list_item_recommend_circle_style_two layout into typed references to its root
 * and six required child views, among them an AutoScrollRecyclerView. inflate inflates the layout
 * without attaching, optionally adds it to the parent, then hands it to bind; bind can also be
 * called on a view inflated elsewhere. Lookups run in a fixed order and the constructor runs only
 * after all six succeed, so no field of a built instance is null.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.AutoScrollRecyclerView;

public final class ModuleListItemRecommendCircleStyleTwoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleListClCircles;

  @NonNull
  public final ImageView moduleListIvCirclesBg;

  @NonNull
  public final ImageView moduleListIvCirclesLogo;

  @NonNull
  public final AutoScrollRecyclerView rvCircles;

  @NonNull
  public final TextView tvCircleTitle;

  @NonNull
  public final TextView tvMore;

  private ModuleListItemRecommendCircleStyleTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleListClCircles, @NonNull ImageView moduleListIvCirclesBg,
      @NonNull ImageView moduleListIvCirclesLogo, @NonNull AutoScrollRecyclerView rvCircles,
      @NonNull TextView tvCircleTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.moduleListClCircles = moduleListClCircles;
    this.moduleListIvCirclesBg = moduleListIvCirclesBg;
    this.moduleListIvCirclesLogo = moduleListIvCirclesLogo;
    this.rvCircles = rvCircles;
    this.tvCircleTitle = tvCircleTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemRecommendCircleStyleTwoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemRecommendCircleStyleTwoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps LayoutInflater from attaching the view itself; attachment happens
    // once, through addView below, and only when requested.
    View root = inflater.inflate(R.layout.module_list_item_recommend_circle_style_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemRecommendCircleStyleTwoBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path can report which ID was missing.
    int id;
    // Each missing child breaks out of this block to the throw below; the block itself always ends
    // in a return, so only a break reaches the throw.
    missingId: {
      id = R.id.module_list_cl_circles;
      ConstraintLayout moduleListClCircles = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClCircles == null) {
        break missingId;
      }

      id = R.id.module_list_iv_circles_bg;
      ImageView moduleListIvCirclesBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvCirclesBg == null) {
        break missingId;
      }

      id = R.id.module_list_iv_circles_logo;
      ImageView moduleListIvCirclesLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvCirclesLogo == null) {
        break missingId;
      }

      id = R.id.rvCircles;
      AutoScrollRecyclerView rvCircles = ViewBindings.findChildViewById(rootView, id);
      if (rvCircles == null) {
        break missingId;
      }

      id = R.id.tvCircleTitle;
      TextView tvCircleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleTitle == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Only reached when all six lookups returned views; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ModuleListItemRecommendCircleStyleTwoBinding((ConstraintLayout) rootView,
          moduleListClCircles, moduleListIvCirclesBg, moduleListIvCirclesLogo, rvCircles,
          tvCircleTitle, tvMore);
    }
    // If rvCircles is absent, id holds R.id.rvCircles here and the exception message ends with
    // that ID's resource name, even if later views such as tvMore are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
