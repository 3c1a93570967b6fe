/*
 * Wraps the user search result row: a ConstraintLayout root with avatar, certification and
 * official-certification ImageViews, follow-status and user-name TextViews, and a nested
 * ConstraintLayout. Inflation leads to bind, which resolves six children by id in a fixed order
 * and stops at the first absent one. The thrown NullPointerException therefore names only that id,
 * even if later ones are also missing. The holder is built only after every lookup succeeds, and
 * it keeps each view in a public final field for the row's owner to fill.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutSearchUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizIvAvatar;

  @NonNull
  public final ImageView moduleBizIvCert;

  @NonNull
  public final ImageView moduleBizIvOfficialCert;

  @NonNull
  public final TextView moduleBizTvFollowStatus;

  @NonNull
  public final TextView moduleBizTvUserName;

  /**
   * A child ConstraintLayout found by id inside the root, distinct from rootView, which getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout moduleListClUser;

  @NonNull
  public static ModuleBizLayoutSearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutSearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_layout_search_user_item, parent, false);
    // The parent must be non-null whenever attachToParent is true; addView places the row after
    // the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleBizLayoutSearchUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleBizIvAvatar, @NonNull ImageView moduleBizIvCert,
      @NonNull ImageView moduleBizIvOfficialCert, @NonNull TextView moduleBizTvFollowStatus,
      @NonNull TextView moduleBizTvUserName, @NonNull ConstraintLayout moduleListClUser) {
    this.rootView = rootView;
    this.moduleBizIvAvatar = moduleBizIvAvatar;
    this.moduleBizIvCert = moduleBizIvCert;
    this.moduleBizIvOfficialCert = moduleBizIvOfficialCert;
    this.moduleBizTvFollowStatus = moduleBizTvFollowStatus;
    this.moduleBizTvUserName = moduleBizTvUserName;
    this.moduleListClUser = moduleListClUser;
  }

  @NonNull
  public static ModuleBizLayoutSearchUserItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookup order decides the error report. If both the cert icon and the user name are absent,
      // id is R.id.module_biz_iv_cert when the break fires, so only that name appears in the
      // message.
      id = R.id.module_biz_iv_avatar;
      ImageView moduleBizIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvAvatar == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_cert;
      ImageView moduleBizIvCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvCert == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_official_cert;
      ImageView moduleBizIvOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_follow_status;
      TextView moduleBizTvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_user_name;
      TextView moduleBizTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvUserName == null) {
        break missingId;
      }

      // The nested layout is checked last; a layout without it fails here even though every other
      // view was found.
      id = R.id.module_list_cl_user;
      ConstraintLayout moduleListClUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClUser == null) {
        break missingId;
      }

      // The cast assumes the inflated top element is a ConstraintLayout.
      return new ModuleBizLayoutSearchUserItemBinding((ConstraintLayout) rootView,
          moduleBizIvAvatar, moduleBizIvCert, moduleBizIvOfficialCert, moduleBizTvFollowStatus,
          moduleBizTvUserName, moduleListClUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
