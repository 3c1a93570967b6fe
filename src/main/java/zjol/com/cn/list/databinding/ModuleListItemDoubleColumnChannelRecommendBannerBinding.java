/*
 * Binds a recommendation banner layout under a ConstraintLayout root: a banner view, its
 * indicator, two text views and a plain view. inflate produces the root from the layout resource
 * and hands it to bind. bind must find all five children by id before it builds the binding, and
 * the public final fields then give callers direct access. A missing child ends the lookup and
 * raises an exception naming it.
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
import androidx.viewbinding.ViewBindings;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;

import zjol.com.cn.list.R;

public final class ModuleListItemDoubleColumnChannelRecommendBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final BannerIndicatorLayout indicatorView;

  @NonNull
  public final TextView tvBannerItemTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is typed only as View, so callers get no image-specific methods from it, and bind
   * accepts any view type for view_banner_item_image.
   */
  @NonNull
  public final View viewBannerItemImage;

  private ModuleListItemDoubleColumnChannelRecommendBannerBinding(
      @NonNull ConstraintLayout rootView, @NonNull BannerView bannerView,
      @NonNull BannerIndicatorLayout indicatorView, @NonNull TextView tvBannerItemTitle,
      @NonNull TextView tvTitle, @NonNull View viewBannerItemImage) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
    this.tvBannerItemTitle = tvBannerItemTitle;
    this.tvTitle = tvTitle;
    this.viewBannerItemImage = viewBannerItemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemDoubleColumnChannelRecommendBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemDoubleColumnChannelRecommendBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Adding happens below only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.module_list_item_double_column_channel_recommend_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemDoubleColumnChannelRecommendBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing child. With
    // banner_view present and indicator_view absent, the message reports indicator_view, and the
    // later three ids are never checked.
    missingId: {
      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      BannerIndicatorLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.tv_banner_item_title;
      TextView tvBannerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_banner_item_image;
      View viewBannerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerItemImage == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed. The ConstraintLayout cast throws
      // ClassCastException if the root is of another type.
      return new ModuleListItemDoubleColumnChannelRecommendBannerBinding((ConstraintLayout) rootView,
          bannerView, indicatorView, tvBannerItemTitle, tvTitle, viewBannerItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
