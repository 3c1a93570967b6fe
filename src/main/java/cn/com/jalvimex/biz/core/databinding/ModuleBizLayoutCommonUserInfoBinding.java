/*
 * Gives typed access to the thirteen views of the user-info block: two ConstraintLayout groups,
 * seven ImageViews and four TextViews. inflate adds the layout's views straight into the caller's
 * parent, and bind then resolves each id under that parent in a fixed order. The first id that
 * cannot be found stops the lookup and is reported by its resource name, so a binding is only
 * built when every view is present.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

/**
 * View binding of module_biz_layout_common_user_info, a merge layout: it can only be inflated into
 * a parent (CommonUserInfoWidget), and that parent becomes the root.
 */
public final class ModuleBizLayoutCommonUserInfoBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; when created through inflate, this is the caller's parent, not
   * a view of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout moduleBizCuClFollow;

  @NonNull
  public final ConstraintLayout moduleBizCuClUser;

  @NonNull
  public final ImageView moduleBizCuIvAvatar;

  @NonNull
  public final ImageView moduleBizCuIvAvatarBorder;

  @NonNull
  public final ImageView moduleBizCuIvCert;

  @NonNull
  public final ImageView moduleBizCuIvEdit;

  @NonNull
  public final ImageView moduleBizCuIvFollowStatus;

  @NonNull
  public final ImageView moduleBizCuIvMedal;

  @NonNull
  public final ImageView moduleBizCuIvOfficialCert;

  @NonNull
  public final TextView moduleBizCuTvFollowStatus;

  @NonNull
  public final TextView moduleBizCuTvTideId;

  @NonNull
  public final TextView moduleBizCuTvUserIntro;

  @NonNull
  public final TextView moduleBizCuTvUserName;

  private ModuleBizLayoutCommonUserInfoBinding(@NonNull View rootView,
      @NonNull ConstraintLayout moduleBizCuClFollow, @NonNull ConstraintLayout moduleBizCuClUser,
      @NonNull ImageView moduleBizCuIvAvatar, @NonNull ImageView moduleBizCuIvAvatarBorder,
      @NonNull ImageView moduleBizCuIvCert, @NonNull ImageView moduleBizCuIvEdit,
      @NonNull ImageView moduleBizCuIvFollowStatus, @NonNull ImageView moduleBizCuIvMedal,
      @NonNull ImageView moduleBizCuIvOfficialCert, @NonNull TextView moduleBizCuTvFollowStatus,
      @NonNull TextView moduleBizCuTvTideId, @NonNull TextView moduleBizCuTvUserIntro,
      @NonNull TextView moduleBizCuTvUserName) {
    this.rootView = rootView;
    this.moduleBizCuClFollow = moduleBizCuClFollow;
    this.moduleBizCuClUser = moduleBizCuClUser;
    this.moduleBizCuIvAvatar = moduleBizCuIvAvatar;
    this.moduleBizCuIvAvatarBorder = moduleBizCuIvAvatarBorder;
    this.moduleBizCuIvCert = moduleBizCuIvCert;
    this.moduleBizCuIvEdit = moduleBizCuIvEdit;
    this.moduleBizCuIvFollowStatus = moduleBizCuIvFollowStatus;
    this.moduleBizCuIvMedal = moduleBizCuIvMedal;
    this.moduleBizCuIvOfficialCert = moduleBizCuIvOfficialCert;
    this.moduleBizCuTvFollowStatus = moduleBizCuTvFollowStatus;
    this.moduleBizCuTvTideId = moduleBizCuTvTideId;
    this.moduleBizCuTvUserIntro = moduleBizCuTvUserIntro;
    this.moduleBizCuTvUserName = moduleBizCuTvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Works on any view whose children carry these ids; it does not inflate anything itself.
   */
  @NonNull
  public static ModuleBizLayoutCommonUserInfoBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it names the view that was missing.
    int id;
    // The labeled block works like a jump: each failed lookup breaks out to the error code below,
    // while full success returns from inside the block.
    missingId: {
      id = R.id.module_biz_cu_cl_follow;
      // findChildViewById searches only the root's children and their subtrees. It returns null
      // when the root is not a ViewGroup or no child holds the id.
      ConstraintLayout moduleBizCuClFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuClFollow == null) {
        break missingId;
      }

      id = R.id.module_biz_cu_cl_user;
      ConstraintLayout moduleBizCuClUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuClUser == null) {
        break missingId;
      }

      id = R.id.module_biz_cu_iv_avatar;
      ImageView moduleBizCuIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuIvAvatar == null) {
        break missingId;
      }

      id = R.id.module_biz_cu_iv_avatar_border;
      ImageView moduleBizCuIvAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuIvAvatarBorder == null) {
        break missingId;
      }

      id = R.id.module_biz_cu_iv_cert;
      ImageView moduleBizCuIvCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuIvCert == null) {
        break missingId;
      }

      id = R.id.module_biz_cu_iv_edit;
      ImageView moduleBizCuIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuIvEdit == null) {
        break missingId;
      }

      id = R.id.module_biz_cu_iv_follow_status;
      ImageView moduleBizCuIvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuIvFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_biz_cu_iv_medal;
      ImageView moduleBizCuIvMedal = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuIvMedal == null) {
        break missingId;
      }

      id = R.id.module_biz_cu_iv_official_cert;
      ImageView moduleBizCuIvOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuIvOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_biz_cu_tv_follow_status;
      TextView moduleBizCuTvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuTvFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_biz_cu_tv_tide_id;
      TextView moduleBizCuTvTideId = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuTvTideId == null) {
        break missingId;
      }

      id = R.id.module_biz_cu_tv_user_intro;
      TextView moduleBizCuTvUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuTvUserIntro == null) {
        break missingId;
      }

      // The order of checks decides which id is reported when several are missing. For example,
      // with both the avatar and the name absent, the avatar id is named because it is looked up
      // earlier.
      id = R.id.module_biz_cu_tv_user_name;
      TextView moduleBizCuTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCuTvUserName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. rootView is stored without a cast, so any
      // View type is accepted as the root.
      return new ModuleBizLayoutCommonUserInfoBinding(rootView, moduleBizCuClFollow,
          moduleBizCuClUser, moduleBizCuIvAvatar, moduleBizCuIvAvatarBorder, moduleBizCuIvCert,
          moduleBizCuIvEdit, moduleBizCuIvFollowStatus, moduleBizCuIvMedal,
          moduleBizCuIvOfficialCert, moduleBizCuTvFollowStatus, moduleBizCuTvTideId,
          moduleBizCuTvUserIntro, moduleBizCuTvUserName);
    }
    // getResourceName gives the full package:type/name form of the id; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleBizLayoutCommonUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here before the inflater
    // sees it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views. Its return
    // value is not needed because bind finds the views again under parent.
    inflater.inflate(R.layout.module_biz_layout_common_user_info, parent);
    // Lookups run under parent, so views with these ids already inside parent are also candidates;
    // the first match in child order wins.
    return bind(parent);
  }
}
