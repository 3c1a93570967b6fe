/*
 * Binds the module_topic_activity_circle layout to typed view references. The two inflate methods
 * build the view tree and pass its root to bind. bind looks up 55 descendant views by id and hands
 * them, with the root, to the private constructor. All the lookups happen once, inside bind, so
 * reading a field later does no view search. If any id is absent, bind throws and returns no
 * object, so a caller never gets a partly filled binding. Instances share no state, and each
 * inflate or bind call yields its own set of references.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;
import zjol.com.cn.topic.R;

/**
 * Immutable holder: every field is final and set once in the constructor, and that constructor is
 * reachable only through bind, so a live instance has no null view field.
 */
public final class ModuleTopicActivityCircleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * ConstraintLayout, and all 55 public fields are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that positions sibling views by the edges of the views it
   * references. Exposing it allows its referenced ids to be changed at runtime.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clActive;

  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final ConstraintLayout clJoin;

  @NonNull
  public final ConstraintLayout clManager;

  @NonNull
  public final ConstraintLayout clToolbarJoin;

  @NonNull
  public final ImageView ivActiveAvatar;

  @NonNull
  public final ImageView ivActiveLogo;

  @NonNull
  public final ImageView ivActiveMore;

  @NonNull
  public final ImageView ivGroupAvatar;

  @NonNull
  public final ImageView ivGroupLogo;

  @NonNull
  public final ImageView ivGroupMore;

  @NonNull
  public final ImageView ivJoin;

  @NonNull
  public final ImageView ivManagerAvatar;

  @NonNull
  public final ImageView ivManagerLogo;

  @NonNull
  public final ImageView ivManagerMore;

  @NonNull
  public final ImageView ivToolbarJoin;

  /**
   * Typed as the core module's placeholder widget, so the layout's view with this id must be that
   * class or a subclass; otherwise the cast in bind fails with ClassCastException.
   */
  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final AppBarLayout moduleTopicAppBarCircles;

  /**
   * Held as an ImageView, while the similarly named moduleTopicIvGptTip below is a TextView. Each
   * field's type follows the cast in its own lookup in bind.
   */
  @NonNull
  public final ImageView moduleTopicBgIvGptTip;

  @NonNull
  public final TextView moduleTopicCircleContentRule;

  /**
   * The only CoordinatorLayout reference here. It is a descendant of the ConstraintLayout root,
   * not the root itself.
   */
  @NonNull
  public final CoordinatorLayout moduleTopicClContainer;

  @NonNull
  public final ConstraintLayout moduleTopicClRecommend;

  @NonNull
  public final ConstraintLayout moduleTopicClTab;

  @NonNull
  public final ImageView moduleTopicIvArrow;

  @NonNull
  public final ImageView moduleTopicIvBack;

  @NonNull
  public final ImageView moduleTopicIvCirclesAvatar;

  @NonNull
  public final ImageView moduleTopicIvCirclesBg;

  @NonNull
  public final ImageView moduleTopicIvCirclesLogo;

  @NonNull
  public final ImageView moduleTopicIvGpt;

  /**
   * Declared TextView despite its prefix. The lookup in bind assigns into a TextView variable, so
   * a view of another type under this id throws ClassCastException there.
   */
  @NonNull
  public final TextView moduleTopicIvGptTip;

  @NonNull
  public final ImageView moduleTopicIvMsg;

  @NonNull
  public final ImageView moduleTopicIvPublish;

  @NonNull
  public final ImageView moduleTopicIvRecommend;

  @NonNull
  public final ImageView moduleTopicIvSearch;

  @NonNull
  public final ImageView moduleTopicIvShare;

  @NonNull
  public final ImageView moduleTopicIvToolbarAvatar;

  /**
   * Only the reference is held. Nothing in this class sets an adapter or layout manager, so the
   * list stays empty until other code configures it.
   */
  @NonNull
  public final RecyclerView moduleTopicRvRecommend;

  @NonNull
  public final SlidingTabLayout moduleTopicTabLayoutCircles;

  @NonNull
  public final TextView moduleTopicTvCirclesIntroduction;

  @NonNull
  public final TextView moduleTopicTvCirclesName;

  @NonNull
  public final TextView moduleTopicTvJoinCount;

  @NonNull
  public final TextView moduleTopicTvMsgCount;

  @NonNull
  public final TextView moduleTopicTvSignDays;

  @NonNull
  public final TextView moduleTopicTvToolbarTitle;

  @NonNull
  public final View moduleTopicViewCirclesAvatarBg;

  @NonNull
  public final View moduleTopicViewDivider;

  @NonNull
  public final View moduleTopicViewFooter;

  @NonNull
  public final View moduleTopicViewHeader;

  /**
   * Typed to the core module's pager class rather than a platform pager, so the layout must
   * declare that class under this id for bind to succeed.
   */
  @NonNull
  public final CompatViewPager moduleTopicViewPager;

  @NonNull
  public final View moduleTopicViewTabBg;

  @NonNull
  public final View moduleTopicViewToolbarAvatarBg;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvToolbarJoin;

  @NonNull
  public final View viewTabBg;

  /**
   * Private, so the only path to an instance is bind, which passes non-null arguments only. The
   * parameter order mirrors the field order, and bind's call must keep to it.
   */
  private ModuleTopicActivityCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clActive, @NonNull ConstraintLayout clGroup,
      @NonNull ConstraintLayout clJoin, @NonNull ConstraintLayout clManager,
      @NonNull ConstraintLayout clToolbarJoin, @NonNull ImageView ivActiveAvatar,
      @NonNull ImageView ivActiveLogo, @NonNull ImageView ivActiveMore,
      @NonNull ImageView ivGroupAvatar, @NonNull ImageView ivGroupLogo,
      @NonNull ImageView ivGroupMore, @NonNull ImageView ivJoin,
      @NonNull ImageView ivManagerAvatar, @NonNull ImageView ivManagerLogo,
      @NonNull ImageView ivManagerMore, @NonNull ImageView ivToolbarJoin,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull AppBarLayout moduleTopicAppBarCircles,
      @NonNull ImageView moduleTopicBgIvGptTip, @NonNull TextView moduleTopicCircleContentRule,
      @NonNull CoordinatorLayout moduleTopicClContainer,
      @NonNull ConstraintLayout moduleTopicClRecommend, @NonNull ConstraintLayout moduleTopicClTab,
      @NonNull ImageView moduleTopicIvArrow, @NonNull ImageView moduleTopicIvBack,
      @NonNull ImageView moduleTopicIvCirclesAvatar, @NonNull ImageView moduleTopicIvCirclesBg,
      @NonNull ImageView moduleTopicIvCirclesLogo, @NonNull ImageView moduleTopicIvGpt,
      @NonNull TextView moduleTopicIvGptTip, @NonNull ImageView moduleTopicIvMsg,
      @NonNull ImageView moduleTopicIvPublish, @NonNull ImageView moduleTopicIvRecommend,
      @NonNull ImageView moduleTopicIvSearch, @NonNull ImageView moduleTopicIvShare,
      @NonNull ImageView moduleTopicIvToolbarAvatar, @NonNull RecyclerView moduleTopicRvRecommend,
      @NonNull SlidingTabLayout moduleTopicTabLayoutCircles,
      @NonNull TextView moduleTopicTvCirclesIntroduction,
      @NonNull TextView moduleTopicTvCirclesName, @NonNull TextView moduleTopicTvJoinCount,
      @NonNull TextView moduleTopicTvMsgCount, @NonNull TextView moduleTopicTvSignDays,
      @NonNull TextView moduleTopicTvToolbarTitle, @NonNull View moduleTopicViewCirclesAvatarBg,
      @NonNull View moduleTopicViewDivider, @NonNull View moduleTopicViewFooter,
      @NonNull View moduleTopicViewHeader, @NonNull CompatViewPager moduleTopicViewPager,
      @NonNull View moduleTopicViewTabBg, @NonNull View moduleTopicViewToolbarAvatarBg,
      @NonNull TextView tvJoin, @NonNull TextView tvToolbarJoin, @NonNull View viewTabBg) {
    // Plain field copies with no checks. The non-null guarantee comes entirely from bind checking
    // each lookup before this call.
    this.rootView = rootView;
    this.barrier = barrier;
    this.clActive = clActive;
    this.clGroup = clGroup;
    this.clJoin = clJoin;
    this.clManager = clManager;
    this.clToolbarJoin = clToolbarJoin;
    this.ivActiveAvatar = ivActiveAvatar;
    this.ivActiveLogo = ivActiveLogo;
    this.ivActiveMore = ivActiveMore;
    this.ivGroupAvatar = ivGroupAvatar;
    this.ivGroupLogo = ivGroupLogo;
    this.ivGroupMore = ivGroupMore;
    this.ivJoin = ivJoin;
    this.ivManagerAvatar = ivManagerAvatar;
    this.ivManagerLogo = ivManagerLogo;
    this.ivManagerMore = ivManagerMore;
    this.ivToolbarJoin = ivToolbarJoin;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleTopicAppBarCircles = moduleTopicAppBarCircles;
    this.moduleTopicBgIvGptTip = moduleTopicBgIvGptTip;
    this.moduleTopicCircleContentRule = moduleTopicCircleContentRule;
    this.moduleTopicClContainer = moduleTopicClContainer;
    this.moduleTopicClRecommend = moduleTopicClRecommend;
    this.moduleTopicClTab = moduleTopicClTab;
    this.moduleTopicIvArrow = moduleTopicIvArrow;
    this.moduleTopicIvBack = moduleTopicIvBack;
    this.moduleTopicIvCirclesAvatar = moduleTopicIvCirclesAvatar;
    this.moduleTopicIvCirclesBg = moduleTopicIvCirclesBg;
    this.moduleTopicIvCirclesLogo = moduleTopicIvCirclesLogo;
    this.moduleTopicIvGpt = moduleTopicIvGpt;
    this.moduleTopicIvGptTip = moduleTopicIvGptTip;
    this.moduleTopicIvMsg = moduleTopicIvMsg;
    this.moduleTopicIvPublish = moduleTopicIvPublish;
    this.moduleTopicIvRecommend = moduleTopicIvRecommend;
    this.moduleTopicIvSearch = moduleTopicIvSearch;
    this.moduleTopicIvShare = moduleTopicIvShare;
    this.moduleTopicIvToolbarAvatar = moduleTopicIvToolbarAvatar;
    this.moduleTopicRvRecommend = moduleTopicRvRecommend;
    this.moduleTopicTabLayoutCircles = moduleTopicTabLayoutCircles;
    this.moduleTopicTvCirclesIntroduction = moduleTopicTvCirclesIntroduction;
    this.moduleTopicTvCirclesName = moduleTopicTvCirclesName;
    this.moduleTopicTvJoinCount = moduleTopicTvJoinCount;
    this.moduleTopicTvMsgCount = moduleTopicTvMsgCount;
    this.moduleTopicTvSignDays = moduleTopicTvSignDays;
    this.moduleTopicTvToolbarTitle = moduleTopicTvToolbarTitle;
    this.moduleTopicViewCirclesAvatarBg = moduleTopicViewCirclesAvatarBg;
    this.moduleTopicViewDivider = moduleTopicViewDivider;
    this.moduleTopicViewFooter = moduleTopicViewFooter;
    this.moduleTopicViewHeader = moduleTopicViewHeader;
    this.moduleTopicViewPager = moduleTopicViewPager;
    this.moduleTopicViewTabBg = moduleTopicViewTabBg;
    this.moduleTopicViewToolbarAvatarBg = moduleTopicViewToolbarAvatarBg;
    this.tvJoin = tvJoin;
    this.tvToolbarJoin = tvToolbarJoin;
    this.viewTabBg = viewTabBg;
  }

  /**
   * Returns the stored root without any lookup. It is the view to attach or set as content; the
   * public fields are its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with no attaching. With no parent, LayoutInflater ignores the root
   * element's layout_ attributes, so the root gets default layout params once it is added
   * somewhere.
   */
  @NonNull
  public static ModuleTopicActivityCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls parent.addView with no null check.
   */
  @NonNull
  public static ModuleTopicActivityCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind needs the root.
    // Passing parent still lets the root's layout_ attributes be resolved against it.
    View root = inflater.inflate(R.layout.module_topic_activity_circle, parent, false);
    // Attaching is done by hand after inflation, so the returned tree is identical in both cases
    // and only its placement in parent differs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if a view is missing, the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Resolves ids strictly in the listed order and stops at the first failure, so the error names
   * only the earliest missing id even if several are absent.
   */
  @NonNull
  public static ModuleTopicActivityCircleBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Labelled block: a successful pass returns from inside it, so reaching the code after the
    // block means some lookup returned null.
    missingId: {
      // id is reassigned before every lookup and never after, so at a break it still holds the id
      // that failed.
      id = R.id.barrier;
      // ViewBindings.findChildViewById returns null for a rootView that is not a ViewGroup.
      // Otherwise it calls findViewById on each direct child in order, so the root itself is never
      // matched, and for a duplicated id the first hit in child order wins.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_active;
      ConstraintLayout clActive = ViewBindings.findChildViewById(rootView, id);
      if (clActive == null) {
        break missingId;
      }

      id = R.id.cl_group;
      ConstraintLayout clGroup = ViewBindings.findChildViewById(rootView, id);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.cl_join;
      ConstraintLayout clJoin = ViewBindings.findChildViewById(rootView, id);
      if (clJoin == null) {
        break missingId;
      }

      id = R.id.cl_manager;
      ConstraintLayout clManager = ViewBindings.findChildViewById(rootView, id);
      if (clManager == null) {
        break missingId;
      }

      id = R.id.cl_toolbar_join;
      ConstraintLayout clToolbarJoin = ViewBindings.findChildViewById(rootView, id);
      if (clToolbarJoin == null) {
        break missingId;
      }

      id = R.id.iv_active_avatar;
      ImageView ivActiveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveAvatar == null) {
        break missingId;
      }

      id = R.id.iv_active_logo;
      ImageView ivActiveLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveLogo == null) {
        break missingId;
      }

      id = R.id.iv_active_more;
      ImageView ivActiveMore = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveMore == null) {
        break missingId;
      }

      id = R.id.iv_group_avatar;
      ImageView ivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      id = R.id.iv_group_logo;
      ImageView ivGroupLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupLogo == null) {
        break missingId;
      }

      id = R.id.iv_group_more;
      ImageView ivGroupMore = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupMore == null) {
        break missingId;
      }

      id = R.id.iv_join;
      ImageView ivJoin = ViewBindings.findChildViewById(rootView, id);
      if (ivJoin == null) {
        break missingId;
      }

      id = R.id.iv_manager_avatar;
      ImageView ivManagerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivManagerAvatar == null) {
        break missingId;
      }

      id = R.id.iv_manager_logo;
      ImageView ivManagerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivManagerLogo == null) {
        break missingId;
      }

      id = R.id.iv_manager_more;
      ImageView ivManagerMore = ViewBindings.findChildViewById(rootView, id);
      if (ivManagerMore == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_join;
      ImageView ivToolbarJoin = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarJoin == null) {
        break missingId;
      }

      // From here the lookups switch to the module_topic_ prefixed ids. The order is still the
      // same as the field order, with no grouping by view type.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_topic_app_bar_circles;
      AppBarLayout moduleTopicAppBarCircles = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicAppBarCircles == null) {
        break missingId;
      }

      id = R.id.module_topic_bg_iv_gpt_tip;
      ImageView moduleTopicBgIvGptTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicBgIvGptTip == null) {
        break missingId;
      }

      id = R.id.module_topic_circle_content_rule;
      TextView moduleTopicCircleContentRule = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicCircleContentRule == null) {
        break missingId;
      }

      id = R.id.module_topic_cl_container;
      CoordinatorLayout moduleTopicClContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicClContainer == null) {
        break missingId;
      }

      id = R.id.module_topic_cl_recommend;
      ConstraintLayout moduleTopicClRecommend = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicClRecommend == null) {
        break missingId;
      }

      id = R.id.module_topic_cl_tab;
      ConstraintLayout moduleTopicClTab = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicClTab == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_arrow;
      ImageView moduleTopicIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvArrow == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_back;
      ImageView moduleTopicIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvBack == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_circles_avatar;
      ImageView moduleTopicIvCirclesAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvCirclesAvatar == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_circles_bg;
      ImageView moduleTopicIvCirclesBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvCirclesBg == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_circles_logo;
      ImageView moduleTopicIvCirclesLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvCirclesLogo == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_gpt;
      ImageView moduleTopicIvGpt = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvGpt == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_gpt_tip;
      // A view with this id that is not a TextView fails here with ClassCastException, not through
      // the missing-view path, since the generic result is cast on assignment.
      TextView moduleTopicIvGptTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvGptTip == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_msg;
      ImageView moduleTopicIvMsg = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvMsg == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_publish;
      ImageView moduleTopicIvPublish = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvPublish == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_recommend;
      ImageView moduleTopicIvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvRecommend == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_search;
      ImageView moduleTopicIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvSearch == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_share;
      ImageView moduleTopicIvShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvShare == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_toolbar_avatar;
      ImageView moduleTopicIvToolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvToolbarAvatar == null) {
        break missingId;
      }

      id = R.id.module_topic_rv_recommend;
      // Any RecyclerView subclass declared in the layout is accepted, because the cast only
      // requires RecyclerView.
      RecyclerView moduleTopicRvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicRvRecommend == null) {
        break missingId;
      }

      id = R.id.module_topic_tab_layout_circles;
      SlidingTabLayout moduleTopicTabLayoutCircles = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTabLayoutCircles == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_circles_introduction;
      TextView moduleTopicTvCirclesIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvCirclesIntroduction == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_circles_name;
      TextView moduleTopicTvCirclesName = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvCirclesName == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_join_count;
      TextView moduleTopicTvJoinCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvJoinCount == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_msg_count;
      TextView moduleTopicTvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvMsgCount == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_sign_days;
      TextView moduleTopicTvSignDays = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvSignDays == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_toolbar_title;
      TextView moduleTopicTvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.module_topic_view_circles_avatar_bg;
      View moduleTopicViewCirclesAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewCirclesAvatarBg == null) {
        break missingId;
      }

      id = R.id.module_topic_view_divider;
      View moduleTopicViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewDivider == null) {
        break missingId;
      }

      id = R.id.module_topic_view_footer;
      View moduleTopicViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewFooter == null) {
        break missingId;
      }

      id = R.id.module_topic_view_header;
      View moduleTopicViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewHeader == null) {
        break missingId;
      }

      id = R.id.module_topic_view_pager;
      // Like the other custom widgets, this lookup checks presence and type only; the pager's
      // content is set up elsewhere, not here.
      CompatViewPager moduleTopicViewPager = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewPager == null) {
        break missingId;
      }

      id = R.id.module_topic_view_tab_bg;
      View moduleTopicViewTabBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewTabBg == null) {
        break missingId;
      }

      id = R.id.module_topic_view_toolbar_avatar_bg;
      View moduleTopicViewToolbarAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewToolbarAvatarBg == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_join;
      TextView tvToolbarJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarJoin == null) {
        break missingId;
      }

      // Last of the 55 checks. Passing it means every local is non-null, which is what lets the
      // constructor be called with no further tests.
      id = R.id.view_tab_bg;
      View viewTabBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTabBg == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a different root type throws
      // ClassCastException here after all lookups succeeded. Many neighbouring arguments share a
      // type, such as the ImageView runs, so swapping two would still compile and silently bind
      // the wrong views. Keep this list aligned with the constructor.
      return new ModuleTopicActivityCircleBinding((ConstraintLayout) rootView, barrier, clActive,
          clGroup, clJoin, clManager, clToolbarJoin, ivActiveAvatar, ivActiveLogo, ivActiveMore,
          ivGroupAvatar, ivGroupLogo, ivGroupMore, ivJoin, ivManagerAvatar, ivManagerLogo,
          ivManagerMore, ivToolbarJoin, loadPlaceholder, moduleTopicAppBarCircles,
          moduleTopicBgIvGptTip, moduleTopicCircleContentRule, moduleTopicClContainer,
          moduleTopicClRecommend, moduleTopicClTab, moduleTopicIvArrow, moduleTopicIvBack,
          moduleTopicIvCirclesAvatar, moduleTopicIvCirclesBg, moduleTopicIvCirclesLogo,
          moduleTopicIvGpt, moduleTopicIvGptTip, moduleTopicIvMsg, moduleTopicIvPublish,
          moduleTopicIvRecommend, moduleTopicIvSearch, moduleTopicIvShare,
          moduleTopicIvToolbarAvatar, moduleTopicRvRecommend, moduleTopicTabLayoutCircles,
          moduleTopicTvCirclesIntroduction, moduleTopicTvCirclesName, moduleTopicTvJoinCount,
          moduleTopicTvMsgCount, moduleTopicTvSignDays, moduleTopicTvToolbarTitle,
          moduleTopicViewCirclesAvatarBg, moduleTopicViewDivider, moduleTopicViewFooter,
          moduleTopicViewHeader, moduleTopicViewPager, moduleTopicViewTabBg,
          moduleTopicViewToolbarAvatarBg, tvJoin, tvToolbarJoin, viewTabBg);
    }
    // Reached only after a break. Example: if barrier and cl_active are found but cl_group is not,
    // id still holds R.id.cl_group, and getResourceName yields the full "<package>:id/cl_group"
    // form rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying that resource name, not as a
    // checked exception. Callers of bind or inflate see it as an unchecked failure at binding
    // time, not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
