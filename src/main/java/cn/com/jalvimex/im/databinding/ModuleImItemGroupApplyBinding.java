/*
 * Holds the views of one module_im_item_group_apply row: the ConstraintLayout root, the avatar
 * image and the nickname, agree, refuse and result texts. Instances come only from bind, which
 * both inflate overloads call, so all five views are always present.
 */
package cn.com.jalvimex.im.databinding;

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

import cn.com.jalvimex.im.R;

/**
 * Binds module_im_item_group_apply: one join request with the applicant's face and name, the
 * agree and refuse buttons and the result of a handled request.
 */
public final class ModuleImItemGroupApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvResult;

  private ModuleImItemGroupApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvAgree, @NonNull TextView tvNickname,
      @NonNull TextView tvRefuse, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAgree = tvAgree;
    this.tvNickname = tvNickname;
    this.tvRefuse = tvRefuse;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImItemGroupApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImItemGroupApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind always receives the row's
    // own root.
    View root = inflater.inflate(R.layout.module_im_item_group_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImItemGroupApplyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. A missing view breaks out of the labelled block with
    // id still on that view, so only the first missing view is reported.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast expects a ConstraintLayout root.
      return new ModuleImItemGroupApplyBinding((ConstraintLayout) rootView, ivAvatar, tvAgree,
          tvNickname, tvRefuse, tvResult);
    }
    // getResourceName gives the package:type/name form, so the message ends in id/tv_refuse when
    // the refuse button is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
