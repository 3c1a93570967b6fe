/*
 * Binds a ConstraintLayout-rooted card whose five required children are two images, an
 * AutoScrollRecyclerView and two texts. inflate hands the inflated root to bind, which searches
 * for each child by ID. bind stops at the first missing child with a NullPointerException naming
 * it, and otherwise returns a binding whose fields all point at the found views.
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

/**
 * Typed handles to the views of module_list_circles_recommend_style_two_holder. Every field is non-null once
 * built, because bind() throws rather than return a partial binding.
 */
public final class ModuleListCirclesRecommendStyleTwoHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ModuleListCirclesRecommendStyleTwoHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView moduleListIvCirclesBg, @NonNull ImageView moduleListIvCirclesLogo, @NonNull AutoScrollRecyclerView rvCircles, @NonNull TextView tvCircleTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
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
  public static ModuleListCirclesRecommendStyleTwoHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListCirclesRecommendStyleTwoHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and, when asked, attached with addView afterwards,
    // keeping the layout parameters generated against the parent during inflation.
    View root = inflater.inflate(R.layout.module_list_circles_recommend_style_two_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListCirclesRecommendStyleTwoHolderBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so the throw below always reports the view that was not found.
    int id;
    missingId: {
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
      // The generic lookup casts to the declared type, so a view with this ID but another class
      // fails with a ClassCastException rather than being reported missing.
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

      // Reached only when all five lookups returned views, which is why every field can be
      // @NonNull.
      return new ModuleListCirclesRecommendStyleTwoHolderBinding((ConstraintLayout) rootView, moduleListIvCirclesBg, moduleListIvCirclesLogo, rvCircles, tvCircleTitle, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If rvCircles is missing, for example, the message ends with id/rvCircles, and tvCircleTitle
    // and tvMore are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
