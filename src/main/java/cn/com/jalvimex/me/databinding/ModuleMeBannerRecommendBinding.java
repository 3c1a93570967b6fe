/*
 * Holds typed references to the views of the module_me_banner_recommend layout, whose root must be
 * a ConstraintLayout. Callers either call inflate, which always ends in bind, or call bind on a
 * view that is already inflated. bind looks up each required child by id and builds an immutable
 * holder, and it throws if any child is absent.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;

public final class ModuleMeBannerRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerIndicatorLayout bannerIndicator;

  @NonNull
  public final BannerView bannerView;

  private ModuleMeBannerRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicatorLayout bannerIndicator, @NonNull BannerView bannerView) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeBannerRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeBannerRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view to it. Adding happens below only when asked, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_me_banner_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeBannerRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Both children are required, and the block is left by break as soon as a lookup returns null,
    // so id then names the missing view. For example, a layout with banner_indicator but no
    // banner_view fails on the second check and reports banner_view.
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

      // The root is cast only after both children are found, so a non-ConstraintLayout root with
      // both children present fails with ClassCastException, not with the missing-view message.
      return new ModuleMeBannerRecommendBinding((ConstraintLayout) rootView, bannerIndicator,
          bannerView);
    }
    // The resolved resource name makes the message readable, such as "<package>:id/banner_view"
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
