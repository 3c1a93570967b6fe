/*
 * Holds typed references to the views of the module_biz_dialog_bottom_layout layout, so callers
 * reach each one through a field instead of repeating id lookups. Control enters through either
 * inflate overload, which expands the layout resource and passes its root to bind, or through bind
 * directly when the view tree already exists. bind looks up every required id below the root in
 * one fixed order. It either builds the binding from the views it found or throws, naming the
 * first id it could not find. The private constructor sets each reference once and nothing
 * reassigns it, and getRoot hands back the ConstraintLayout at the top of the tree.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

/**
 * Instances exist only after a complete lookup, because the constructor is private and bind is the
 * only shown code that calls it; a half-filled binding cannot be obtained through these factories.
 */
public final class ModuleBizDialogBottomLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. It is typed ConstraintLayout because bind casts
   * the root to that class, so the layout's outermost element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field below is final and non-null, because bind refuses to construct the
   * binding if any of them is absent, so callers may dereference them without checks. Only the
   * references are fixed; the views themselves stay mutable.
   */
  @NonNull
  public final LinearLayout customModuleBizBoost;

  @NonNull
  public final TextView customModuleBizBoostText;

  @NonNull
  public final LinearLayout customModuleBizCancelTop;

  @NonNull
  public final LinearLayout customModuleBizClearScreen;

  @NonNull
  public final LinearLayout customModuleBizCopyLink;

  @NonNull
  public final LinearLayout customModuleBizDelete;

  @NonNull
  public final LinearLayout customModuleBizEdit;

  @NonNull
  public final LinearLayout customModuleBizFavorite;

  @NonNull
  public final TextView customModuleBizFavoriteText;

  @NonNull
  public final LinearLayout customModuleBizHelpFeedback;

  @NonNull
  public final LinearLayout customModuleBizNoLongerRecommend;

  @NonNull
  public final LinearLayout customModuleBizReport;

  @NonNull
  public final LinearLayout customModuleBizSavePic;

  @NonNull
  public final LinearLayout customModuleBizSaveVideo;

  @NonNull
  public final LinearLayout customModuleBizScreenShot;

  @NonNull
  public final LinearLayout customModuleBizTextSize;

  @NonNull
  public final ImageView customModuleBizTextSizeIcon;

  @NonNull
  public final LinearLayout customModuleBizTop;

  /**
   * This and hsvModuleShare are two separate HorizontalScrollView lookups with different ids; bind
   * requires both, so removing either id from the layout makes every bind call throw.
   */
  @NonNull
  public final HorizontalScrollView customModuleShareContainer;

  /**
   * Typed as plain View, so only the base View API is available on it without a cast; bind accepts
   * whatever view class carries divider_friend.
   */
  @NonNull
  public final View dividerFriend;

  @NonNull
  public final HorizontalScrollView hsvModuleShare;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayout llModuleCoreCircleCard;

  @NonNull
  public final LinearLayout llModuleCoreMeChaoYou;

  @NonNull
  public final LinearLayout llModuleCoreMeDingding;

  @NonNull
  public final LinearLayout llModuleCoreMeFriend;

  @NonNull
  public final LinearLayout llModuleCoreMeQq;

  @NonNull
  public final LinearLayout llModuleCoreMeSina;

  @NonNull
  public final LinearLayout llModuleCoreMeSpace;

  @NonNull
  public final LinearLayout llModuleCoreMeWechat;

  @NonNull
  public final LinearLayout llModuleCoreShareGroup;

  @NonNull
  public final LinearLayout llModuleCoreUserCard;

  @NonNull
  public final LinearLayout moduleBizAddToDesktop;

  @NonNull
  public final ImageView moduleBizCoreIvDingding;

  @NonNull
  public final ImageView moduleBizCoreIvFriend;

  @NonNull
  public final ImageView moduleBizCoreIvQq;

  @NonNull
  public final ImageView moduleBizCoreIvQzone;

  @NonNull
  public final ImageView moduleBizCoreIvWechat;

  @NonNull
  public final LinearLayout moduleBizExitCircle;

  /**
   * Holds only the RecyclerView; this class sets no adapter on it, so until the caller attaches
   * one the list shows no items.
   */
  @NonNull
  public final RecyclerView moduleBizNewsCardList;

  @NonNull
  public final LinearLayout moduleBizRefresh;

  @NonNull
  public final LinearLayout moduleBizShortNewsLayout;

  @NonNull
  public final TextView moduleBizTvEdit;

  @NonNull
  public final TextView moduleBizTvNewsCardTitle;

  /**
   * The two ViewStub fields keep the stub objects themselves. Once a stub is inflated it takes
   * itself out of the hierarchy, so this reference then points at a detached view and the inflated
   * content must be taken from the stub's inflate() result.
   */
  @NonNull
  public final ViewStub moduleBizVsManageCircles;

  @NonNull
  public final ViewStub moduleBizVsManageCirclesContent;

  @NonNull
  public final RecyclerView rvFriendsList;

  @NonNull
  public final TextView tvShareToFriendTip;

  /**
   * Takes the views already found by bind, in the same order as the fields. It checks nothing
   * itself, so the non-null guarantee rests on bind having rejected every null before calling it.
   */
  private ModuleBizDialogBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customModuleBizBoost, @NonNull TextView customModuleBizBoostText,
      @NonNull LinearLayout customModuleBizCancelTop,
      @NonNull LinearLayout customModuleBizClearScreen,
      @NonNull LinearLayout customModuleBizCopyLink, @NonNull LinearLayout customModuleBizDelete,
      @NonNull LinearLayout customModuleBizEdit, @NonNull LinearLayout customModuleBizFavorite,
      @NonNull TextView customModuleBizFavoriteText,
      @NonNull LinearLayout customModuleBizHelpFeedback,
      @NonNull LinearLayout customModuleBizNoLongerRecommend,
      @NonNull LinearLayout customModuleBizReport, @NonNull LinearLayout customModuleBizSavePic,
      @NonNull LinearLayout customModuleBizSaveVideo,
      @NonNull LinearLayout customModuleBizScreenShot,
      @NonNull LinearLayout customModuleBizTextSize,
      @NonNull ImageView customModuleBizTextSizeIcon, @NonNull LinearLayout customModuleBizTop,
      @NonNull HorizontalScrollView customModuleShareContainer, @NonNull View dividerFriend,
      @NonNull HorizontalScrollView hsvModuleShare, @NonNull ImageView ivCloseDialog,
      @NonNull LinearLayout llModuleCoreCircleCard,
      @NonNull LinearLayout llModuleCoreMeChaoYou, @NonNull LinearLayout llModuleCoreMeDingding,
      @NonNull LinearLayout llModuleCoreMeFriend, @NonNull LinearLayout llModuleCoreMeQq,
      @NonNull LinearLayout llModuleCoreMeSina, @NonNull LinearLayout llModuleCoreMeSpace,
      @NonNull LinearLayout llModuleCoreMeWechat, @NonNull LinearLayout llModuleCoreShareGroup,
      @NonNull LinearLayout llModuleCoreUserCard, @NonNull LinearLayout moduleBizAddToDesktop,
      @NonNull ImageView moduleBizCoreIvDingding, @NonNull ImageView moduleBizCoreIvFriend,
      @NonNull ImageView moduleBizCoreIvQq, @NonNull ImageView moduleBizCoreIvQzone,
      @NonNull ImageView moduleBizCoreIvWechat, @NonNull LinearLayout moduleBizExitCircle,
      @NonNull RecyclerView moduleBizNewsCardList, @NonNull LinearLayout moduleBizRefresh,
      @NonNull LinearLayout moduleBizShortNewsLayout, @NonNull TextView moduleBizTvEdit,
      @NonNull TextView moduleBizTvNewsCardTitle, @NonNull ViewStub moduleBizVsManageCircles,
      @NonNull ViewStub moduleBizVsManageCirclesContent, @NonNull RecyclerView rvFriendsList,
      @NonNull TextView tvShareToFriendTip) {
    // Plain assignments in declaration order. Two parameters of the same type swapped at the call
    // site would still compile and bind the wrong view, so the argument order in bind must match
    // this list.
    this.rootView = rootView;
    this.customModuleBizBoost = customModuleBizBoost;
    this.customModuleBizBoostText = customModuleBizBoostText;
    this.customModuleBizCancelTop = customModuleBizCancelTop;
    this.customModuleBizClearScreen = customModuleBizClearScreen;
    this.customModuleBizCopyLink = customModuleBizCopyLink;
    this.customModuleBizDelete = customModuleBizDelete;
    this.customModuleBizEdit = customModuleBizEdit;
    this.customModuleBizFavorite = customModuleBizFavorite;
    this.customModuleBizFavoriteText = customModuleBizFavoriteText;
    this.customModuleBizHelpFeedback = customModuleBizHelpFeedback;
    this.customModuleBizNoLongerRecommend = customModuleBizNoLongerRecommend;
    this.customModuleBizReport = customModuleBizReport;
    this.customModuleBizSavePic = customModuleBizSavePic;
    this.customModuleBizSaveVideo = customModuleBizSaveVideo;
    this.customModuleBizScreenShot = customModuleBizScreenShot;
    this.customModuleBizTextSize = customModuleBizTextSize;
    this.customModuleBizTextSizeIcon = customModuleBizTextSizeIcon;
    this.customModuleBizTop = customModuleBizTop;
    this.customModuleShareContainer = customModuleShareContainer;
    this.dividerFriend = dividerFriend;
    this.hsvModuleShare = hsvModuleShare;
    this.ivCloseDialog = ivCloseDialog;
    this.llModuleCoreCircleCard = llModuleCoreCircleCard;
    this.llModuleCoreMeChaoYou = llModuleCoreMeChaoYou;
    this.llModuleCoreMeDingding = llModuleCoreMeDingding;
    this.llModuleCoreMeFriend = llModuleCoreMeFriend;
    this.llModuleCoreMeQq = llModuleCoreMeQq;
    this.llModuleCoreMeSina = llModuleCoreMeSina;
    this.llModuleCoreMeSpace = llModuleCoreMeSpace;
    this.llModuleCoreMeWechat = llModuleCoreMeWechat;
    this.llModuleCoreShareGroup = llModuleCoreShareGroup;
    this.llModuleCoreUserCard = llModuleCoreUserCard;
    this.moduleBizAddToDesktop = moduleBizAddToDesktop;
    this.moduleBizCoreIvDingding = moduleBizCoreIvDingding;
    this.moduleBizCoreIvFriend = moduleBizCoreIvFriend;
    this.moduleBizCoreIvQq = moduleBizCoreIvQq;
    this.moduleBizCoreIvQzone = moduleBizCoreIvQzone;
    this.moduleBizCoreIvWechat = moduleBizCoreIvWechat;
    this.moduleBizExitCircle = moduleBizExitCircle;
    this.moduleBizNewsCardList = moduleBizNewsCardList;
    this.moduleBizRefresh = moduleBizRefresh;
    this.moduleBizShortNewsLayout = moduleBizShortNewsLayout;
    this.moduleBizTvEdit = moduleBizTvEdit;
    this.moduleBizTvNewsCardTitle = moduleBizTvNewsCardTitle;
    this.moduleBizVsManageCircles = moduleBizVsManageCircles;
    this.moduleBizVsManageCirclesContent = moduleBizVsManageCirclesContent;
    this.rvFriendsList = rvFriendsList;
    this.tvShareToFriendTip = tvShareToFriendTip;
  }

  /**
   * Returns the same root instance on every call, the view a caller adds to a window or container.
   * It is never null because bind only casts a non-null root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the layout parameters declared on
   * the root element are not resolved against any container, so the caller supplies them when
   * adding the root somewhere.
   */
  @NonNull
  public static ModuleBizDialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes false together with the null parent; passing true here would reach parent.addView on
    // null.
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional unless attachToParent is true, because in that case parent.addView is
   * called, so a caller passing true must also pass a non-null parent.
   */
  @NonNull
  public static ModuleBizDialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so inflate returns the layout's
    // own root rather than the parent. A non-null parent still lets the inflater build layout
    // parameters suited to that parent.
    View root = inflater.inflate(R.layout.module_biz_dialog_bottom_layout, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout's ConstraintLayout for
    // bind; had true been given to the inflater, it would have returned the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so if a required view is missing, the root is already
    // inside the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing every required id, whether it
   * came from inflate or is already on screen. A missing view produces a NullPointerException, and
   * a root of another class produces a ClassCastException.
   */
  @NonNull
  public static ModuleBizDialogBottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The labeled block gives one exit for every failed lookup: break jumps past the return to the
    // error path below. Reaching the end of the block means all lookups succeeded and the method
    // has already returned. The block's first statement assigns id, which keeps id definitely
    // assigned where it is read after the block.
    missingId: {
      id = R.id.custom_module_biz_boost;
      // ViewBindings.findChildViewById searches the views inside rootView for the id and returns
      // null when none matches. Assigning the result to a typed local relies on the layout putting
      // that view class at this id; otherwise a ClassCastException occurs at this assignment.
      LinearLayout customModuleBizBoost = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizBoost == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_boost_text;
      TextView customModuleBizBoostText = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizBoostText == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_cancel_top;
      LinearLayout customModuleBizCancelTop = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizCancelTop == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_clear_screen;
      LinearLayout customModuleBizClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizClearScreen == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_copy_link;
      LinearLayout customModuleBizCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizCopyLink == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_delete;
      LinearLayout customModuleBizDelete = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizDelete == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_edit;
      LinearLayout customModuleBizEdit = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizEdit == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_favorite;
      LinearLayout customModuleBizFavorite = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizFavorite == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_favorite_text;
      TextView customModuleBizFavoriteText = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizFavoriteText == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_help_feedback;
      LinearLayout customModuleBizHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizHelpFeedback == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_no_longer_recommend;
      LinearLayout customModuleBizNoLongerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizNoLongerRecommend == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_report;
      LinearLayout customModuleBizReport = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizReport == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_save_pic;
      LinearLayout customModuleBizSavePic = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizSavePic == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_save_video;
      LinearLayout customModuleBizSaveVideo = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizSaveVideo == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_screen_shot;
      LinearLayout customModuleBizScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizScreenShot == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_text_size;
      LinearLayout customModuleBizTextSize = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizTextSize == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_text_size_icon;
      ImageView customModuleBizTextSizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizTextSizeIcon == null) {
        break missingId;
      }

      id = R.id.custom_module_biz_top;
      LinearLayout customModuleBizTop = ViewBindings.findChildViewById(rootView, id);
      if (customModuleBizTop == null) {
        break missingId;
      }

      id = R.id.custom_module_share_container;
      HorizontalScrollView customModuleShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (customModuleShareContainer == null) {
        break missingId;
      }

      id = R.id.divider_friend;
      View dividerFriend = ViewBindings.findChildViewById(rootView, id);
      if (dividerFriend == null) {
        break missingId;
      }

      id = R.id.hsv_module_share;
      HorizontalScrollView hsvModuleShare = ViewBindings.findChildViewById(rootView, id);
      if (hsvModuleShare == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      // Example of the early exit: if the first twenty-one lookups succeed and no iv_close_dialog
      // view exists, id is left at R.id.iv_close_dialog. The break skips the remaining lookups,
      // and the exception message names that id.
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.ll_module_core_circle_card;
      LinearLayout llModuleCoreCircleCard = ViewBindings.findChildViewById(rootView, id);
      if (llModuleCoreCircleCard == null) {
        break missingId;
      }

      id = R.id.ll_module_core_me_chao_you;
      LinearLayout llModuleCoreMeChaoYou = ViewBindings.findChildViewById(rootView, id);
      if (llModuleCoreMeChaoYou == null) {
        break missingId;
      }

      id = R.id.ll_module_core_me_dingding;
      LinearLayout llModuleCoreMeDingding = ViewBindings.findChildViewById(rootView, id);
      if (llModuleCoreMeDingding == null) {
        break missingId;
      }

      id = R.id.ll_module_core_me_friend;
      LinearLayout llModuleCoreMeFriend = ViewBindings.findChildViewById(rootView, id);
      if (llModuleCoreMeFriend == null) {
        break missingId;
      }

      id = R.id.ll_module_core_me_qq;
      LinearLayout llModuleCoreMeQq = ViewBindings.findChildViewById(rootView, id);
      if (llModuleCoreMeQq == null) {
        break missingId;
      }

      id = R.id.ll_module_core_me_sina;
      LinearLayout llModuleCoreMeSina = ViewBindings.findChildViewById(rootView, id);
      if (llModuleCoreMeSina == null) {
        break missingId;
      }

      id = R.id.ll_module_core_me_space;
      LinearLayout llModuleCoreMeSpace = ViewBindings.findChildViewById(rootView, id);
      if (llModuleCoreMeSpace == null) {
        break missingId;
      }

      id = R.id.ll_module_core_me_wechat;
      LinearLayout llModuleCoreMeWechat = ViewBindings.findChildViewById(rootView, id);
      if (llModuleCoreMeWechat == null) {
        break missingId;
      }

      id = R.id.ll_module_core_share_group;
      LinearLayout llModuleCoreShareGroup = ViewBindings.findChildViewById(rootView, id);
      if (llModuleCoreShareGroup == null) {
        break missingId;
      }

      id = R.id.ll_module_core_user_card;
      LinearLayout llModuleCoreUserCard = ViewBindings.findChildViewById(rootView, id);
      if (llModuleCoreUserCard == null) {
        break missingId;
      }

      id = R.id.module_biz_add_to_desktop;
      LinearLayout moduleBizAddToDesktop = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizAddToDesktop == null) {
        break missingId;
      }

      id = R.id.module_biz_core_iv_dingding;
      ImageView moduleBizCoreIvDingding = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCoreIvDingding == null) {
        break missingId;
      }

      id = R.id.module_biz_core_iv_friend;
      ImageView moduleBizCoreIvFriend = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCoreIvFriend == null) {
        break missingId;
      }

      id = R.id.module_biz_core_iv_qq;
      ImageView moduleBizCoreIvQq = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCoreIvQq == null) {
        break missingId;
      }

      id = R.id.module_biz_core_iv_qzone;
      ImageView moduleBizCoreIvQzone = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCoreIvQzone == null) {
        break missingId;
      }

      id = R.id.module_biz_core_iv_wechat;
      ImageView moduleBizCoreIvWechat = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCoreIvWechat == null) {
        break missingId;
      }

      id = R.id.module_biz_exit_circle;
      LinearLayout moduleBizExitCircle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizExitCircle == null) {
        break missingId;
      }

      id = R.id.module_biz_news_card_list;
      RecyclerView moduleBizNewsCardList = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizNewsCardList == null) {
        break missingId;
      }

      id = R.id.module_biz_refresh;
      LinearLayout moduleBizRefresh = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizRefresh == null) {
        break missingId;
      }

      id = R.id.module_biz_short_news_layout;
      LinearLayout moduleBizShortNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizShortNewsLayout == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_edit;
      TextView moduleBizTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvEdit == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_news_card_title;
      TextView moduleBizTvNewsCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvNewsCardTitle == null) {
        break missingId;
      }

      // A stub id is found only while that ViewStub is still in the tree. Binding again after a
      // stub has been inflated finds no ViewStub at this id and fails here.
      id = R.id.module_biz_vs_manage_circles;
      ViewStub moduleBizVsManageCircles = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVsManageCircles == null) {
        break missingId;
      }

      id = R.id.module_biz_vs_manage_circles_content;
      ViewStub moduleBizVsManageCirclesContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVsManageCirclesContent == null) {
        break missingId;
      }

      id = R.id.rv_friends_list;
      RecyclerView rvFriendsList = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendsList == null) {
        break missingId;
      }

      // Last lookup. Order matters only for which id the error reports when several views are
      // missing, since the first absent one in this sequence wins.
      id = R.id.tv_share_to_friend_tip;
      TextView tvShareToFriendTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShareToFriendTip == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded, so a tree with the wrong root class
      // but all ids present fails here rather than at a lookup. The arguments follow the
      // constructor's parameter order.
      return new ModuleBizDialogBottomLayoutBinding((ConstraintLayout) rootView,
          customModuleBizBoost, customModuleBizBoostText, customModuleBizCancelTop,
          customModuleBizClearScreen, customModuleBizCopyLink, customModuleBizDelete,
          customModuleBizEdit, customModuleBizFavorite, customModuleBizFavoriteText,
          customModuleBizHelpFeedback, customModuleBizNoLongerRecommend, customModuleBizReport,
          customModuleBizSavePic, customModuleBizSaveVideo, customModuleBizScreenShot,
          customModuleBizTextSize, customModuleBizTextSizeIcon, customModuleBizTop,
          customModuleShareContainer, dividerFriend, hsvModuleShare, ivCloseDialog,
          llModuleCoreCircleCard, llModuleCoreMeChaoYou, llModuleCoreMeDingding, llModuleCoreMeFriend,
          llModuleCoreMeQq, llModuleCoreMeSina, llModuleCoreMeSpace, llModuleCoreMeWechat,
          llModuleCoreShareGroup, llModuleCoreUserCard, moduleBizAddToDesktop,
          moduleBizCoreIvDingding, moduleBizCoreIvFriend, moduleBizCoreIvQq, moduleBizCoreIvQzone,
          moduleBizCoreIvWechat, moduleBizExitCircle, moduleBizNewsCardList, moduleBizRefresh,
          moduleBizShortNewsLayout, moduleBizTvEdit, moduleBizTvNewsCardTitle,
          moduleBizVsManageCircles, moduleBizVsManageCirclesContent, rvFriendsList,
          tvShareToFriendTip);
    }
    // Reached only through a break, with id holding the failing lookup's value. getResourceName
    // turns it into a readable name of the form package:id/entry, for example one ending in
    // id/divider_friend.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix. For example, when only
    // tv_share_to_friend_tip is absent, the caller sees "Missing required view with ID: " followed
    // by that view's package-qualified name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
