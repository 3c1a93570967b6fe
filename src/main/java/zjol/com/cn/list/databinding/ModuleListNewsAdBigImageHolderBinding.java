/*
 * Holds typed references to the children of one inflated layout with a banner area, a title view
 * and two text views, so callers read fields instead of searching the view tree again. inflate
 * inflates the layout and hands its root to bind, and bind can also be called directly on a root
 * inflated elsewhere. bind looks up each required child by id in a fixed order. It either returns
 * an instance with every field set or throws a NullPointerException naming the first id it could
 * not find.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;
import com.obribex.view.ratio.RatioFrameLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListNewsAdBigImageHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerIndicatorLayout bannerIndicator;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final RatioFrameLayout bannerContainer;

  /**
   * bind fills this with the root view itself rather than a looked-up child, so this field and
   * getRoot() refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final TextView tagText;

  private ModuleListNewsAdBigImageHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicatorLayout bannerIndicator, @NonNull BannerView bannerView,
      @NonNull RatioFrameLayout bannerContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull RecommendTitleView recommendTitle, @NonNull TextView otherText,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerView = bannerView;
    this.bannerContainer = bannerContainer;
    this.contentLayout = contentLayout;
    this.recommendTitle = recommendTitle;
    this.otherText = otherText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListNewsAdBigImageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the layout_
    // attributes on the layout's top view are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListNewsAdBigImageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because with attach true it would return the parent
    // and bind would then search and cast the wrong view. Passing the parent still gives the root
    // fitting layout params.
    View root = inflater.inflate(R.layout.module_list_news_ad_big_image_holder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListNewsAdBigImageHolderBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the view that was not found.
    int id;
    // id is set before each search, so the first missing child ends the chain. For example, if
    // banner_indicator is found and banner_view is not, the break leaves id at R.id.banner_view
    // and no later lookup runs.
    missingId: {
      id = R.id.banner_indicator;
      BannerIndicatorLayout bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.module_list_banner_container;
      RatioFrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = rootView.findViewById(id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView otherText = rootView.findViewById(id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      return new ModuleListNewsAdBigImageHolderBinding((ConstraintLayout) rootView, bannerIndicator,
          bannerView, bannerContainer, contentLayout, recommendTitle, otherText, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
