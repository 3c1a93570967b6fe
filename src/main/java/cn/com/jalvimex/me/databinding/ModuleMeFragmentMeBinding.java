/*
 * Wraps an inflated view tree whose root is a ScrollView and holds a typed, final reference to
 * each of its 64 required child views, so callers can reach them without repeated lookups. The two
 * inflate overloads build the tree from R.layout.module_me_fragment_me and pass the root to bind.
 * bind looks up every child id in a fixed order and, only when all are present, calls the private
 * constructor, which stores the references. getRoot hands back the ScrollView for the caller to
 * display. If any required child is absent, bind throws a NullPointerException naming that
 * resource, and no binding object is returned.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.GraphTextItemLayout;
import cn.com.jalvimex.me.widget.UserBanner;

/**
 * ModuleMeFragmentMeBinding binds the module_me_fragment_me layout.
 */
public final class ModuleMeFragmentMeBinding implements ViewBinding {
  /**
   * Set only from the view passed to bind after it has been cast to ScrollView, so it is the same
   * object the lookups searched under.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Both banners use the module's own UserBanner widget type. The lookup result is assigned to
   * that declared type, so a view of another class with the same id fails with a
   * ClassCastException rather than a null.
   */
  @NonNull
  public final UserBanner bannerRecommend;

  @NonNull
  public final UserBanner bannerRecommendBottom;

  @NonNull
  public final TextView btnRedPacket;

  @NonNull
  public final ConstraintLayout clRedPacket;

  @NonNull
  public final ConstraintLayout clSign;

  /**
   * The logged-in and logged-out containers are both bound at the same time, whatever the login
   * state. Nothing in this class shows, hides or switches between them.
   */
  @NonNull
  public final ConstraintLayout groupLogin;

  @NonNull
  public final ConstraintLayout groupLogout;

  /**
   * The twelve fields from itemActivityCenter through itemShopOrder all share the
   * GraphTextItemLayout type. Because the constructor takes them by position, two of them swapped
   * in an argument list would still compile.
   */
  @NonNull
  public final GraphTextItemLayout itemActivityCenter;

  @NonNull
  public final GraphTextItemLayout itemCollection;

  @NonNull
  public final GraphTextItemLayout itemCreationCenter;

  @NonNull
  public final GraphTextItemLayout itemGroupChat;

  @NonNull
  public final GraphTextItemLayout itemHistory;

  @NonNull
  public final GraphTextItemLayout itemHotPush;

  @NonNull
  public final GraphTextItemLayout itemMedal;

  @NonNull
  public final GraphTextItemLayout itemMsgNotification;

  @NonNull
  public final GraphTextItemLayout itemRedBag;

  @NonNull
  public final GraphTextItemLayout itemScoreCenter;

  @NonNull
  public final GraphTextItemLayout itemScoreMall;

  @NonNull
  public final GraphTextItemLayout itemShopOrder;

  @NonNull
  public final ImageView ivAvatarBorder;

  @NonNull
  public final ImageView ivAvatarLogin;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivFindFriend;

  @NonNull
  public final ImageView ivInviteFriend;

  @NonNull
  public final ImageView ivPortraitCert;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTipOff;

  /**
   * Both Barrier fields are ConstraintLayout helpers that position other views and draw nothing
   * themselves. They are still required by bind, so removing their ids from the layout breaks
   * binding.
   */
  @NonNull
  public final Barrier moduleMeBarrierAvatar;

  @NonNull
  public final Barrier moduleMeBarrierHeader;

  @NonNull
  public final TextView moduleMeChaoId;

  @NonNull
  public final ConstraintLayout moduleMeClGrid;

  @NonNull
  public final ConstraintLayout moduleMeClItem;

  @NonNull
  public final ImageView moduleMeIvBg;

  @NonNull
  public final ImageView moduleMeIvChaoId;

  @NonNull
  public final ImageView moduleMeIvNewSkin;

  @NonNull
  public final ImageView moduleMeIvScan;

  @NonNull
  public final ImageView moduleMeIvSkin;

  @NonNull
  public final ImageView moduleMeOfficialCert;

  @NonNull
  public final TextView moduleMeTvFans;

  @NonNull
  public final TextView moduleMeTvFollow;

  @NonNull
  public final TextView moduleMeTvFriends;

  @NonNull
  public final TextView moduleMeTvLike;

  @NonNull
  public final TextView moduleMeTvLoginTip;

  /**
   * The RecyclerView is only located here. No layout manager or adapter is attached, so it shows
   * no items until a caller supplies them.
   */
  @NonNull
  public final RecyclerView signView;

  @NonNull
  public final TextView tvExpireScore;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFindFriend;

  @NonNull
  public final TextView tvInviteFriend;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNameLogin;

  @NonNull
  public final TextView tvNumberFans;

  @NonNull
  public final TextView tvNumberFollowing;

  @NonNull
  public final TextView tvNumberFriend;

  @NonNull
  public final TextView tvNumberPhrase;

  @NonNull
  public final TextView tvRedPacketDesc;

  @NonNull
  public final TextView tvRedPacketNum;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTipOff;

  @NonNull
  public final TextView tvUserHome;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every argument
   * has already been checked for null. Many parameters share a type, so a reordered argument list
   * would compile and silently wire the wrong view to a field.
   */
  private ModuleMeFragmentMeBinding(@NonNull ScrollView rootView,
      @NonNull UserBanner bannerRecommend, @NonNull UserBanner bannerRecommendBottom,
      @NonNull TextView btnRedPacket, @NonNull ConstraintLayout clRedPacket,
      @NonNull ConstraintLayout clSign, @NonNull ConstraintLayout groupLogin,
      @NonNull ConstraintLayout groupLogout, @NonNull GraphTextItemLayout itemActivityCenter,
      @NonNull GraphTextItemLayout itemCollection, @NonNull GraphTextItemLayout itemCreationCenter,
      @NonNull GraphTextItemLayout itemGroupChat, @NonNull GraphTextItemLayout itemHistory,
      @NonNull GraphTextItemLayout itemHotPush, @NonNull GraphTextItemLayout itemMedal,
      @NonNull GraphTextItemLayout itemMsgNotification, @NonNull GraphTextItemLayout itemRedBag,
      @NonNull GraphTextItemLayout itemScoreCenter, @NonNull GraphTextItemLayout itemScoreMall,
      @NonNull GraphTextItemLayout itemShopOrder, @NonNull ImageView ivAvatarBorder,
      @NonNull ImageView ivAvatarLogin, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivFindFriend, @NonNull ImageView ivInviteFriend,
      @NonNull ImageView ivPortraitCert, @NonNull ImageView ivReport, @NonNull ImageView ivSetting,
      @NonNull ImageView ivTipOff, @NonNull Barrier moduleMeBarrierAvatar,
      @NonNull Barrier moduleMeBarrierHeader, @NonNull TextView moduleMeChaoId,
      @NonNull ConstraintLayout moduleMeClGrid, @NonNull ConstraintLayout moduleMeClItem,
      @NonNull ImageView moduleMeIvBg, @NonNull ImageView moduleMeIvChaoId,
      @NonNull ImageView moduleMeIvNewSkin, @NonNull ImageView moduleMeIvScan,
      @NonNull ImageView moduleMeIvSkin, @NonNull ImageView moduleMeOfficialCert,
      @NonNull TextView moduleMeTvFans, @NonNull TextView moduleMeTvFollow,
      @NonNull TextView moduleMeTvFriends, @NonNull TextView moduleMeTvLike,
      @NonNull TextView moduleMeTvLoginTip, @NonNull RecyclerView signView,
      @NonNull TextView tvExpireScore, @NonNull TextView tvFeedback, @NonNull TextView tvFindFriend,
      @NonNull TextView tvInviteFriend, @NonNull TextView tvLevel, @NonNull TextView tvLogin,
      @NonNull TextView tvNameLogin, @NonNull TextView tvNumberFans,
      @NonNull TextView tvNumberFollowing, @NonNull TextView tvNumberFriend,
      @NonNull TextView tvNumberPhrase, @NonNull TextView tvRedPacketDesc,
      @NonNull TextView tvRedPacketNum, @NonNull TextView tvReport, @NonNull TextView tvScore,
      @NonNull TextView tvSetting, @NonNull TextView tvSign, @NonNull TextView tvTipOff,
      @NonNull TextView tvUserHome) {
    // Assigns each argument to its field with no further checks. The fields are final, so the
    // references stay fixed for the life of the binding.
    this.rootView = rootView;
    this.bannerRecommend = bannerRecommend;
    this.bannerRecommendBottom = bannerRecommendBottom;
    this.btnRedPacket = btnRedPacket;
    this.clRedPacket = clRedPacket;
    this.clSign = clSign;
    this.groupLogin = groupLogin;
    this.groupLogout = groupLogout;
    this.itemActivityCenter = itemActivityCenter;
    this.itemCollection = itemCollection;
    this.itemCreationCenter = itemCreationCenter;
    this.itemGroupChat = itemGroupChat;
    this.itemHistory = itemHistory;
    this.itemHotPush = itemHotPush;
    this.itemMedal = itemMedal;
    this.itemMsgNotification = itemMsgNotification;
    this.itemRedBag = itemRedBag;
    this.itemScoreCenter = itemScoreCenter;
    this.itemScoreMall = itemScoreMall;
    this.itemShopOrder = itemShopOrder;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivAvatarLogin = ivAvatarLogin;
    this.ivFeedback = ivFeedback;
    this.ivFindFriend = ivFindFriend;
    this.ivInviteFriend = ivInviteFriend;
    this.ivPortraitCert = ivPortraitCert;
    this.ivReport = ivReport;
    this.ivSetting = ivSetting;
    this.ivTipOff = ivTipOff;
    this.moduleMeBarrierAvatar = moduleMeBarrierAvatar;
    this.moduleMeBarrierHeader = moduleMeBarrierHeader;
    this.moduleMeChaoId = moduleMeChaoId;
    this.moduleMeClGrid = moduleMeClGrid;
    this.moduleMeClItem = moduleMeClItem;
    this.moduleMeIvBg = moduleMeIvBg;
    this.moduleMeIvChaoId = moduleMeIvChaoId;
    this.moduleMeIvNewSkin = moduleMeIvNewSkin;
    this.moduleMeIvScan = moduleMeIvScan;
    this.moduleMeIvSkin = moduleMeIvSkin;
    this.moduleMeOfficialCert = moduleMeOfficialCert;
    this.moduleMeTvFans = moduleMeTvFans;
    this.moduleMeTvFollow = moduleMeTvFollow;
    this.moduleMeTvFriends = moduleMeTvFriends;
    this.moduleMeTvLike = moduleMeTvLike;
    this.moduleMeTvLoginTip = moduleMeTvLoginTip;
    this.signView = signView;
    this.tvExpireScore = tvExpireScore;
    this.tvFeedback = tvFeedback;
    this.tvFindFriend = tvFindFriend;
    this.tvInviteFriend = tvInviteFriend;
    this.tvLevel = tvLevel;
    this.tvLogin = tvLogin;
    this.tvNameLogin = tvNameLogin;
    this.tvNumberFans = tvNumberFans;
    this.tvNumberFollowing = tvNumberFollowing;
    this.tvNumberFriend = tvNumberFriend;
    this.tvNumberPhrase = tvNumberPhrase;
    this.tvRedPacketDesc = tvRedPacketDesc;
    this.tvRedPacketNum = tvRedPacketNum;
    this.tvReport = tvReport;
    this.tvScore = tvScore;
    this.tvSetting = tvSetting;
    this.tvSign = tvSign;
    this.tvTipOff = tvTipOff;
    this.tvUserHome = tvUserHome;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers can use scroll
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout params are not resolved against any
   * container. This form fits when the caller attaches the root itself, for example as an
   * activity's content view.
   */
  @NonNull
  public static ModuleMeFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params that suit that parent, even when the
   * root is not attached. If attachToParent is true, parent must be non-null, because addView is
   * then called on it.
   */
  @NonNull
  public static ModuleMeFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. This way root
    // is the inflated layout's own root rather than the parent the inflater would return after
    // attaching.
    View root = inflater.inflate(R.layout.module_me_fragment_me, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, but the lookups search below root itself, so the order does
      // not change which children are found.
      parent.addView(root);
    }
    // Any failure in bind leaves the root already added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Pass the root of a tree inflated from the matching layout, for example a view a fragment
   * inflated itself. Returns a complete binding or throws; it never returns null.
   */
  @NonNull
  public static ModuleMeFragmentMeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the lookup.
    int id;
    // A break from this labelled block skips the constructor call and falls through to the error
    // at the end. The local id still holds the value set just before the failed lookup, so it
    // names exactly the child that was missing. For example, if banner_recommend is found but
    // banner_recommend_bottom is not, id equals R.id.banner_recommend_bottom when the block exits.
    missingId: {
      id = R.id.banner_recommend;
      // findChildViewById searches the views beneath rootView. Its generic result is cast to the
      // declared local type on assignment, so a wrong widget class fails here instead of returning
      // null.
      UserBanner bannerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecommend == null) {
        break missingId;
      }

      id = R.id.banner_recommend_bottom;
      UserBanner bannerRecommendBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecommendBottom == null) {
        break missingId;
      }

      id = R.id.btn_red_packet;
      TextView btnRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (btnRedPacket == null) {
        break missingId;
      }

      id = R.id.cl_red_packet;
      ConstraintLayout clRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (clRedPacket == null) {
        break missingId;
      }

      id = R.id.cl_sign;
      ConstraintLayout clSign = ViewBindings.findChildViewById(rootView, id);
      if (clSign == null) {
        break missingId;
      }

      // The login and logout groups are both mandatory, so a layout variant that leaves either one
      // out cannot be bound.
      id = R.id.group_login;
      ConstraintLayout groupLogin = ViewBindings.findChildViewById(rootView, id);
      if (groupLogin == null) {
        break missingId;
      }

      id = R.id.group_logout;
      ConstraintLayout groupLogout = ViewBindings.findChildViewById(rootView, id);
      if (groupLogout == null) {
        break missingId;
      }

      id = R.id.item_activity_center;
      GraphTextItemLayout itemActivityCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityCenter == null) {
        break missingId;
      }

      id = R.id.item_collection;
      GraphTextItemLayout itemCollection = ViewBindings.findChildViewById(rootView, id);
      if (itemCollection == null) {
        break missingId;
      }

      id = R.id.item_creation_center;
      GraphTextItemLayout itemCreationCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemCreationCenter == null) {
        break missingId;
      }

      id = R.id.item_group_chat;
      GraphTextItemLayout itemGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupChat == null) {
        break missingId;
      }

      id = R.id.item_history;
      GraphTextItemLayout itemHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemHistory == null) {
        break missingId;
      }

      id = R.id.item_hot_push;
      GraphTextItemLayout itemHotPush = ViewBindings.findChildViewById(rootView, id);
      if (itemHotPush == null) {
        break missingId;
      }

      id = R.id.item_medal;
      GraphTextItemLayout itemMedal = ViewBindings.findChildViewById(rootView, id);
      if (itemMedal == null) {
        break missingId;
      }

      id = R.id.item_msg_notification;
      GraphTextItemLayout itemMsgNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgNotification == null) {
        break missingId;
      }

      id = R.id.item_red_bag;
      GraphTextItemLayout itemRedBag = ViewBindings.findChildViewById(rootView, id);
      if (itemRedBag == null) {
        break missingId;
      }

      id = R.id.item_score_center;
      GraphTextItemLayout itemScoreCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreCenter == null) {
        break missingId;
      }

      id = R.id.item_score_mall;
      GraphTextItemLayout itemScoreMall = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreMall == null) {
        break missingId;
      }

      id = R.id.item_shop_order;
      GraphTextItemLayout itemShopOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemShopOrder == null) {
        break missingId;
      }

      // Lookups run in the declared order, so if several views are missing, the error reports only
      // the first one reached.
      id = R.id.iv_avatar_border;
      ImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.iv_avatar_login;
      ImageView ivAvatarLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLogin == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_find_friend;
      ImageView ivFindFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFindFriend == null) {
        break missingId;
      }

      id = R.id.iv_invite_friend;
      ImageView ivInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteFriend == null) {
        break missingId;
      }

      id = R.id.iv_portrait_cert;
      ImageView ivPortraitCert = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitCert == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_tip_off;
      ImageView ivTipOff = ViewBindings.findChildViewById(rootView, id);
      if (ivTipOff == null) {
        break missingId;
      }

      // Barriers are looked up like any other child, even though they hold no visible content.
      id = R.id.module_me_barrier_avatar;
      Barrier moduleMeBarrierAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeBarrierAvatar == null) {
        break missingId;
      }

      id = R.id.module_me_barrier_header;
      Barrier moduleMeBarrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeBarrierHeader == null) {
        break missingId;
      }

      id = R.id.module_me_chao_id;
      TextView moduleMeChaoId = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeChaoId == null) {
        break missingId;
      }

      id = R.id.module_me_cl_grid;
      ConstraintLayout moduleMeClGrid = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeClGrid == null) {
        break missingId;
      }

      id = R.id.module_me_cl_item;
      ConstraintLayout moduleMeClItem = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeClItem == null) {
        break missingId;
      }

      id = R.id.module_me_iv_bg;
      ImageView moduleMeIvBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvBg == null) {
        break missingId;
      }

      id = R.id.module_me_iv_chao_id;
      ImageView moduleMeIvChaoId = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvChaoId == null) {
        break missingId;
      }

      id = R.id.module_me_iv_new_skin;
      ImageView moduleMeIvNewSkin = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvNewSkin == null) {
        break missingId;
      }

      id = R.id.module_me_iv_scan;
      ImageView moduleMeIvScan = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvScan == null) {
        break missingId;
      }

      id = R.id.module_me_iv_skin;
      ImageView moduleMeIvSkin = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvSkin == null) {
        break missingId;
      }

      id = R.id.module_me_official_cert;
      ImageView moduleMeOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_me_tv_fans;
      TextView moduleMeTvFans = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvFans == null) {
        break missingId;
      }

      id = R.id.module_me_tv_follow;
      TextView moduleMeTvFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvFollow == null) {
        break missingId;
      }

      id = R.id.module_me_tv_friends;
      TextView moduleMeTvFriends = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvFriends == null) {
        break missingId;
      }

      id = R.id.module_me_tv_like;
      TextView moduleMeTvLike = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvLike == null) {
        break missingId;
      }

      id = R.id.module_me_tv_login_tip;
      TextView moduleMeTvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvLoginTip == null) {
        break missingId;
      }

      // The RecyclerView counts as required, the same as the plain text and image views around it.
      id = R.id.sign_view;
      RecyclerView signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.tv_expire_score;
      TextView tvExpireScore = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireScore == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_find_friend;
      TextView tvFindFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFindFriend == null) {
        break missingId;
      }

      id = R.id.tv_invite_friend;
      TextView tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriend == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_name_login;
      TextView tvNameLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLogin == null) {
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

      id = R.id.tv_number_friend;
      TextView tvNumberFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFriend == null) {
        break missingId;
      }

      id = R.id.tv_number_phrase;
      TextView tvNumberPhrase = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberPhrase == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_desc;
      TextView tvRedPacketDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketDesc == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_num;
      TextView tvRedPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketNum == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_tip_off;
      TextView tvTipOff = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOff == null) {
        break missingId;
      }

      // This is the last of the 64 lookups. Reaching the constructor call means every required
      // child was found.
      id = R.id.tv_user_home;
      TextView tvUserHome = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHome == null) {
        break missingId;
      }

      // rootView is cast to ScrollView only here, after all lookups succeed. A root of another
      // type with every child present fails with a ClassCastException at this point, not with the
      // missing-view error.
      return new ModuleMeFragmentMeBinding((ScrollView) rootView, bannerRecommend,
          bannerRecommendBottom, btnRedPacket, clRedPacket, clSign, groupLogin, groupLogout,
          itemActivityCenter, itemCollection, itemCreationCenter, itemGroupChat, itemHistory,
          itemHotPush, itemMedal, itemMsgNotification, itemRedBag, itemScoreCenter, itemScoreMall,
          itemShopOrder, ivAvatarBorder, ivAvatarLogin, ivFeedback, ivFindFriend, ivInviteFriend,
          ivPortraitCert, ivReport, ivSetting, ivTipOff, moduleMeBarrierAvatar, moduleMeBarrierHeader,
          moduleMeChaoId, moduleMeClGrid, moduleMeClItem, moduleMeIvBg, moduleMeIvChaoId,
          moduleMeIvNewSkin, moduleMeIvScan, moduleMeIvSkin, moduleMeOfficialCert, moduleMeTvFans,
          moduleMeTvFollow, moduleMeTvFriends, moduleMeTvLike, moduleMeTvLoginTip, signView,
          tvExpireScore, tvFeedback, tvFindFriend, tvInviteFriend, tvLevel, tvLogin, tvNameLogin,
          tvNumberFans, tvNumberFollowing, tvNumberFriend, tvNumberPhrase, tvRedPacketDesc,
          tvRedPacketNum, tvReport, tvScore, tvSetting, tvSign, tvTipOff, tvUserHome);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the form package:id/entry, so the message is readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked exception so callers need no try block, and the concat message carries
    // the resource name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
