/*
 * Binds the event card layout: a ConstraintLayout root holding a banner and its indicator inside a
 * card, two auto-scrolling lists and a footer view. Either inflate overload produces the root view
 * and passes it to bind. bind looks up every child by id and builds the binding only if all six
 * are found. The public final fields give callers direct access to those children, and getRoot
 * returns the root typed as ConstraintLayout.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.AutoScrollRecyclerView;

public final class ModuleListItemBasketballEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerIndicatorLayout bannerIndicator;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final AutoScrollRecyclerView rvKingKong;

  @NonNull
  public final AutoScrollRecyclerView rvSchedule;

  @NonNull
  public final View viewFooter;

  private ModuleListItemBasketballEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicatorLayout bannerIndicator, @NonNull BannerView bannerView,
      @NonNull CardView cvBanner, @NonNull AutoScrollRecyclerView rvKingKong,
      @NonNull AutoScrollRecyclerView rvSchedule, @NonNull View viewFooter) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerView = bannerView;
    this.cvBanner = cvBanner;
    this.rvKingKong = rvKingKong;
    this.rvSchedule = rvSchedule;
    this.viewFooter = viewFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemBasketballEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemBasketballEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout params. The addView below does
    // the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_item_basketball_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemBasketballEventBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup first stores its resource id in id, so a break from this block leaves id naming
    // the child that was not found. For example, if banner_indicator is present but banner_view is
    // absent, the exception names banner_view.
    missingId: {
      id = R.id.banner_indicator;
      // findChildViewById is generic, so a view with this id but of another type fails with
      // ClassCastException on assignment instead of returning null.
      BannerIndicatorLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cv_banner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.rv_king_kong;
      AutoScrollRecyclerView rvKingKong = ViewBindings.findChildViewById(rootView, id);
      if (rvKingKong == null) {
        break missingId;
      }

      id = R.id.rv_schedule;
      AutoScrollRecyclerView rvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedule == null) {
        break missingId;
      }

      id = R.id.view_footer;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout, with every id present, throws ClassCastException here.
      return new ModuleListItemBasketballEventBinding((ConstraintLayout) rootView, bannerIndicator,
          bannerView, cvBanner, rvKingKong, rvSchedule, viewFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
