/*
 * Gives typed access to the root ScrollView of the profile-editing layout and its twenty-four
 * required child views: rows, buttons, images and text fields. inflate builds the view tree from
 * the layout resource and optionally adds it to a parent, then always hands the root to bind. bind
 * looks up each child by id in a fixed order and either builds the immutable binding or throws on
 * the first id it cannot find. Callers therefore never see a partially filled binding; each public
 * field is non-null once an instance exists.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.ItemLayout;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It holds the view given to bind, after a cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The editable rows (avatar, nickname, profile, QR code, sex) are typed as RelativeLayout, so a
   * click listener set on one of them covers the whole row container, not a single child.
   */
  @NonNull
  public final RelativeLayout btnEditAvatar;

  @NonNull
  public final RelativeLayout btnEditNickname;

  @NonNull
  public final RelativeLayout btnEditProfile;

  /**
   * btnFemale and btnMale are two independent Button views. Nothing here links their states; any
   * selection logic lives in the code that reads this binding.
   */
  @NonNull
  public final Button btnFemale;

  @NonNull
  public final Button btnMale;

  /**
   * ItemLayout fields share one custom row widget. A view with the same id but another class in
   * the layout would make the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ItemLayout constellation;

  @NonNull
  public final ItemLayout invite;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llFeatureContainer;

  @NonNull
  public final ItemLayout location;

  @NonNull
  public final ItemLayout moduleMeReceiveAddress;

  /**
   * Typed as ConstraintLayout, unlike the other row containers here, so code that treats it as a
   * RelativeLayout will not compile.
   */
  @NonNull
  public final ConstraintLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlQrcode;

  @NonNull
  public final RelativeLayout rlSexy;

  @NonNull
  public final ItemLayout school;

  @NonNull
  public final ItemLayout score;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameTitle;

  @NonNull
  public final TextView tvProfileDesc;

  @NonNull
  public final ItemLayout workBackground;

  /**
   * Private, so the only route to an instance is bind, which calls this only after all twenty-four
   * lookups succeeded.
   */
  private ActivityEditProfileBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout btnEditAvatar, @NonNull RelativeLayout btnEditNickname,
      @NonNull RelativeLayout btnEditProfile, @NonNull Button btnFemale, @NonNull Button btnMale,
      @NonNull ItemLayout constellation, @NonNull ItemLayout invite, @NonNull ImageView ivArrow,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBg, @NonNull LinearLayout llDesc,
      @NonNull LinearLayout llFeatureContainer, @NonNull ItemLayout location,
      @NonNull ItemLayout moduleMeReceiveAddress, @NonNull ConstraintLayout rlAvatar,
      @NonNull RelativeLayout rlQrcode, @NonNull RelativeLayout rlSexy,
      @NonNull ItemLayout school, @NonNull ItemLayout score, @NonNull TextView tvDesc,
      @NonNull TextView tvNickname, @NonNull TextView tvNicknameTitle,
      @NonNull TextView tvProfileDesc, @NonNull ItemLayout workBackground) {
    this.rootView = rootView;
    this.btnEditAvatar = btnEditAvatar;
    this.btnEditNickname = btnEditNickname;
    this.btnEditProfile = btnEditProfile;
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
    this.constellation = constellation;
    this.invite = invite;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.llDesc = llDesc;
    this.llFeatureContainer = llFeatureContainer;
    this.location = location;
    this.moduleMeReceiveAddress = moduleMeReceiveAddress;
    this.rlAvatar = rlAvatar;
    this.rlQrcode = rlQrcode;
    this.rlSexy = rlSexy;
    this.school = school;
    this.score = score;
    this.tvDesc = tvDesc;
    this.tvNickname = tvNickname;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvProfileDesc = tvProfileDesc;
    this.workBackground = workBackground;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into LayoutParams, and the
    // tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it always returns the layout root. That is the view bind
    // expects; with attach enabled the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups run in the listed order. On the first null the break skips the constructor call and
    // falls through to the exception below, with id still holding the failed id. For example, if
    // btn_edit_avatar through btn_male resolve but constellation is absent, the message names
    // constellation and none of the remaining eighteen lookups run.
    missingId: {
      id = R.id.btn_edit_avatar;
      RelativeLayout btnEditAvatar = rootView.findViewById(id);
      if (btnEditAvatar == null) {
        break missingId;
      }

      id = R.id.btn_edit_nickname;
      RelativeLayout btnEditNickname = rootView.findViewById(id);
      if (btnEditNickname == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile;
      RelativeLayout btnEditProfile = rootView.findViewById(id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btn_female;
      Button btnFemale = rootView.findViewById(id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btn_male;
      Button btnMale = rootView.findViewById(id);
      if (btnMale == null) {
        break missingId;
      }

      id = R.id.constellation;
      ItemLayout constellation = rootView.findViewById(id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.invite;
      ItemLayout invite = rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = rootView.findViewById(id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_feature_container;
      LinearLayout llFeatureContainer = rootView.findViewById(id);
      if (llFeatureContainer == null) {
        break missingId;
      }

      id = R.id.location;
      ItemLayout location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.module_me_receive_address;
      ItemLayout moduleMeReceiveAddress = rootView.findViewById(id);
      if (moduleMeReceiveAddress == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants. A view nested anywhere under the
      // ScrollView is found, not only a direct child.
      id = R.id.rl_avatar;
      ConstraintLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_qrcode;
      RelativeLayout rlQrcode = rootView.findViewById(id);
      if (rlQrcode == null) {
        break missingId;
      }

      id = R.id.rl_sexy;
      RelativeLayout rlSexy = rootView.findViewById(id);
      if (rlSexy == null) {
        break missingId;
      }

      id = R.id.school;
      ItemLayout school = rootView.findViewById(id);
      if (school == null) {
        break missingId;
      }

      id = R.id.score;
      ItemLayout score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_title;
      TextView tvNicknameTitle = rootView.findViewById(id);
      if (tvNicknameTitle == null) {
        break missingId;
      }

      id = R.id.tv_profile_desc;
      TextView tvProfileDesc = rootView.findViewById(id);
      if (tvProfileDesc == null) {
        break missingId;
      }

      id = R.id.work_background;
      ItemLayout workBackground = rootView.findViewById(id);
      if (workBackground == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ScrollView. Binding any other view as
      // root fails here even if every child id resolved.
      return new ActivityEditProfileBinding((ScrollView) rootView, btnEditAvatar, btnEditNickname,
          btnEditProfile, btnFemale, btnMale, constellation, invite, ivArrow, ivAvatar, ivBg,
          llDesc, llFeatureContainer, location, moduleMeReceiveAddress, rlAvatar, rlQrcode, rlSexy,
          school, score, tvDesc, tvNickname, tvNicknameTitle, tvProfileDesc, workBackground);
    }
    // Converts the int id into its resource name so the exception message identifies the absent
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
