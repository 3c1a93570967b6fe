/*
 * Binds the banner item layout: a ConstraintLayout holding a picture, a title, a tag, a video-play
 * icon and its video container, a shadow view, a business ad tag with a close button, and an
 * included live-status layout. inflate builds the layout and passes it to bind, which resolves ten
 * ids in a fixed order. The included view is wrapped in its own binding class from the player
 * module, so that field holds a nested binding, not a raw view. Any missing id stops binding and
 * throws with that id's resource name.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;
import zjol.com.cn.player.databinding.ModulePlayerViewStubLiveStatusBinding;

public final class ModuleListBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The banner picture, looked up by id as a child, unlike the ad banner binding where the root
   * itself is the image.
   */
  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ConstraintLayout moduleListClContainer;

  /**
   * A nested binding, not a View. Its children are reached through this object, built from the
   * included view found by id.
   */
  @NonNull
  public final ModulePlayerViewStubLiveStatusBinding moduleListIncludeLiveStatus;

  @NonNull
  public final ImageView moduleListIvBannerBusinessAdClose;

  @NonNull
  public final ImageView moduleListIvVideoPlay;

  @NonNull
  public final RelativeLayout moduleListRlBannerVideoContainer;

  @NonNull
  public final TextView moduleListTvBannerBusinessAdTag;

  /**
   * Typed as a plain View because only the view itself is needed, with no widget-specific API.
   */
  @NonNull
  public final View moduleListViewBannerShadow;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ModuleListBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull ConstraintLayout moduleListClContainer,
      @NonNull ModulePlayerViewStubLiveStatusBinding moduleListIncludeLiveStatus,
      @NonNull ImageView moduleListIvBannerBusinessAdClose, @NonNull ImageView moduleListIvVideoPlay,
      @NonNull RelativeLayout moduleListRlBannerVideoContainer,
      @NonNull TextView moduleListTvBannerBusinessAdTag, @NonNull View moduleListViewBannerShadow,
      @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.moduleListClContainer = moduleListClContainer;
    this.moduleListIncludeLiveStatus = moduleListIncludeLiveStatus;
    this.moduleListIvBannerBusinessAdClose = moduleListIvBannerBusinessAdClose;
    this.moduleListIvVideoPlay = moduleListIvVideoPlay;
    this.moduleListRlBannerVideoContainer = moduleListRlBannerVideoContainer;
    this.moduleListTvBannerBusinessAdTag = moduleListTvBannerBusinessAdTag;
    this.moduleListViewBannerShadow = moduleListViewBannerShadow;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_list_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListBannerItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be reported by name.
    int id;
    // Ids are checked in this order: iv_picture, module_list_cl_container,
    // module_list_include_live_status, the ad close icon, the video play icon, the video
    // container, the ad tag, the shadow, tv_tag, tv_title. For example, if only tv_tag is absent,
    // the first eight checks pass and the message names tv_tag.
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.module_list_cl_container;
      ConstraintLayout moduleListClContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClContainer == null) {
        break missingId;
      }

      id = R.id.module_list_include_live_status;
      // The included layout's root is found by the id given to the include, then checked for null
      // like any other child.
      View moduleListIncludeLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIncludeLiveStatus == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it throws, the ad close icon and
      // the views after it are never looked up. Its result, not the raw view, goes into the field.
      ModulePlayerViewStubLiveStatusBinding binding_moduleListIncludeLiveStatus = ModulePlayerViewStubLiveStatusBinding.bind(moduleListIncludeLiveStatus);

      id = R.id.module_list_iv_banner_business_ad_close;
      ImageView moduleListIvBannerBusinessAdClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvBannerBusinessAdClose == null) {
        break missingId;
      }

      id = R.id.module_list_iv_video_play;
      ImageView moduleListIvVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvVideoPlay == null) {
        break missingId;
      }

      id = R.id.module_list_rl_banner_video_container;
      RelativeLayout moduleListRlBannerVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRlBannerVideoContainer == null) {
        break missingId;
      }

      id = R.id.module_list_tv_banner_business_ad_tag;
      TextView moduleListTvBannerBusinessAdTag = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvBannerBusinessAdTag == null) {
        break missingId;
      }

      id = R.id.module_list_view_banner_shadow;
      View moduleListViewBannerShadow = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewBannerShadow == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ModuleListBannerItemBinding((ConstraintLayout) rootView, ivPicture,
          moduleListClContainer, binding_moduleListIncludeLiveStatus, moduleListIvBannerBusinessAdClose,
          moduleListIvVideoPlay, moduleListRlBannerVideoContainer,
          moduleListTvBannerBusinessAdTag, moduleListViewBannerShadow, tvTag, tvTitle);
    }
    // Maps the id left by the failing lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
