/*
 * Holds typed references to the ten child views of module_list_recommend_user_community_item under
 * its ConstraintLayout root: five ImageViews (among them the user avatar and its border), a
 * CardView, a LinearLayout and three TextViews (the user name, follow status and recommend
 * reason). inflate() creates the view tree and hands it to bind(). bind() checks the ids one by
 * one and constructs the instance only after the tenth succeeds, so no field is ever left unset. A
 * missing id raises a NullPointerException carrying that id's resource name.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zjol.com.cn.list.R;

/**
 * Typed handles to the views of module_list_recommend_user_community_item. Every field is non-null once
 * built, because bind() throws rather than return a partial binding.
 */
public final class ModuleListRecommendUserCommunityItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot() typed as ConstraintLayout, the same type bind() casts the passed
   * view to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarBorder;

  @NonNull
  public final CardView moduleListCvUser;

  @NonNull
  public final ImageView moduleListIvCert;

  @NonNull
  public final ImageView moduleListIvFollowStatus;

  @NonNull
  public final LinearLayout moduleListLlFollow;

  @NonNull
  public final ImageView moduleListOfficialCert;

  @NonNull
  public final ImageView moduleListRecommendUserAvatar;

  @NonNull
  public final TextView moduleListRecommendUserName;

  @NonNull
  public final TextView moduleListTvFollowStatus;

  @NonNull
  public final TextView moduleListTvRecommendReason;

  /**
   * Private so that instances only come from bind(), which has already checked every argument; the
   * constructor itself stores the references without checking them.
   */
  private ModuleListRecommendUserCommunityItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatarBorder, @NonNull CardView moduleListCvUser, @NonNull ImageView moduleListIvCert, @NonNull ImageView moduleListIvFollowStatus, @NonNull LinearLayout moduleListLlFollow, @NonNull ImageView moduleListOfficialCert, @NonNull ImageView moduleListRecommendUserAvatar, @NonNull TextView moduleListRecommendUserName, @NonNull TextView moduleListTvFollowStatus, @NonNull TextView moduleListTvRecommendReason) {
    this.rootView = rootView;
    this.ivAvatarBorder = ivAvatarBorder;
    this.moduleListCvUser = moduleListCvUser;
    this.moduleListIvCert = moduleListIvCert;
    this.moduleListIvFollowStatus = moduleListIvFollowStatus;
    this.moduleListLlFollow = moduleListLlFollow;
    this.moduleListOfficialCert = moduleListOfficialCert;
    this.moduleListRecommendUserAvatar = moduleListRecommendUserAvatar;
    this.moduleListRecommendUserName = moduleListRecommendUserName;
    this.moduleListTvFollowStatus = moduleListTvFollowStatus;
    this.moduleListTvRecommendReason = moduleListTvRecommendReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendUserCommunityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container at hand; the returned root is detached and gets no layout
    // params from a parent until one adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendUserCommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the item root itself rather than the
    // parent. When attachToParent is true the root is added by hand, and a null parent then fails
    // in addView.
    View root = inflater.inflate(R.layout.module_list_recommend_user_community_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendUserCommunityItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below; when two views are missing, only the earlier one appears in
    // the exception, for instance iv_avatar_border rather than module_list_tv_follow_status.
    missingId: {
      id = R.id.iv_avatar_border;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup; in that case this first lookup fails and the error
      // names iv_avatar_border.
      ImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.module_list_cv_user;
      CardView moduleListCvUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCvUser == null) {
        break missingId;
      }

      id = R.id.module_list_iv_cert;
      ImageView moduleListIvCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvCert == null) {
        break missingId;
      }

      id = R.id.module_list_iv_follow_status;
      ImageView moduleListIvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_list_ll_follow;
      LinearLayout moduleListLlFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleListLlFollow == null) {
        break missingId;
      }

      id = R.id.module_list_official_cert;
      ImageView moduleListOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleListOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_list_recommend_user_avatar;
      ImageView moduleListRecommendUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRecommendUserAvatar == null) {
        break missingId;
      }

      id = R.id.module_list_recommend_user_name;
      TextView moduleListRecommendUserName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRecommendUserName == null) {
        break missingId;
      }

      id = R.id.module_list_tv_follow_status;
      TextView moduleListTvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_list_tv_recommend_reason;
      TextView moduleListTvRecommendReason = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvRecommendReason == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The arguments follow the constructor's
      // parameter order, which matches the field order, so swapping two views of the same type,
      // such as two TextViews, would compile yet wire the wrong views.
      return new ModuleListRecommendUserCommunityItemBinding((ConstraintLayout) rootView, ivAvatarBorder, moduleListCvUser, moduleListIvCert, moduleListIvFollowStatus, moduleListLlFollow, moduleListOfficialCert, moduleListRecommendUserAvatar, moduleListRecommendUserName, moduleListTvFollowStatus, moduleListTvRecommendReason);
    }
    // getResourceName turns the int id into a package:type/entry string, for example one ending in
    // id/module_list_ll_follow, and throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
