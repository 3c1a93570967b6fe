/*
 * Holds typed references to the views of the me_fragment_layout layout, whose root must be a
 * CompatScrollView. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated tree straight to bind. bind looks up every
 * required id under the root in a fixed order and builds the binding only when all of them are
 * found. The first absent id aborts it with a NullPointerException that names that id. The
 * references are final, so one binding stays tied to the one view tree it was built from.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.CompatScrollView;
import cn.com.jalvimex.me.widget.GraphTextItemLayout;
import cn.com.jalvimex.me.widget.UserBanner;

import com.obribex.view.fitsys.FitWindowsFrameLayout;

/**
 * The constructor is private, so instances only come from bind, either directly or through
 * inflate.
 */
public final class MeFragmentLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CompatScrollView, and returned by getRoot; it is the same
   * object as scrollView.
   */
  @NonNull
  private final CompatScrollView rootView;

  /**
   * The first id bind checks, so a layout lacking banner_recommend reports that id before any
   * other missing one.
   */
  @NonNull
  public final UserBanner bannerRecommend;

  @NonNull
  public final UserBanner bannerRecommendBottom;

  @NonNull
  public final TextView btnRedpacket;

  /**
   * Not found by id: bind assigns the root itself here, so scrollView and getRoot() always refer
   * to one object.
   */
  @NonNull
  public final CompatScrollView scrollView;

  /**
   * bind requires both group_login and group_logout to be present in the same tree, so neither can
   * be left out of the layout.
   */
  @NonNull
  public final RelativeLayout groupLogin;

  @NonNull
  public final LinearLayout groupLogout;

  @NonNull
  public final FitWindowsFrameLayout headerLayout;

  @NonNull
  public final GraphTextItemLayout itemActivityCenter;

  @NonNull
  public final GraphTextItemLayout itemCollection;

  @NonNull
  public final RelativeLayout itemFeedback;

  @NonNull
  public final GraphTextItemLayout itemFindFriend;

  @NonNull
  public final GraphTextItemLayout itemHistory;

  @NonNull
  public final GraphTextItemLayout itemHotPush;

  @NonNull
  public final GraphTextItemLayout itemInvite;

  @NonNull
  public final RelativeLayout itemJubao;

  @NonNull
  public final GraphTextItemLayout itemMsgNotification;

  @NonNull
  public final GraphTextItemLayout itemRedBag;

  @NonNull
  public final RelativeLayout itemReport;

  @NonNull
  public final GraphTextItemLayout itemScoreCenter;

  @NonNull
  public final GraphTextItemLayout itemScoreMall;

  @NonNull
  public final GraphTextItemLayout itemService;

  @NonNull
  public final RelativeLayout itemSetting;

  @NonNull
  public final ImageView ivAvatarLogin;

  @NonNull
  public final ImageView ivPortraitCert;

  @NonNull
  public final LinearLayout llNumberFans;

  @NonNull
  public final LinearLayout llNumberFollowing;

  @NonNull
  public final LinearLayout llNumberFriend;

  @NonNull
  public final LinearLayout llNumberPhrase;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final ImageView moduleMeScanLogin;

  @NonNull
  public final ImageView moduleMeScanLogout;

  @NonNull
  public final RelativeLayout rlRedPacket;

  @NonNull
  public final RelativeLayout rlSign;

  /**
   * bind only checks that sign_view exists; nothing in this class gives the RecyclerView an
   * adapter or layout manager, so the caller must set those.
   */
  @NonNull
  public final RecyclerView signView;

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
  public final TextView tvRedpacketNum;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSign;

  /**
   * The last id bind checks; it is only reached once every earlier lookup has succeeded.
   */
  @NonNull
  public final TextView tvUserHome;

  /**
   * Called only by bind after every lookup has returned non-null, which is what backs the NonNull
   * annotations. Many parameters share a type, such as the TextViews and LinearLayouts, so
   * swapping two arguments of the same type would still compile but would silently wire the wrong
   * views to the fields; keep the argument order in bind aligned with this list.
   */
  private MeFragmentLayoutBinding(@NonNull CompatScrollView rootView,
      @NonNull UserBanner bannerRecommend, @NonNull UserBanner bannerRecommendBottom,
      @NonNull TextView btnRedpacket, @NonNull CompatScrollView scrollView,
      @NonNull RelativeLayout groupLogin, @NonNull LinearLayout groupLogout,
      @NonNull FitWindowsFrameLayout headerLayout, @NonNull GraphTextItemLayout itemActivityCenter,
      @NonNull GraphTextItemLayout itemCollection, @NonNull RelativeLayout itemFeedback,
      @NonNull GraphTextItemLayout itemFindFriend, @NonNull GraphTextItemLayout itemHistory,
      @NonNull GraphTextItemLayout itemHotPush, @NonNull GraphTextItemLayout itemInvite,
      @NonNull RelativeLayout itemJubao, @NonNull GraphTextItemLayout itemMsgNotification,
      @NonNull GraphTextItemLayout itemRedBag, @NonNull RelativeLayout itemReport,
      @NonNull GraphTextItemLayout itemScoreCenter, @NonNull GraphTextItemLayout itemScoreMall,
      @NonNull GraphTextItemLayout itemService, @NonNull RelativeLayout itemSetting,
      @NonNull ImageView ivAvatarLogin, @NonNull ImageView ivPortraitCert,
      @NonNull LinearLayout llNumberFans, @NonNull LinearLayout llNumberFollowing,
      @NonNull LinearLayout llNumberFriend, @NonNull LinearLayout llNumberPhrase,
      @NonNull LinearLayout llOther, @NonNull ImageView moduleMeScanLogin,
      @NonNull ImageView moduleMeScanLogout, @NonNull RelativeLayout rlRedPacket,
      @NonNull RelativeLayout rlSign, @NonNull RecyclerView signView, @NonNull TextView tvLevel,
      @NonNull TextView tvLogin, @NonNull TextView tvNameLogin, @NonNull TextView tvNumberFans,
      @NonNull TextView tvNumberFollowing, @NonNull TextView tvNumberFriend,
      @NonNull TextView tvNumberPhrase, @NonNull TextView tvRedPacketDesc,
      @NonNull TextView tvRedpacketNum, @NonNull TextView tvScore, @NonNull TextView tvSign,
      @NonNull TextView tvUserHome) {
    this.rootView = rootView;
    this.bannerRecommend = bannerRecommend;
    this.bannerRecommendBottom = bannerRecommendBottom;
    this.btnRedpacket = btnRedpacket;
    this.scrollView = scrollView;
    this.groupLogin = groupLogin;
    this.groupLogout = groupLogout;
    this.headerLayout = headerLayout;
    this.itemActivityCenter = itemActivityCenter;
    this.itemCollection = itemCollection;
    this.itemFeedback = itemFeedback;
    this.itemFindFriend = itemFindFriend;
    this.itemHistory = itemHistory;
    this.itemHotPush = itemHotPush;
    this.itemInvite = itemInvite;
    this.itemJubao = itemJubao;
    this.itemMsgNotification = itemMsgNotification;
    this.itemRedBag = itemRedBag;
    this.itemReport = itemReport;
    this.itemScoreCenter = itemScoreCenter;
    this.itemScoreMall = itemScoreMall;
    this.itemService = itemService;
    this.itemSetting = itemSetting;
    this.ivAvatarLogin = ivAvatarLogin;
    this.ivPortraitCert = ivPortraitCert;
    this.llNumberFans = llNumberFans;
    this.llNumberFollowing = llNumberFollowing;
    this.llNumberFriend = llNumberFriend;
    this.llNumberPhrase = llNumberPhrase;
    this.llOther = llOther;
    this.moduleMeScanLogin = moduleMeScanLogin;
    this.moduleMeScanLogout = moduleMeScanLogout;
    this.rlRedPacket = rlRedPacket;
    this.rlSign = rlSign;
    this.signView = signView;
    this.tvLevel = tvLevel;
    this.tvLogin = tvLogin;
    this.tvNameLogin = tvNameLogin;
    this.tvNumberFans = tvNumberFans;
    this.tvNumberFollowing = tvNumberFollowing;
    this.tvNumberFriend = tvNumberFriend;
    this.tvNumberPhrase = tvNumberPhrase;
    this.tvRedPacketDesc = tvRedPacketDesc;
    this.tvRedpacketNum = tvRedpacketNum;
    this.tvScore = tvScore;
    this.tvSign = tvSign;
    this.tvUserHome = tvUserHome;
  }

  @Override
  @NonNull
  public CompatScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static MeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, but a non-null parent is still used to
    // build LayoutParams from the root's layout_ attributes. Attaching is then done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.me_fragment_layout, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child and keeps the LayoutParams produced
      // during inflation.
      parent.addView(root);
    }
    // Whether or not the root was attached, bind validates the same tree. A missing view therefore
    // throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MeFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A break leaves this labeled block and skips the return at its end. The code after the block
    // therefore only runs on failure.
    missingId: {
      id = R.id.banner_recommend;
      // findViewById checks rootView itself and then its descendants. Its generic result is cast
      // to the declared type on assignment, so a view with this id but an incompatible class
      // throws ClassCastException instead of the missing-view error.
      UserBanner bannerRecommend = rootView.findViewById(id);
      if (bannerRecommend == null) {
        break missingId;
      }

      id = R.id.banner_recommend_bottom;
      UserBanner bannerRecommendBottom = rootView.findViewById(id);
      if (bannerRecommendBottom == null) {
        break missingId;
      }

      id = R.id.btn_redpacket;
      TextView btnRedpacket = rootView.findViewById(id);
      if (btnRedpacket == null) {
        break missingId;
      }

      // The root type is checked here, after the first three lookups. A missing banner or button
      // is reported before a root of the wrong class, which fails this cast with
      // ClassCastException.
      CompatScrollView scrollView = (CompatScrollView) rootView;

      id = R.id.group_login;
      RelativeLayout groupLogin = rootView.findViewById(id);
      if (groupLogin == null) {
        break missingId;
      }

      id = R.id.group_logout;
      LinearLayout groupLogout = rootView.findViewById(id);
      if (groupLogout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      FitWindowsFrameLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.item_activity_center;
      GraphTextItemLayout itemActivityCenter = rootView.findViewById(id);
      if (itemActivityCenter == null) {
        break missingId;
      }

      id = R.id.item_collection;
      GraphTextItemLayout itemCollection = rootView.findViewById(id);
      if (itemCollection == null) {
        break missingId;
      }

      // item_feedback, item_jubao, item_report and item_setting are read as RelativeLayout, while
      // the other item_ ids are read as GraphTextItemLayout. The type declared for each lookup
      // must match the view class used in the layout, or a superclass of it.
      id = R.id.item_feedback;
      RelativeLayout itemFeedback = rootView.findViewById(id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_find_friend;
      GraphTextItemLayout itemFindFriend = rootView.findViewById(id);
      if (itemFindFriend == null) {
        break missingId;
      }

      id = R.id.item_history;
      GraphTextItemLayout itemHistory = rootView.findViewById(id);
      if (itemHistory == null) {
        break missingId;
      }

      id = R.id.item_hot_push;
      GraphTextItemLayout itemHotPush = rootView.findViewById(id);
      if (itemHotPush == null) {
        break missingId;
      }

      id = R.id.item_invite;
      GraphTextItemLayout itemInvite = rootView.findViewById(id);
      if (itemInvite == null) {
        break missingId;
      }

      id = R.id.item_jubao;
      RelativeLayout itemJubao = rootView.findViewById(id);
      if (itemJubao == null) {
        break missingId;
      }

      id = R.id.item_msg_notification;
      GraphTextItemLayout itemMsgNotification = rootView.findViewById(id);
      if (itemMsgNotification == null) {
        break missingId;
      }

      id = R.id.item_red_bag;
      GraphTextItemLayout itemRedBag = rootView.findViewById(id);
      if (itemRedBag == null) {
        break missingId;
      }

      id = R.id.item_report;
      RelativeLayout itemReport = rootView.findViewById(id);
      if (itemReport == null) {
        break missingId;
      }

      id = R.id.item_score_center;
      GraphTextItemLayout itemScoreCenter = rootView.findViewById(id);
      if (itemScoreCenter == null) {
        break missingId;
      }

      id = R.id.item_score_mall;
      GraphTextItemLayout itemScoreMall = rootView.findViewById(id);
      if (itemScoreMall == null) {
        break missingId;
      }

      id = R.id.item_service;
      GraphTextItemLayout itemService = rootView.findViewById(id);
      if (itemService == null) {
        break missingId;
      }

      id = R.id.item_setting;
      RelativeLayout itemSetting = rootView.findViewById(id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.iv_avatar_login;
      ImageView ivAvatarLogin = rootView.findViewById(id);
      if (ivAvatarLogin == null) {
        break missingId;
      }

      id = R.id.iv_portrait_cert;
      ImageView ivPortraitCert = rootView.findViewById(id);
      if (ivPortraitCert == null) {
        break missingId;
      }

      id = R.id.ll_number_fans;
      LinearLayout llNumberFans = rootView.findViewById(id);
      if (llNumberFans == null) {
        break missingId;
      }

      id = R.id.ll_number_following;
      LinearLayout llNumberFollowing = rootView.findViewById(id);
      if (llNumberFollowing == null) {
        break missingId;
      }

      id = R.id.ll_number_friend;
      LinearLayout llNumberFriend = rootView.findViewById(id);
      if (llNumberFriend == null) {
        break missingId;
      }

      id = R.id.ll_number_phrase;
      LinearLayout llNumberPhrase = rootView.findViewById(id);
      if (llNumberPhrase == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = rootView.findViewById(id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.module_me_scan_login;
      ImageView moduleMeScanLogin = rootView.findViewById(id);
      if (moduleMeScanLogin == null) {
        break missingId;
      }

      id = R.id.module_me_scan_logout;
      ImageView moduleMeScanLogout = rootView.findViewById(id);
      if (moduleMeScanLogout == null) {
        break missingId;
      }

      id = R.id.rl_red_packet;
      RelativeLayout rlRedPacket = rootView.findViewById(id);
      if (rlRedPacket == null) {
        break missingId;
      }

      id = R.id.rl_sign;
      RelativeLayout rlSign = rootView.findViewById(id);
      if (rlSign == null) {
        break missingId;
      }

      // Read as a RecyclerView, so the view at sign_view must be a RecyclerView or a subclass of
      // it.
      id = R.id.sign_view;
      RecyclerView signView = rootView.findViewById(id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_name_login;
      TextView tvNameLogin = rootView.findViewById(id);
      if (tvNameLogin == null) {
        break missingId;
      }

      id = R.id.tv_number_fans;
      TextView tvNumberFans = rootView.findViewById(id);
      if (tvNumberFans == null) {
        break missingId;
      }

      id = R.id.tv_number_following;
      TextView tvNumberFollowing = rootView.findViewById(id);
      if (tvNumberFollowing == null) {
        break missingId;
      }

      id = R.id.tv_number_friend;
      TextView tvNumberFriend = rootView.findViewById(id);
      if (tvNumberFriend == null) {
        break missingId;
      }

      id = R.id.tv_number_phrase;
      TextView tvNumberPhrase = rootView.findViewById(id);
      if (tvNumberPhrase == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_desc;
      TextView tvRedPacketDesc = rootView.findViewById(id);
      if (tvRedPacketDesc == null) {
        break missingId;
      }

      id = R.id.tv_redpacket_num;
      TextView tvRedpacketNum = rootView.findViewById(id);
      if (tvRedpacketNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_user_home;
      TextView tvUserHome = rootView.findViewById(id);
      if (tvUserHome == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The root is cast again
      // and passed both as rootView and, through scrollView, as a field.
      return new MeFragmentLayoutBinding((CompatScrollView) rootView, bannerRecommend,
          bannerRecommendBottom, btnRedpacket, scrollView, groupLogin, groupLogout, headerLayout,
          itemActivityCenter, itemCollection, itemFeedback, itemFindFriend, itemHistory,
          itemHotPush, itemInvite, itemJubao, itemMsgNotification, itemRedBag, itemReport,
          itemScoreCenter, itemScoreMall, itemService, itemSetting, ivAvatarLogin, ivPortraitCert,
          llNumberFans, llNumberFollowing, llNumberFriend, llNumberPhrase, llOther,
          moduleMeScanLogin, moduleMeScanLogout, rlRedPacket, rlSign, signView, tvLevel, tvLogin,
          tvNameLogin, tvNumberFans, tvNumberFollowing, tvNumberFriend, tvNumberPhrase,
          tvRedPacketDesc, tvRedpacketNum, tvScore, tvSign, tvUserHome);
    }
    // getResourceName returns the full "package:type/entry" form of the failed id; for a missing
    // tv_score the message ends in ":id/tv_score".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some views
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
