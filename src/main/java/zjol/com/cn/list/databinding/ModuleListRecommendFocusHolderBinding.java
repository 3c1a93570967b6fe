/*
 * Binds the module_list_recommend_focus_holder layout to seventeen typed view fields plus its
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind resolves
 * sixteen of the fields by id, in the order they are declared, and throws a NullPointerException
 * naming the first id it cannot find. The remaining field, moduleListClBannerContainer, is not
 * looked up: bind uses the root itself for it, so that field and getRoot return the same object.
 * All fields are fixed at construction.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obribex.view.banner.BannerView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.BannerAnimatorIndicator;
import zjol.com.cn.list.widget.MarqueeTextSwitcher;

public final class ModuleListRecommendFocusHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAnimatorIndicator bannerIndicator;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final ConstraintLayout clSecond;

  @NonNull
  public final ConstraintLayout clThird;

  /**
   * This is the same object as rootView. bind assigns the cast root here instead of searching, so
   * this field is never null and can never be the id reported as missing.
   */
  @NonNull
  public final ConstraintLayout moduleListClBannerContainer;

  @NonNull
  public final ConstraintLayout moduleListClMarqueeContainer;

  @NonNull
  public final CardView moduleListFocusContainer;

  @NonNull
  public final ImageView moduleListIvBg;

  @NonNull
  public final Space moduleListSpaceBanner;

  /**
   * This view and the three point views below are plain View, so bind accepts any view class at
   * those ids.
   */
  @NonNull
  public final View moduleListViewBg;

  @NonNull
  public final View moduleListViewPointFirst;

  @NonNull
  public final View moduleListViewPointSecond;

  @NonNull
  public final View moduleListViewPointThird;

  /**
   * The three switchers are bound in the order tv0, tv1, tv2, so if more than one is absent, the
   * lowest-numbered one is reported.
   */
  @NonNull
  public final MarqueeTextSwitcher tv0;

  @NonNull
  public final MarqueeTextSwitcher tv1;

  @NonNull
  public final MarqueeTextSwitcher tv2;

  /**
   * Arguments follow field order. When called from bind, the root is passed twice: once as
   * rootView and once as moduleListClBannerContainer.
   */
  private ModuleListRecommendFocusHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAnimatorIndicator bannerIndicator, @NonNull BannerView bannerView,
      @NonNull ConstraintLayout clFirst, @NonNull ConstraintLayout clSecond,
      @NonNull ConstraintLayout clThird, @NonNull ConstraintLayout moduleListClBannerContainer,
      @NonNull ConstraintLayout moduleListClMarqueeContainer,
      @NonNull CardView moduleListFocusContainer, @NonNull ImageView moduleListIvBg,
      @NonNull Space moduleListSpaceBanner, @NonNull View moduleListViewBg,
      @NonNull View moduleListViewPointFirst, @NonNull View moduleListViewPointSecond,
      @NonNull View moduleListViewPointThird, @NonNull MarqueeTextSwitcher tv0,
      @NonNull MarqueeTextSwitcher tv1, @NonNull MarqueeTextSwitcher tv2) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerView = bannerView;
    this.clFirst = clFirst;
    this.clSecond = clSecond;
    this.clThird = clThird;
    this.moduleListClBannerContainer = moduleListClBannerContainer;
    this.moduleListClMarqueeContainer = moduleListClMarqueeContainer;
    this.moduleListFocusContainer = moduleListFocusContainer;
    this.moduleListIvBg = moduleListIvBg;
    this.moduleListSpaceBanner = moduleListSpaceBanner;
    this.moduleListViewBg = moduleListViewBg;
    this.moduleListViewPointFirst = moduleListViewPointFirst;
    this.moduleListViewPointSecond = moduleListViewPointSecond;
    this.moduleListViewPointThird = moduleListViewPointThird;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendFocusHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendFocusHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root itself, which bind needs.
    // parent only shapes that root's layout params.
    View root = inflater.inflate(R.layout.module_list_recommend_focus_holder, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendFocusHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On any failed lookup, control leaves the block with id set to that lookup's id. For example,
    // if clSecond and tv2 are both absent, cl_second is checked first and is the one reported.
    missingId: {
      id = R.id.banner_indicator;
      BannerAnimatorIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cl_first;
      ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.cl_second;
      ConstraintLayout clSecond = ViewBindings.findChildViewById(rootView, id);
      if (clSecond == null) {
        break missingId;
      }

      id = R.id.cl_third;
      ConstraintLayout clThird = ViewBindings.findChildViewById(rootView, id);
      if (clThird == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the views below rootView, so an id carried by
      // the root itself would not be found. The root is therefore taken directly, and id is left
      // unchanged. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // first five lookups have passed.
      ConstraintLayout moduleListClBannerContainer = (ConstraintLayout) rootView;

      id = R.id.module_list_cl_marquee_container;
      ConstraintLayout moduleListClMarqueeContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClMarqueeContainer == null) {
        break missingId;
      }

      id = R.id.module_list_focus_container;
      CardView moduleListFocusContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListFocusContainer == null) {
        break missingId;
      }

      id = R.id.module_list_iv_bg;
      ImageView moduleListIvBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvBg == null) {
        break missingId;
      }

      id = R.id.module_list_space_banner;
      Space moduleListSpaceBanner = ViewBindings.findChildViewById(rootView, id);
      if (moduleListSpaceBanner == null) {
        break missingId;
      }

      id = R.id.module_list_view_bg;
      View moduleListViewBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewBg == null) {
        break missingId;
      }

      id = R.id.module_list_view_point_first;
      View moduleListViewPointFirst = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewPointFirst == null) {
        break missingId;
      }

      id = R.id.module_list_view_point_second;
      View moduleListViewPointSecond = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewPointSecond == null) {
        break missingId;
      }

      id = R.id.module_list_view_point_third;
      View moduleListViewPointThird = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewPointThird == null) {
        break missingId;
      }

      id = R.id.tv0;
      MarqueeTextSwitcher tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      MarqueeTextSwitcher tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      MarqueeTextSwitcher tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups succeed. The same root is handed over both as
      // rootView and as moduleListClBannerContainer.
      return new ModuleListRecommendFocusHolderBinding((ConstraintLayout) rootView, bannerIndicator,
          bannerView, clFirst, clSecond, clThird, moduleListClBannerContainer,
          moduleListClMarqueeContainer, moduleListFocusContainer, moduleListIvBg,
          moduleListSpaceBanner, moduleListViewBg, moduleListViewPointFirst,
          moduleListViewPointSecond, moduleListViewPointThird, tv0, tv1, tv2);
    }
    // Names the first missing view by full resource name, for example "jalvimex.com.cn.list:id/tv1"
    // when only the second switcher is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message joins the fixed prefix with the full resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
