/*
 * Turns the module_list_item_recommend_circle layout into a holder of typed references to its root
 * and seven required child views. Callers go through inflate, which inflates the layout and passes
 * the result to bind, or call bind directly on a view inflated elsewhere. bind looks up each child
 * in a fixed order and constructs the binding only when every lookup succeeds, so all fields are
 * non-null once an instance exists. The references are set once at construction and never
 * reassigned.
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

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;

import zjol.com.cn.list.R;

public final class ModuleListItemRecommendCircleBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; its type follows from the cast bind applies to
   * the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView bannerCircles;

  @NonNull
  public final BannerIndicatorLayout bannerIndicator;

  @NonNull
  public final ConstraintLayout moduleListClCircles;

  @NonNull
  public final ImageView moduleListIvCirclesBg;

  @NonNull
  public final ImageView moduleListIvCirclesLogo;

  @NonNull
  public final TextView tvCircleTitle;

  @NonNull
  public final TextView tvMore;

  /**
   * Private so that instances come only from bind, after every child lookup has returned a
   * non-null view.
   */
  private ModuleListItemRecommendCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView bannerCircles, @NonNull BannerIndicatorLayout bannerIndicator,
      @NonNull ConstraintLayout moduleListClCircles, @NonNull ImageView moduleListIvCirclesBg,
      @NonNull ImageView moduleListIvCirclesLogo, @NonNull TextView tvCircleTitle,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.bannerCircles = bannerCircles;
    this.bannerIndicator = bannerIndicator;
    this.moduleListClCircles = moduleListClCircles;
    this.moduleListIvCirclesBg = moduleListIvCirclesBg;
    this.moduleListIvCirclesLogo = moduleListIvCirclesLogo;
    this.tvCircleTitle = tvCircleTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemRecommendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root's layout attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemRecommendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the parent only
    // supplies layout params here and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.module_list_item_recommend_circle, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemRecommendCircleBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so when the block is left early it names the first child that
    // was not found.
    int id;
    missingId: {
      id = R.id.bannerCircles;
      BannerView bannerCircles = ViewBindings.findChildViewById(rootView, id);
      if (bannerCircles == null) {
        break missingId;
      }

      id = R.id.bannerIndicator;
      BannerIndicatorLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a ConstraintLayout; any other root type makes it throw
      // ClassCastException.
      return new ModuleListItemRecommendCircleBinding((ConstraintLayout) rootView, bannerCircles,
          bannerIndicator, moduleListClCircles, moduleListIvCirclesBg, moduleListIvCirclesLogo,
          tvCircleTitle, tvMore);
    }
    // Reached only through a break: if bannerCircles is found but bannerIndicator is not, id still
    // equals R.id.bannerIndicator and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
