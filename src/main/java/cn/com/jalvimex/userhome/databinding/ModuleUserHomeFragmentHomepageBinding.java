/*
 * Holds typed references to the views of the user home page layout so callers can reach each one
 * without doing their own lookups. A caller gets an instance from inflate, which builds the
 * module_user_home_fragment_homepage view tree and passes its root to bind, or from bind directly
 * with a tree it already has. bind looks up thirty-seven required children by id in a fixed order,
 * then hands them with the root to the private constructor, which stores each one in a final
 * field. If any lookup fails, no instance is made and bind throws a NullPointerException that
 * names the missing id.
 */
package cn.com.jalvimex.userhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.NoTouchRecyclerView;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.userhome.R;

import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;

/**
 * The tree's root must be a CoordinatorLayout, because bind casts it to one. Every field is final
 * and set once, so an instance keeps pointing at the views of the tree it was bound to.
 */
public final class ModuleUserHomeFragmentHomepageBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Fields are public so callers read views directly, for example binding.tvUserName. Each one was
   * found non-null when bind ran, which the NonNull annotations record.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * A Barrier is a ConstraintLayout helper rather than a visible widget, but bind still requires
   * it to be present like every other view here.
   */
  @NonNull
  public final Barrier barrierAvatar;

  @NonNull
  public final ConstraintLayout clShop;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ConstraintLayout containerFans;

  @NonNull
  public final ConstraintLayout containerFollow;

  @NonNull
  public final ConstraintLayout containerLike;

  @NonNull
  public final ImageView ivAvatarBorder;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivToolbarAvatar;

  @NonNull
  public final ImageView ivTopBarAvatarBorder;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final ImageView ivTopBarShare;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView moduleUserHomeChaoId;

  @NonNull
  public final ConstraintLayout moduleUserHomeLlEditInfo;

  @NonNull
  public final RecyclerView moduleUserHomeRvTag;

  @NonNull
  public final TextView moduleUserHomeTvFollow;

  @NonNull
  public final TextView moduleUserHomeTvSendMsg;

  @NonNull
  public final TextView moduleUserHomeTvToolbarFollow;

  @NonNull
  public final NoTouchRecyclerView rvGoods;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvNumberFans;

  @NonNull
  public final TextView tvNumberFollowing;

  @NonNull
  public final TextView tvNumberPhrase;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final ReadMoreTextView tvUserDes;

  @NonNull
  public final TextView tvUserName;

  /**
   * viewFooter and viewSpace are typed as plain View, so any view class carrying these ids
   * satisfies bind.
   */
  @NonNull
  public final View viewFooter;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final CompatViewPager viewpager;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked that no
   * argument is null. Parameters follow the same order as the fields.
   */
  private ModuleUserHomeFragmentHomepageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Barrier barrierAvatar,
      @NonNull ConstraintLayout clShop, @NonNull ConstraintLayout clToolbar,
      @NonNull ConstraintLayout containerFans, @NonNull ConstraintLayout containerFollow,
      @NonNull ConstraintLayout containerLike, @NonNull ImageView ivAvatarBorder,
      @NonNull ImageView ivCert, @NonNull ImageView ivEdit, @NonNull ImageView ivHeader,
      @NonNull ImageView ivToolbarAvatar, @NonNull ImageView ivTopBarAvatarBorder,
      @NonNull ImageView ivTopBarBack, @NonNull ImageView ivTopBarShare,
      @NonNull ImageView ivUserAvatar, @NonNull TextView moduleUserHomeChaoId,
      @NonNull ConstraintLayout moduleUserHomeLlEditInfo,
      @NonNull RecyclerView moduleUserHomeRvTag, @NonNull TextView moduleUserHomeTvFollow,
      @NonNull TextView moduleUserHomeTvSendMsg, @NonNull TextView moduleUserHomeTvToolbarFollow,
      @NonNull NoTouchRecyclerView rvGoods, @NonNull SlidingTabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvEdit, @NonNull TextView tvGoodsCount,
      @NonNull TextView tvIpAddress, @NonNull TextView tvNumberFans,
      @NonNull TextView tvNumberFollowing, @NonNull TextView tvNumberPhrase,
      @NonNull TextView tvShopName, @NonNull ReadMoreTextView tvUserDes,
      @NonNull TextView tvUserName, @NonNull View viewFooter, @NonNull View viewSpace,
      @NonNull CompatViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrierAvatar = barrierAvatar;
    this.clShop = clShop;
    this.clToolbar = clToolbar;
    this.containerFans = containerFans;
    this.containerFollow = containerFollow;
    this.containerLike = containerLike;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivCert = ivCert;
    this.ivEdit = ivEdit;
    this.ivHeader = ivHeader;
    this.ivToolbarAvatar = ivToolbarAvatar;
    this.ivTopBarAvatarBorder = ivTopBarAvatarBorder;
    this.ivTopBarBack = ivTopBarBack;
    this.ivTopBarShare = ivTopBarShare;
    this.ivUserAvatar = ivUserAvatar;
    this.moduleUserHomeChaoId = moduleUserHomeChaoId;
    this.moduleUserHomeLlEditInfo = moduleUserHomeLlEditInfo;
    this.moduleUserHomeRvTag = moduleUserHomeRvTag;
    this.moduleUserHomeTvFollow = moduleUserHomeTvFollow;
    this.moduleUserHomeTvSendMsg = moduleUserHomeTvSendMsg;
    this.moduleUserHomeTvToolbarFollow = moduleUserHomeTvToolbarFollow;
    this.rvGoods = rvGoods;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvEdit = tvEdit;
    this.tvGoodsCount = tvGoodsCount;
    this.tvIpAddress = tvIpAddress;
    this.tvNumberFans = tvNumberFans;
    this.tvNumberFollowing = tvNumberFollowing;
    this.tvNumberPhrase = tvNumberPhrase;
    this.tvShopName = tvShopName;
    this.tvUserDes = tvUserDes;
    this.tvUserName = tvUserName;
    this.viewFooter = viewFooter;
    this.viewSpace = viewSpace;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object bind received, now typed as CoordinatorLayout; this is the view to
    // place in the hierarchy.
    return rootView;
  }

  /**
   * Inflates with no parent. Root attributes that need a parent to become layout params are
   * therefore not applied, and the tree stays detached until the caller attaches it.
   */
  @NonNull
  public static ModuleUserHomeFragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is then used
   * for addView.
   */
  @NonNull
  public static ModuleUserHomeFragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false, even when the caller asks to attach. Passing parent
    // still lets the inflater build the root's layout params from it. With attachToRoot true,
    // inflate would return parent instead of the layout root, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.module_user_home_fragment_homepage, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating gives the same placement as attachToRoot true, while
      // root stays the layout's own top view.
      parent.addView(root);
    }
    // bind runs after any addView. If a view is missing, the exception comes after the tree has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view tree from any source. findChildViewById searches only the descendants of
   * rootView, so every id must sit below rootView, not on rootView itself.
   */
  @NonNull
  public static ModuleUserHomeFragmentHomepageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block replaces a chain of nested checks. break missingId jumps straight to the
    // error path below and skips the constructor, while id still holds the id that was just tried.
    missingId: {
      // Setting id before each lookup is what lets the error path name the right view. For
      // example, if app_bar and barrier_avatar are found but cl_shop is not, id was last set to
      // R.id.cl_shop, so the message names cl_shop and not barrier_avatar.
      id = R.id.app_bar;
      // The generic result is assigned to a typed local. A view that has this id but is of another
      // class therefore throws ClassCastException here instead of giving null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barrier_avatar;
      Barrier barrierAvatar = ViewBindings.findChildViewById(rootView, id);
      if (barrierAvatar == null) {
        break missingId;
      }

      id = R.id.cl_shop;
      ConstraintLayout clShop = ViewBindings.findChildViewById(rootView, id);
      if (clShop == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.container_fans;
      ConstraintLayout containerFans = ViewBindings.findChildViewById(rootView, id);
      if (containerFans == null) {
        break missingId;
      }

      id = R.id.container_follow;
      ConstraintLayout containerFollow = ViewBindings.findChildViewById(rootView, id);
      if (containerFollow == null) {
        break missingId;
      }

      id = R.id.container_like;
      ConstraintLayout containerLike = ViewBindings.findChildViewById(rootView, id);
      if (containerLike == null) {
        break missingId;
      }

      id = R.id.iv_avatar_border;
      ImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_avatar;
      ImageView ivToolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarAvatar == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_avatar_border;
      ImageView ivTopBarAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarAvatarBorder == null) {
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

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.module_user_home_chao_id;
      TextView moduleUserHomeChaoId = ViewBindings.findChildViewById(rootView, id);
      if (moduleUserHomeChaoId == null) {
        break missingId;
      }

      id = R.id.module_user_home_ll_edit_info;
      ConstraintLayout moduleUserHomeLlEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (moduleUserHomeLlEditInfo == null) {
        break missingId;
      }

      id = R.id.module_user_home_rv_tag;
      RecyclerView moduleUserHomeRvTag = ViewBindings.findChildViewById(rootView, id);
      if (moduleUserHomeRvTag == null) {
        break missingId;
      }

      id = R.id.module_user_home_tv_follow;
      TextView moduleUserHomeTvFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleUserHomeTvFollow == null) {
        break missingId;
      }

      id = R.id.module_user_home_tv_send_msg;
      TextView moduleUserHomeTvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (moduleUserHomeTvSendMsg == null) {
        break missingId;
      }

      id = R.id.module_user_home_tv_toolbar_follow;
      TextView moduleUserHomeTvToolbarFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleUserHomeTvToolbarFollow == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      NoTouchRecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_ip_address;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tv_number_fans;
      TextView tvNumberFans = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFans == null) {
        break missingId;
      }

      id = R.id.tv_number_following;
      TextView tvNumberFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFollowing == null) {
        break missingId;
      }

      id = R.id.tv_number_phrase;
      TextView tvNumberPhrase = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberPhrase == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_user_des;
      ReadMoreTextView tvUserDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDes == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_footer;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Last lookup. When several views are missing, only the earliest one in this sequence is
      // reported, so restoring that one can expose the next on a later run.
      id = R.id.viewpager;
      CompatViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups returned non-null. The cast on rootView still
      // throws ClassCastException if the root is any class other than CoordinatorLayout, even when
      // every child was found.
      return new ModuleUserHomeFragmentHomepageBinding((CoordinatorLayout) rootView, appBar,
          barrierAvatar, clShop, clToolbar, containerFans, containerFollow, containerLike,
          ivAvatarBorder, ivCert, ivEdit, ivHeader, ivToolbarAvatar, ivTopBarAvatarBorder,
          ivTopBarBack, ivTopBarShare, ivUserAvatar, moduleUserHomeChaoId,
          moduleUserHomeLlEditInfo, moduleUserHomeRvTag, moduleUserHomeTvFollow,
          moduleUserHomeTvSendMsg, moduleUserHomeTvToolbarFollow, rvGoods, tabLayout, toolbar,
          tvEdit, tvGoodsCount, tvIpAddress, tvNumberFans, tvNumberFollowing, tvNumberPhrase,
          tvShopName, tvUserDes, tvUserName, viewFooter, viewSpace, viewpager);
    }
    // getResourceName turns the numeric id into its full resource name, made of package, type and
    // entry, for the message. It throws Resources.NotFoundException if the id is not in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
