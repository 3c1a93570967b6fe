/*
 * Exposes the views of one inflated layout as typed final fields: fifteen children found by id,
 * plus the root view, which appears twice. Callers get an instance either from an inflate
 * overload, which creates the tree and forwards its root to bind, or from bind directly on an
 * existing tree. bind checks the children in a fixed order and throws on the first one missing,
 * naming it by resource name. Only when all of them are present does it call the private
 * constructor. The root has to be a ConstraintLayout, since bind casts it for two fields.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public final class ModuleListCustomBgRecommendFocusHolderBinding implements ViewBinding {
  /**
   * This is the same object as moduleListClBannerContainer; both come from the cast root in bind.
   */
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

  @NonNull
  public final ConstraintLayout moduleListClBannerContainer;

  @NonNull
  public final ConstraintLayout moduleListClMarqueeContainer;

  @NonNull
  public final CardView moduleListFocusContainer;

  @NonNull
  public final ImageView moduleListIvBg;

  /**
   * The footer and the three point fields are typed as plain View, so their ids may resolve to any
   * View subclass without a cast failure.
   */
  @NonNull
  public final View moduleListViewFooter;

  @NonNull
  public final View moduleListViewPointFirst;

  @NonNull
  public final View moduleListViewPointSecond;

  @NonNull
  public final View moduleListViewPointThird;

  /**
   * tv0, tv1 and tv2 are separate views, each looked up and null-checked on its own.
   */
  @NonNull
  public final MarqueeTextSwitcher tv0;

  @NonNull
  public final MarqueeTextSwitcher tv1;

  @NonNull
  public final MarqueeTextSwitcher tv2;

  /**
   * The argument order must match the call in bind. Several parameters share a type (six
   * ConstraintLayout, four View, three MarqueeTextSwitcher), so a swap would still compile and
   * silently bind the wrong view.
   */
  private ModuleListCustomBgRecommendFocusHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAnimatorIndicator bannerIndicator, @NonNull BannerView bannerView,
      @NonNull ConstraintLayout clFirst, @NonNull ConstraintLayout clSecond,
      @NonNull ConstraintLayout clThird, @NonNull ConstraintLayout moduleListClBannerContainer,
      @NonNull ConstraintLayout moduleListClMarqueeContainer,
      @NonNull CardView moduleListFocusContainer, @NonNull ImageView moduleListIvBg,
      @NonNull View moduleListViewFooter, @NonNull View moduleListViewPointFirst,
      @NonNull View moduleListViewPointSecond, @NonNull View moduleListViewPointThird,
      @NonNull MarqueeTextSwitcher tv0, @NonNull MarqueeTextSwitcher tv1,
      @NonNull MarqueeTextSwitcher tv2) {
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
    this.moduleListViewFooter = moduleListViewFooter;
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
  public static ModuleListCustomBgRecommendFocusHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListCustomBgRecommendFocusHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, so bind
    // searches the right tree; attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.module_list_custom_bg_recommend_focus_holder, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListCustomBgRecommendFocusHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so on any break it still holds the id that could not be
    // found, which the code after this block turns into the error message.
    missingId: {
      id = R.id.banner_indicator;
      // findChildViewById is generic, so the found view is cast to the declared type on
      // assignment. A view of another class at that id throws ClassCastException here instead of
      // breaking out.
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

      // The banner container is the root itself, so it is cast rather than searched for among the
      // children; a non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout moduleListClBannerContainer = (ConstraintLayout) rootView;

      id = R.id.module_list_cl_marquee_container;
      ConstraintLayout moduleListClMarqueeContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClMarqueeContainer == null) {
        break missingId;
      }

      id = R.id.module_list_focus_container;
      // Declared as CardView, so the view at this id must be a CardView or the assignment's cast
      // fails.
      CardView moduleListFocusContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListFocusContainer == null) {
        break missingId;
      }

      id = R.id.module_list_iv_bg;
      ImageView moduleListIvBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvBg == null) {
        break missingId;
      }

      id = R.id.module_list_view_footer;
      View moduleListViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewFooter == null) {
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

      // tv0, tv1 and tv2 are checked in that order, so when two of them are missing, the earlier
      // one is the one reported.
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

      return new ModuleListCustomBgRecommendFocusHolderBinding((ConstraintLayout) rootView,
          bannerIndicator, bannerView, clFirst, clSecond, clThird, moduleListClBannerContainer,
          moduleListClMarqueeContainer, moduleListFocusContainer, moduleListIvBg, moduleListViewFooter,
          moduleListViewPointFirst, moduleListViewPointSecond, moduleListViewPointThird, tv0, tv1,
          tv2);
    }
    // For example, if banner_indicator, banner_view and cl_first are present but cl_second is
    // absent, id holds cl_second's id at the break. The message then reads "Missing required view
    // with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
