/*
 * Wraps the recommend item layout, a ConstraintLayout root with ten child views exposed as typed
 * fields: five images, a LinearLayout, three texts and an inner ConstraintLayout. Both inflate
 * overloads inflate the layout detached, optionally add it to parent, and finish in bind. bind
 * looks up the ten children in a fixed order and builds the binding only when every lookup
 * succeeds. After construction the instance is immutable and holds nothing but these references.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView moduleBizIvCert;

  @NonNull
  public final ImageView moduleBizIvFollowStatus;

  @NonNull
  public final ImageView moduleBizIvOfficialCert;

  @NonNull
  public final ImageView moduleBizIvPersonAvatar;

  @NonNull
  public final LinearLayout moduleBizLlAddFollow;

  @NonNull
  public final TextView moduleBizTvFollowStatus;

  @NonNull
  public final TextView moduleBizTvRecommendName;

  @NonNull
  public final TextView moduleBizTvRecommendReason;

  /**
   * Found by id among the root's descendants, so unlike the container field in single-root layouts
   * it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout moduleListClUser;

  private ModuleBizLayoutRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMedal, @NonNull ImageView moduleBizIvCert,
      @NonNull ImageView moduleBizIvFollowStatus, @NonNull ImageView moduleBizIvOfficialCert,
      @NonNull ImageView moduleBizIvPersonAvatar, @NonNull LinearLayout moduleBizLlAddFollow,
      @NonNull TextView moduleBizTvFollowStatus, @NonNull TextView moduleBizTvRecommendName,
      @NonNull TextView moduleBizTvRecommendReason,
      @NonNull ConstraintLayout moduleListClUser) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.moduleBizIvCert = moduleBizIvCert;
    this.moduleBizIvFollowStatus = moduleBizIvFollowStatus;
    this.moduleBizIvOfficialCert = moduleBizIvOfficialCert;
    this.moduleBizIvPersonAvatar = moduleBizIvPersonAvatar;
    this.moduleBizLlAddFollow = moduleBizLlAddFollow;
    this.moduleBizTvFollowStatus = moduleBizTvFollowStatus;
    this.moduleBizTvRecommendName = moduleBizTvRecommendName;
    this.moduleBizTvRecommendReason = moduleBizTvRecommendReason;
    this.moduleListClUser = moduleListClUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout params. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.module_biz_layout_recommend_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; otherwise this
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutRecommendItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call, with id
    // still set to the id it tried. A full pass returns from inside the block, so the code after
    // it runs only on failure.
    missingId: {
      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_cert;
      ImageView moduleBizIvCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvCert == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_follow_status;
      ImageView moduleBizIvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_official_cert;
      ImageView moduleBizIvOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_person_avatar;
      ImageView moduleBizIvPersonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvPersonAvatar == null) {
        break missingId;
      }

      // The result is cast to LinearLayout on assignment, so a view of another type under this id
      // throws a ClassCastException instead of reaching the missing-id path.
      id = R.id.module_biz_ll_add_follow;
      LinearLayout moduleBizLlAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizLlAddFollow == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_follow_status;
      TextView moduleBizTvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_recommend_name;
      TextView moduleBizTvRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvRecommendName == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_recommend_reason;
      TextView moduleBizTvRecommendReason = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvRecommendReason == null) {
        break missingId;
      }

      id = R.id.module_list_cl_user;
      ConstraintLayout moduleListClUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClUser == null) {
        break missingId;
      }

      return new ModuleBizLayoutRecommendItemBinding((ConstraintLayout) rootView, ivMedal,
          moduleBizIvCert, moduleBizIvFollowStatus, moduleBizIvOfficialCert, moduleBizIvPersonAvatar,
          moduleBizLlAddFollow, moduleBizTvFollowStatus, moduleBizTvRecommendName,
          moduleBizTvRecommendReason, moduleListClUser);
    }
    // Example: if iv_medal is found but module_biz_iv_cert is not, id equals
    // R.id.module_biz_iv_cert and the exception message is "Missing required view with ID: "
    // followed by package:id/module_biz_iv_cert. The views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
