/*
 * Wraps the module_list_recommend_ad_banner_holder layout, holding its ConstraintLayout root and
 * seven views as final fields. The inflate overloads create the layout and pass its root to bind,
 * which looks up six children by id and reuses the root itself for moduleListClAdBanner. An
 * instance is built only when all six lookups succeed. The first missing id stops the search and
 * is reported by name in a NullPointerException.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListRecommendAdBannerHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerIndicatorLayout bannerIndicator;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final CardView moduleListBannerContainer;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout moduleListClAdBanner;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTag;

  private ModuleListRecommendAdBannerHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicatorLayout bannerIndicator, @NonNull BannerView bannerView,
      @NonNull CardView moduleListBannerContainer, @NonNull ConstraintLayout moduleListClAdBanner,
      @NonNull RecommendTitleView recommendTitle, @NonNull TextView tvOther,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerView = bannerView;
    this.moduleListBannerContainer = moduleListBannerContainer;
    this.moduleListClAdBanner = moduleListClAdBanner;
    this.recommendTitle = recommendTitle;
    this.tvOther = tvOther;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendAdBannerHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent there are no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendAdBannerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root. parent, when given, only
    // supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.module_list_recommend_ad_banner_holder, parent, false);
    // With attachToParent true and parent null, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendAdBannerHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order banner_indicator, banner_view, module_list_banner_container,
    // recommendTitle, tv_other, tv_tag. If banner_view and tv_tag are both absent, the message
    // names banner_view, because the search stops at the first failure.
    missingId: {
      id = R.id.banner_indicator;
      BannerIndicatorLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.module_list_banner_container;
      CardView moduleListBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBannerContainer == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, so it needs no null check and adds no id to the
      // failure path. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout moduleListClAdBanner = (ConstraintLayout) rootView;

      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ModuleListRecommendAdBannerHolderBinding((ConstraintLayout) rootView,
          bannerIndicator, bannerView, moduleListBannerContainer, moduleListClAdBanner,
          recommendTitle, tvOther, tvTag);
    }
    // getResourceName gives the readable name of the id left by the last check; an id with no name
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
