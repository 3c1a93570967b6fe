/*
 * Binds the topic home screen layout to typed view references so callers need not search for views
 * by ID. Both inflate methods build the view tree from the layout resource and pass it to bind.
 * bind looks up every required child in a fixed order, then either builds an instance holding them
 * all or throws an error naming the first ID it could not find. The root must be a
 * CoordinatorLayout, and it is exposed both through getRoot and as the coordinatorLayout field.
 * All fields are final and set once in the private constructor.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;
import zjol.com.cn.topic.R;

/**
 * Instances come only from bind, either directly or through inflate, so every public field is
 * non-null once a caller holds one.
 */
public final class ModuleTopicActivityTopicHomeBinding implements ViewBinding {
  /**
   * Holds the root passed to bind. It is the same object as the coordinatorLayout field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under the root by R.id.app_bar. Like every view field here, it is looked up once in bind
   * and never reassigned.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout errorTopbar;

  @NonNull
  public final FrameLayout flLogo;

  @NonNull
  public final ImageView ivErrorBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRankLogo;

  @NonNull
  public final ImageView ivSpandBack;

  @NonNull
  public final ImageView ivSpandShare;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final ImageView ivTopBarShare;

  /**
   * Filled from R.id.module_topic_count. Several fields take a shorter name than their ID, so
   * search bind for the field name to learn which ID fills it.
   */
  @NonNull
  public final TextView moduleTopicCount;

  /**
   * Not looked up by ID. bind casts the root itself into this field, so it and getRoot return the
   * same view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Filled from R.id.module_topic_join_topic.
   */
  @NonNull
  public final TextView joinTopic;

  /**
   * Filled from R.id.module_topic_ll_topic_removed_container.
   */
  @NonNull
  public final LinearLayout topicRemovedContainer;

  @NonNull
  public final TextView prise;

  /**
   * Filled from R.id.module_topic_tabLayout.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final LinearLayout trendsPraiseContainer;

  @NonNull
  public final View trendsPraiseDivider;

  @NonNull
  public final Toolbar ugcToolbar;

  @NonNull
  public final CompatViewPager viewpager;

  /**
   * Filled from R.id.rl_spand_topbar.
   */
  @NonNull
  public final RelativeLayout spandTopbar;

  @NonNull
  public final Space space;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvPublishPeople;

  @NonNull
  public final TextView tvRankRule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopBarRule;

  @NonNull
  public final TextView tvTopBarTitle;

  /**
   * Private so that only bind can construct an instance, after it has checked each view for null.
   * The arguments are stored as given.
   */
  private ModuleTopicActivityTopicHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout errorTopbar,
      @NonNull FrameLayout flLogo, @NonNull ImageView ivErrorBack, @NonNull ImageView ivHeader,
      @NonNull ImageView ivLogo, @NonNull ImageView ivRankLogo, @NonNull ImageView ivSpandBack,
      @NonNull ImageView ivSpandShare, @NonNull ImageView ivTopBarBack,
      @NonNull ImageView ivTopBarShare, @NonNull TextView moduleTopicCount,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView joinTopic,
      @NonNull LinearLayout topicRemovedContainer, @NonNull TextView prise,
      @NonNull SlidingTabLayout tabLayout, @NonNull LinearLayout trendsPraiseContainer,
      @NonNull View trendsPraiseDivider, @NonNull Toolbar ugcToolbar,
      @NonNull CompatViewPager viewpager, @NonNull RelativeLayout spandTopbar,
      @NonNull Space space, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvDes, @NonNull TextView tvLogo, @NonNull TextView tvPublishPeople,
      @NonNull TextView tvRankRule, @NonNull TextView tvTitle, @NonNull TextView tvTopBarRule,
      @NonNull TextView tvTopBarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorTopbar = errorTopbar;
    this.flLogo = flLogo;
    this.ivErrorBack = ivErrorBack;
    this.ivHeader = ivHeader;
    this.ivLogo = ivLogo;
    this.ivRankLogo = ivRankLogo;
    this.ivSpandBack = ivSpandBack;
    this.ivSpandShare = ivSpandShare;
    this.ivTopBarBack = ivTopBarBack;
    this.ivTopBarShare = ivTopBarShare;
    this.moduleTopicCount = moduleTopicCount;
    this.coordinatorLayout = coordinatorLayout;
    this.joinTopic = joinTopic;
    this.topicRemovedContainer = topicRemovedContainer;
    this.prise = prise;
    this.tabLayout = tabLayout;
    this.trendsPraiseContainer = trendsPraiseContainer;
    this.trendsPraiseDivider = trendsPraiseDivider;
    this.ugcToolbar = ugcToolbar;
    this.viewpager = viewpager;
    this.spandTopbar = spandTopbar;
    this.space = space;
    this.toolbarLayout = toolbarLayout;
    this.tvDes = tvDes;
    this.tvLogo = tvLogo;
    this.tvPublishPeople = tvPublishPeople;
    this.tvRankRule = tvRankRule;
    this.tvTitle = tvTitle;
    this.tvTopBarRule = tvTopBarRule;
    this.tvTopBarTitle = tvTopBarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no parent to apply to, and the caller must
   * add getRoot to a container itself.
   */
  @NonNull
  public static ModuleTopicActivityTopicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params. The root
   * is then added with addView before bind runs, which means a non-null parent is required
   * whenever attachToParent is true.
   */
  @NonNull
  public static ModuleTopicActivityTopicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_topic_activity_topic_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so rootView must be the layout's top view.
   * It must also be a CoordinatorLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static ModuleTopicActivityTopicHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the ID most recently tried, so after a break it names the missing view. For
    // example, if app_bar is found but error_topbar is not, the break leaves id equal to
    // R.id.error_topbar, and the message names that resource.
    missingId: {
      // Lookups stop at the first absent view. When several are missing, only the earliest in this
      // order is reported, and restoring it may reveal the next one.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.error_topbar;
      RelativeLayout errorTopbar = rootView.findViewById(id);
      if (errorTopbar == null) {
        break missingId;
      }

      id = R.id.fl_logo;
      FrameLayout flLogo = rootView.findViewById(id);
      if (flLogo == null) {
        break missingId;
      }

      id = R.id.iv_error_back;
      ImageView ivErrorBack = rootView.findViewById(id);
      if (ivErrorBack == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_rank_logo;
      ImageView ivRankLogo = rootView.findViewById(id);
      if (ivRankLogo == null) {
        break missingId;
      }

      id = R.id.iv_spand_back;
      ImageView ivSpandBack = rootView.findViewById(id);
      if (ivSpandBack == null) {
        break missingId;
      }

      id = R.id.iv_spand_share;
      ImageView ivSpandShare = rootView.findViewById(id);
      if (ivSpandShare == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = rootView.findViewById(id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_share;
      ImageView ivTopBarShare = rootView.findViewById(id);
      if (ivTopBarShare == null) {
        break missingId;
      }

      id = R.id.module_topic_count;
      TextView moduleTopicCount = rootView.findViewById(id);
      if (moduleTopicCount == null) {
        break missingId;
      }

      // This step has no ID and no null check, so it cannot break. id still holds
      // R.id.module_topic_count here, which does no harm.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.module_topic_join_topic;
      TextView joinTopic = rootView.findViewById(id);
      if (joinTopic == null) {
        break missingId;
      }

      id = R.id.module_topic_ll_topic_removed_container;
      LinearLayout topicRemovedContainer = rootView.findViewById(id);
      if (topicRemovedContainer == null) {
        break missingId;
      }

      id = R.id.module_topic_prise;
      TextView prise = rootView.findViewById(id);
      if (prise == null) {
        break missingId;
      }

      id = R.id.module_topic_tabLayout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.module_topic_trends_praise_container;
      LinearLayout trendsPraiseContainer = rootView.findViewById(id);
      if (trendsPraiseContainer == null) {
        break missingId;
      }

      id = R.id.module_topic_trends_praise_divider;
      View trendsPraiseDivider = rootView.findViewById(id);
      if (trendsPraiseDivider == null) {
        break missingId;
      }

      // findViewById casts to the requested type, so the layout must declare an androidx.appcompat
      // Toolbar or a subclass here, or a ClassCastException follows.
      id = R.id.module_topic_ugc_toolbar;
      Toolbar ugcToolbar = rootView.findViewById(id);
      if (ugcToolbar == null) {
        break missingId;
      }

      id = R.id.module_topic_viewpager;
      CompatViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.rl_spand_topbar;
      RelativeLayout spandTopbar = rootView.findViewById(id);
      if (spandTopbar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = rootView.findViewById(id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_publish_people;
      TextView tvPublishPeople = rootView.findViewById(id);
      if (tvPublishPeople == null) {
        break missingId;
      }

      id = R.id.tv_rank_rule;
      TextView tvRankRule = rootView.findViewById(id);
      if (tvRankRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_rule;
      TextView tvTopBarRule = rootView.findViewById(id);
      if (tvTopBarRule == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = rootView.findViewById(id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is passed twice, as rootView and as
      // coordinatorLayout.
      return new ModuleTopicActivityTopicHomeBinding((CoordinatorLayout) rootView, appBar,
          errorTopbar, flLogo, ivErrorBack, ivHeader, ivLogo, ivRankLogo, ivSpandBack,
          ivSpandShare, ivTopBarBack, ivTopBarShare, moduleTopicCount, coordinatorLayout,
          joinTopic, topicRemovedContainer, prise, tabLayout, trendsPraiseContainer,
          trendsPraiseDivider, ugcToolbar, viewpager, spandTopbar, space, toolbarLayout, tvDes,
          tvLogo, tvPublishPeople, tvRankRule, tvTitle, tvTopBarRule, tvTopBarTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks one of these views fails here at bind time, rather than later as a null
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
