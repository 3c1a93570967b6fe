/*
 * Inflates a screen layout and gathers twenty-seven named child views, plus its ConstraintLayout
 * root, into final public fields so callers can use them without lookups. Both inflate overloads
 * end in bind. bind searches under the root for each required id in a fixed order and builds an
 * instance only once all of them are found; the private constructor just stores them. A layout
 * that lacks any of these ids makes bind throw instead of returning a partly filled binding. The
 * instance keeps no other state, and every field points into the tree returned by getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;
import zjol.com.cn.topic.R;

public final class ModuleTopicActivityUgcTopicHomeBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; bind casts whatever
   * view it receives to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and cannot be null, because bind
   * constructs the binding only after every lookup returned a view.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final ImageView ivExpandBack;

  @NonNull
  public final ImageView ivExpandShare;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRankLogo;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final ImageView ivTopBarShare;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ConstraintLayout moduleTopicClLogo;

  @NonNull
  public final TextView moduleTopicCount;

  @NonNull
  public final CoordinatorLayout moduleTopicDetailContainer;

  @NonNull
  public final TextView moduleTopicJoinTopic;

  @NonNull
  public final TextView moduleTopicPrise;

  @NonNull
  public final SlidingTabLayout moduleTopicTabLayout;

  @NonNull
  public final LinearLayout moduleTopicTrendsPraiseContainer;

  /**
   * Typed only as View, so this field offers no widget-specific methods; bind accepts any view
   * that carries this id.
   */
  @NonNull
  public final View moduleTopicTrendsPraiseDivider;

  @NonNull
  public final Toolbar moduleTopicUgcToolbar;

  @NonNull
  public final CompatViewPager moduleTopicViewpager;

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
   * Private, so instances come only from bind, which guarantees every argument was found.
   * Arguments are matched by position, and several neighbouring parameters share a type (eight
   * ImageViews, for one), so a swapped order here or in the call in bind would still compile but
   * bind the wrong views.
   */
  private ModuleTopicActivityUgcTopicHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout ctl,
      @NonNull ImageView ivExpandBack, @NonNull ImageView ivExpandShare,
      @NonNull ImageView ivHeader, @NonNull ImageView ivLogo, @NonNull ImageView ivRankLogo,
      @NonNull ImageView ivTopBarBack, @NonNull ImageView ivTopBarShare,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ConstraintLayout moduleTopicClLogo,
      @NonNull TextView moduleTopicCount, @NonNull CoordinatorLayout moduleTopicDetailContainer,
      @NonNull TextView moduleTopicJoinTopic, @NonNull TextView moduleTopicPrise,
      @NonNull SlidingTabLayout moduleTopicTabLayout,
      @NonNull LinearLayout moduleTopicTrendsPraiseContainer,
      @NonNull View moduleTopicTrendsPraiseDivider, @NonNull Toolbar moduleTopicUgcToolbar,
      @NonNull CompatViewPager moduleTopicViewpager, @NonNull TextView tvDes,
      @NonNull TextView tvLogo, @NonNull TextView tvPublishPeople, @NonNull TextView tvRankRule,
      @NonNull TextView tvTitle, @NonNull TextView tvTopBarRule, @NonNull TextView tvTopBarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ctl = ctl;
    this.ivExpandBack = ivExpandBack;
    this.ivExpandShare = ivExpandShare;
    this.ivHeader = ivHeader;
    this.ivLogo = ivLogo;
    this.ivRankLogo = ivRankLogo;
    this.ivTopBarBack = ivTopBarBack;
    this.ivTopBarShare = ivTopBarShare;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleTopicClLogo = moduleTopicClLogo;
    this.moduleTopicCount = moduleTopicCount;
    this.moduleTopicDetailContainer = moduleTopicDetailContainer;
    this.moduleTopicJoinTopic = moduleTopicJoinTopic;
    this.moduleTopicPrise = moduleTopicPrise;
    this.moduleTopicTabLayout = moduleTopicTabLayout;
    this.moduleTopicTrendsPraiseContainer = moduleTopicTrendsPraiseContainer;
    this.moduleTopicTrendsPraiseDivider = moduleTopicTrendsPraiseDivider;
    this.moduleTopicUgcToolbar = moduleTopicUgcToolbar;
    this.moduleTopicViewpager = moduleTopicViewpager;
    this.tvDes = tvDes;
    this.tvLogo = tvLogo;
    this.tvPublishPeople = tvPublishPeople;
    this.tvRankRule = tvRankRule;
    this.tvTitle = tvTitle;
    this.tvTopBarRule = tvTopBarRule;
    this.tvTopBarTitle = tvTopBarTitle;
  }

  /**
   * Returns the exact view passed to bind, the top of the tree that holds every field below.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot derive layout params for the root from a container, so the
   * caller sets them or attaches the view itself.
   */
  @NonNull
  public static ModuleTopicActivityUgcTopicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicActivityUgcTopicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed to the inflater so the root gets layout params generated by it,
    // but attachment is passed as false so the call returns the layout root rather than the
    // parent; the real attach happens by hand below.
    View root = inflater.inflate(R.layout.module_topic_activity_ugc_topic_home, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if an id is missing the exception comes with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ModuleTopicActivityUgcTopicHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that cannot be found.
    int id;
    // Lookup order is fixed: with both app_bar and tv_des absent, the first check fails and breaks
    // out at once, so only app_bar is reported and the later ids are never searched.
    missingId: {
      id = R.id.app_bar;
      // ViewBindings.findChildViewById returns null rather than throwing when nothing under
      // rootView has the id, which is what each null check relies on.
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

      id = R.id.iv_rank_logo;
      ImageView ivRankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRankLogo == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_share;
      ImageView ivTopBarShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarShare == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_topic_cl_logo;
      ConstraintLayout moduleTopicClLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicClLogo == null) {
        break missingId;
      }

      id = R.id.module_topic_count;
      TextView moduleTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicCount == null) {
        break missingId;
      }

      id = R.id.module_topic_detail_container;
      CoordinatorLayout moduleTopicDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicDetailContainer == null) {
        break missingId;
      }

      id = R.id.module_topic_join_topic;
      TextView moduleTopicJoinTopic = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicJoinTopic == null) {
        break missingId;
      }

      id = R.id.module_topic_prise;
      TextView moduleTopicPrise = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicPrise == null) {
        break missingId;
      }

      id = R.id.module_topic_tabLayout;
      // The result is assigned to the declared type with no check, so a view with this id that is
      // not a SlidingTabLayout throws ClassCastException here instead of being reported as
      // missing.
      SlidingTabLayout moduleTopicTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTabLayout == null) {
        break missingId;
      }

      id = R.id.module_topic_trends_praise_container;
      LinearLayout moduleTopicTrendsPraiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTrendsPraiseContainer == null) {
        break missingId;
      }

      id = R.id.module_topic_trends_praise_divider;
      View moduleTopicTrendsPraiseDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTrendsPraiseDivider == null) {
        break missingId;
      }

      id = R.id.module_topic_ugc_toolbar;
      Toolbar moduleTopicUgcToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicUgcToolbar == null) {
        break missingId;
      }

      id = R.id.module_topic_viewpager;
      CompatViewPager moduleTopicViewpager = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewpager == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_publish_people;
      TextView tvPublishPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishPeople == null) {
        break missingId;
      }

      id = R.id.tv_rank_rule;
      TextView tvRankRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRankRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_rule;
      TextView tvTopBarRule = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarRule == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; the cast of rootView happens here,
      // after every search.
      return new ModuleTopicActivityUgcTopicHomeBinding((ConstraintLayout) rootView, appBar, ctl,
          ivExpandBack, ivExpandShare, ivHeader, ivLogo, ivRankLogo, ivTopBarBack, ivTopBarShare,
          loadPlaceholder, moduleTopicClLogo, moduleTopicCount, moduleTopicDetailContainer,
          moduleTopicJoinTopic, moduleTopicPrise, moduleTopicTabLayout,
          moduleTopicTrendsPraiseContainer, moduleTopicTrendsPraiseDivider, moduleTopicUgcToolbar,
          moduleTopicViewpager, tvDes, tvLogo, tvPublishPeople, tvRankRule, tvTitle, tvTopBarRule,
          tvTopBarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a full name of the
    // form package:id/entry, so a missing title view gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so no caller ever holds a
    // binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
