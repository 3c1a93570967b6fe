/*
 * Binds a multi-picture item: three picture views, each with a blurred twin, a rounded blur
 * container, a bottom widget, a related film view, a title and a user info widget. inflate creates
 * the tree and passes it to bind, which looks up ten children in a fixed order and stops at the
 * first one missing. The root is not exposed as a child field here; it is only cast when the
 * instance is built. A root that is not a ConstraintLayout is therefore reported only after all
 * ten lookups succeed, while any missing child produces the missing-id error first.
 */
package zjol.com.cn.list.databinding;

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

import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public final class ModuleListFollowMultiPictureHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The rounded container is resolved as a required child like the image views, so a layout
   * without it fails bind before any picture is looked up.
   */
  @NonNull
  public final RoundCornerConstraintLayout moduleListClMultiImageBlur;

  @NonNull
  public final CommunityBottomWidget moduleListCommunityBottomView;

  /**
   * The first, second and third pictures each have a Blur counterpart field. All six are looked up
   * independently, so a layout lacking any one of them makes bind throw.
   */
  @NonNull
  public final ImageView moduleListIvFollowMultiPictureFirst;

  @NonNull
  public final ImageView moduleListIvFollowMultiPictureFirstBlur;

  @NonNull
  public final ImageView moduleListIvFollowMultiPictureSecond;

  @NonNull
  public final ImageView moduleListIvFollowMultiPictureSecondBlur;

  @NonNull
  public final ImageView moduleListIvFollowMultiPictureThird;

  @NonNull
  public final ImageView moduleListIvFollowMultiPictureThirdBlur;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  @NonNull
  public final TextView moduleListTvMultiPictureTitle;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  /**
   * Only bind calls this constructor. Arguments are matched by position, and six consecutive
   * parameters are ImageView, so a swapped pair still compiles while pointing fields at the wrong
   * views.
   */
  private ModuleListFollowMultiPictureHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerConstraintLayout moduleListClMultiImageBlur,
      @NonNull CommunityBottomWidget moduleListCommunityBottomView,
      @NonNull ImageView moduleListIvFollowMultiPictureFirst,
      @NonNull ImageView moduleListIvFollowMultiPictureFirstBlur,
      @NonNull ImageView moduleListIvFollowMultiPictureSecond,
      @NonNull ImageView moduleListIvFollowMultiPictureSecondBlur,
      @NonNull ImageView moduleListIvFollowMultiPictureThird,
      @NonNull ImageView moduleListIvFollowMultiPictureThirdBlur,
      @NonNull RelatedFilmView moduleListRelatedFilm,
      @NonNull TextView moduleListTvMultiPictureTitle,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClMultiImageBlur = moduleListClMultiImageBlur;
    this.moduleListCommunityBottomView = moduleListCommunityBottomView;
    this.moduleListIvFollowMultiPictureFirst = moduleListIvFollowMultiPictureFirst;
    this.moduleListIvFollowMultiPictureFirstBlur = moduleListIvFollowMultiPictureFirstBlur;
    this.moduleListIvFollowMultiPictureSecond = moduleListIvFollowMultiPictureSecond;
    this.moduleListIvFollowMultiPictureSecondBlur = moduleListIvFollowMultiPictureSecondBlur;
    this.moduleListIvFollowMultiPictureThird = moduleListIvFollowMultiPictureThird;
    this.moduleListIvFollowMultiPictureThirdBlur = moduleListIvFollowMultiPictureThirdBlur;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListTvMultiPictureTitle = moduleListTvMultiPictureTitle;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives default layout params and is not attached anywhere.
   */
  @NonNull
  public static ModuleListFollowMultiPictureHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListFollowMultiPictureHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the parent's type, while
    // attach stays false so adding happens only through the check below.
    View root = inflater.inflate(R.layout.module_list_follow_multi_picture_holder, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListFollowMultiPictureHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The block exits early through break; after the break, id still holds the last id tried,
    // which is the one that returned null.
    missingId: {
      id = R.id.module_list_cl_multi_image_blur;
      RoundCornerConstraintLayout moduleListClMultiImageBlur = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClMultiImageBlur == null) {
        break missingId;
      }

      id = R.id.module_list_community_bottom_view;
      CommunityBottomWidget moduleListCommunityBottomView = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommunityBottomView == null) {
        break missingId;
      }

      id = R.id.module_list_iv_follow_multi_picture_first;
      ImageView moduleListIvFollowMultiPictureFirst = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFollowMultiPictureFirst == null) {
        break missingId;
      }

      id = R.id.module_list_iv_follow_multi_picture_first_blur;
      ImageView moduleListIvFollowMultiPictureFirstBlur = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFollowMultiPictureFirstBlur == null) {
        break missingId;
      }

      id = R.id.module_list_iv_follow_multi_picture_second;
      ImageView moduleListIvFollowMultiPictureSecond = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFollowMultiPictureSecond == null) {
        break missingId;
      }

      id = R.id.module_list_iv_follow_multi_picture_second_blur;
      ImageView moduleListIvFollowMultiPictureSecondBlur = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFollowMultiPictureSecondBlur == null) {
        break missingId;
      }

      id = R.id.module_list_iv_follow_multi_picture_third;
      ImageView moduleListIvFollowMultiPictureThird = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFollowMultiPictureThird == null) {
        break missingId;
      }

      id = R.id.module_list_iv_follow_multi_picture_third_blur;
      ImageView moduleListIvFollowMultiPictureThirdBlur = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFollowMultiPictureThirdBlur == null) {
        break missingId;
      }

      id = R.id.module_list_related_film;
      RelatedFilmView moduleListRelatedFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRelatedFilm == null) {
        break missingId;
      }

      id = R.id.module_list_tv_multi_picture_title;
      TextView moduleListTvMultiPictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvMultiPictureTitle == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after every lookup above has succeeded.
      return new ModuleListFollowMultiPictureHolderBinding((ConstraintLayout) rootView,
          moduleListClMultiImageBlur, moduleListCommunityBottomView,
          moduleListIvFollowMultiPictureFirst, moduleListIvFollowMultiPictureFirstBlur,
          moduleListIvFollowMultiPictureSecond, moduleListIvFollowMultiPictureSecondBlur,
          moduleListIvFollowMultiPictureThird, moduleListIvFollowMultiPictureThirdBlur,
          moduleListRelatedFilm, moduleListTvMultiPictureTitle, userInfoLayout);
    }
    // For example, if the second blur image is absent, the four earlier lookups pass, id equals
    // R.id.module_list_iv_follow_multi_picture_second_blur, and its resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
