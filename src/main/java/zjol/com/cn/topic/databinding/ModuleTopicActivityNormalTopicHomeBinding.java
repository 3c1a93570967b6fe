/*
 * Binds the topic home screen layout to typed view references, so callers use fields instead of
 * repeated id lookups. The inflate methods load the layout resource, add its root to a parent only
 * when asked, and hand the root to bind. bind looks up every required child by resource id in a
 * fixed order and stops at the first one that is absent. If all lookups succeed, it passes them to
 * the private constructor, which stores them in final fields. Nothing changes after construction,
 * so one binding instance stays tied to one inflated view tree.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;
import zjol.com.cn.topic.R;

public final class ModuleTopicActivityNormalTopicHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given root to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  /**
   * The expand and toolbar variants of back, share and logo are distinct views found under
   * distinct ids, so a change made to one is not mirrored onto its counterpart.
   */
  @NonNull
  public final ImageView ivExpandBack;

  @NonNull
  public final ImageView ivExpandShare;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarLogo;

  @NonNull
  public final ImageView ivToolbarShare;

  @NonNull
  public final ConstraintLayout llTop;

  /**
   * Typed as the library placeholder widget; the view under load_placeholder must be that class or
   * a subclass, or bind fails with a cast error.
   */
  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ConstraintLayout moduleTopicClFollow;

  @NonNull
  public final ConstraintLayout moduleTopicClTab;

  @NonNull
  public final CoordinatorLayout moduleTopicDetailContainer;

  @NonNull
  public final ImageView moduleTopicIvArrow;

  @NonNull
  public final ImageView moduleTopicIvFollowStatus;

  @NonNull
  public final ImageView moduleTopicIvToolbarFollowStatus;

  @NonNull
  public final LinearLayout moduleTopicLlToolbarFollow;

  @NonNull
  public final Toolbar moduleTopicNormalToolbar;

  @NonNull
  public final SlidingTabLayout moduleTopicTabLayout;

  @NonNull
  public final TextView moduleTopicTvFollowStatus;

  @NonNull
  public final TextView moduleTopicTvToolbarFollowStatus;

  /**
   * The three mask views and the tab background are typed only as View, so any widget class under
   * those ids is accepted.
   */
  @NonNull
  public final View moduleTopicViewMaskFirst;

  @NonNull
  public final View moduleTopicViewMaskSecond;

  @NonNull
  public final View moduleTopicViewMaskThird;

  @NonNull
  public final View moduleTopicViewTabBg;

  @NonNull
  public final CompatViewPager moduleTopicViewpager;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Assigns each argument straight to its field with no checks; bind has already rejected null for
   * every one of them.
   */
  private ModuleTopicActivityNormalTopicHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout ctl,
      @NonNull ImageView ivExpandBack, @NonNull ImageView ivExpandShare,
      @NonNull ImageView ivHeader, @NonNull ImageView ivLogo, @NonNull ImageView ivToolbarBack,
      @NonNull ImageView ivToolbarLogo, @NonNull ImageView ivToolbarShare,
      @NonNull ConstraintLayout llTop, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleTopicClFollow, @NonNull ConstraintLayout moduleTopicClTab,
      @NonNull CoordinatorLayout moduleTopicDetailContainer, @NonNull ImageView moduleTopicIvArrow,
      @NonNull ImageView moduleTopicIvFollowStatus,
      @NonNull ImageView moduleTopicIvToolbarFollowStatus,
      @NonNull LinearLayout moduleTopicLlToolbarFollow, @NonNull Toolbar moduleTopicNormalToolbar,
      @NonNull SlidingTabLayout moduleTopicTabLayout, @NonNull TextView moduleTopicTvFollowStatus,
      @NonNull TextView moduleTopicTvToolbarFollowStatus, @NonNull View moduleTopicViewMaskFirst,
      @NonNull View moduleTopicViewMaskSecond, @NonNull View moduleTopicViewMaskThird,
      @NonNull View moduleTopicViewTabBg, @NonNull CompatViewPager moduleTopicViewpager,
      @NonNull NestedScrollView nsv, @NonNull TextView tvIntroduction, @NonNull TextView tvTitle,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ctl = ctl;
    this.ivExpandBack = ivExpandBack;
    this.ivExpandShare = ivExpandShare;
    this.ivHeader = ivHeader;
    this.ivLogo = ivLogo;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarLogo = ivToolbarLogo;
    this.ivToolbarShare = ivToolbarShare;
    this.llTop = llTop;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleTopicClFollow = moduleTopicClFollow;
    this.moduleTopicClTab = moduleTopicClTab;
    this.moduleTopicDetailContainer = moduleTopicDetailContainer;
    this.moduleTopicIvArrow = moduleTopicIvArrow;
    this.moduleTopicIvFollowStatus = moduleTopicIvFollowStatus;
    this.moduleTopicIvToolbarFollowStatus = moduleTopicIvToolbarFollowStatus;
    this.moduleTopicLlToolbarFollow = moduleTopicLlToolbarFollow;
    this.moduleTopicNormalToolbar = moduleTopicNormalToolbar;
    this.moduleTopicTabLayout = moduleTopicTabLayout;
    this.moduleTopicTvFollowStatus = moduleTopicTvFollowStatus;
    this.moduleTopicTvToolbarFollowStatus = moduleTopicTvToolbarFollowStatus;
    this.moduleTopicViewMaskFirst = moduleTopicViewMaskFirst;
    this.moduleTopicViewMaskSecond = moduleTopicViewMaskSecond;
    this.moduleTopicViewMaskThird = moduleTopicViewMaskThird;
    this.moduleTopicViewTabBg = moduleTopicViewTabBg;
    this.moduleTopicViewpager = moduleTopicViewpager;
    this.nsv = nsv;
    this.tvIntroduction = tvIntroduction;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root reference on every call, as the ViewBinding interface requires.
    return rootView;
  }

  @NonNull
  public static ModuleTopicActivityNormalTopicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so LayoutInflater ignores the root's layout_
    // attributes until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicActivityNormalTopicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; attaching is then done by hand. That lets bind receive the layout root in both
    // cases.
    View root = inflater.inflate(R.layout.module_topic_activity_normal_topic_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the exception is thrown while the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ModuleTopicActivityNormalTopicHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; its id goes into the exception below.
    int id;
    // A break from this labeled block skips the return and lands on the exception code after the
    // block.
    missingId: {
      // Lookups run in alphabetical order of resource name, from app_bar to tv_toolbar_title. If
      // both ctl and nsv are missing, for example, the loop breaks at ctl, and only ctl is named
      // in the message.
      id = R.id.app_bar;
      // The generic return is cast to the declared local type on assignment. A view that has this
      // id but a different class therefore throws ClassCastException here instead of reaching the
      // break.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ctl;
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.iv_expand_back;
      ImageView ivExpandBack = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandBack == null) {
        break missingId;
      }

      id = R.id.iv_expand_share;
      ImageView ivExpandShare = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandShare == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_logo;
      ImageView ivToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLogo == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_share;
      ImageView ivToolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarShare == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_topic_cl_follow;
      ConstraintLayout moduleTopicClFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicClFollow == null) {
        break missingId;
      }

      id = R.id.module_topic_cl_tab;
      ConstraintLayout moduleTopicClTab = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicClTab == null) {
        break missingId;
      }

      id = R.id.module_topic_detail_container;
      CoordinatorLayout moduleTopicDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicDetailContainer == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_arrow;
      ImageView moduleTopicIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvArrow == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_follow_status;
      ImageView moduleTopicIvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_toolbar_follow_status;
      ImageView moduleTopicIvToolbarFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvToolbarFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_topic_ll_toolbar_follow;
      LinearLayout moduleTopicLlToolbarFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicLlToolbarFollow == null) {
        break missingId;
      }

      // Typed as the androidx AppCompat Toolbar, so a platform Toolbar under this id would fail
      // the cast.
      id = R.id.module_topic_normal_toolbar;
      Toolbar moduleTopicNormalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicNormalToolbar == null) {
        break missingId;
      }

      id = R.id.module_topic_tab_layout;
      SlidingTabLayout moduleTopicTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTabLayout == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_follow_status;
      TextView moduleTopicTvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_toolbar_follow_status;
      TextView moduleTopicTvToolbarFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvToolbarFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_topic_view_mask_first;
      View moduleTopicViewMaskFirst = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewMaskFirst == null) {
        break missingId;
      }

      id = R.id.module_topic_view_mask_second;
      View moduleTopicViewMaskSecond = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewMaskSecond == null) {
        break missingId;
      }

      id = R.id.module_topic_view_mask_third;
      View moduleTopicViewMaskThird = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewMaskThird == null) {
        break missingId;
      }

      id = R.id.module_topic_view_tab_bg;
      View moduleTopicViewTabBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewTabBg == null) {
        break missingId;
      }

      // Must be the library's CompatViewPager or a subclass for the assignment's cast to succeed.
      id = R.id.module_topic_viewpager;
      CompatViewPager moduleTopicViewpager = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewpager == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup, so passing this check means all the children were found.
      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another type that contains
      // every id therefore fails here with ClassCastException, not with the missing-view
      // exception.
      return new ModuleTopicActivityNormalTopicHomeBinding((ConstraintLayout) rootView, appBar, ctl,
          ivExpandBack, ivExpandShare, ivHeader, ivLogo, ivToolbarBack, ivToolbarLogo,
          ivToolbarShare, llTop, loadPlaceholder, moduleTopicClFollow, moduleTopicClTab,
          moduleTopicDetailContainer, moduleTopicIvArrow, moduleTopicIvFollowStatus,
          moduleTopicIvToolbarFollowStatus, moduleTopicLlToolbarFollow, moduleTopicNormalToolbar,
          moduleTopicTabLayout, moduleTopicTvFollowStatus, moduleTopicTvToolbarFollowStatus,
          moduleTopicViewMaskFirst, moduleTopicViewMaskSecond, moduleTopicViewMaskThird,
          moduleTopicViewTabBg, moduleTopicViewpager, nsv, tvIntroduction, tvTitle,
          tvToolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing tv_title produces a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and no binding object is returned, so the failure spreads to
    // whichever caller inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
