/*
 * Binds a banner item layout whose ConstraintLayout root holds a shapeable picture, a play image,
 * a rounded-corner container and a title text. Both inflate overloads end in bind, which resolves
 * the four children by id in a fixed order and throws an exception naming the first one it cannot
 * find. On success the private constructor stores the views in public final fields that callers
 * use directly.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;

public final class ModuleListItemDoubleColumnChannelRecommendBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivPicture;

  @NonNull
  public final ImageView moduleListIvVideoPlay;

  /**
   * The field is typed as the rounded-corner layout class, so the child with this id must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundCornerRelativeLayout moduleListRlBannerVideoContainer;

  @NonNull
  public final TextView moduleListTvVideoTitle;

  private ModuleListItemDoubleColumnChannelRecommendBannerItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivPicture,
      @NonNull ImageView moduleListIvVideoPlay,
      @NonNull RoundCornerRelativeLayout moduleListRlBannerVideoContainer,
      @NonNull TextView moduleListTvVideoTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.moduleListIvVideoPlay = moduleListIvVideoPlay;
    this.moduleListRlBannerVideoContainer = moduleListRlBannerVideoContainer;
    this.moduleListTvVideoTitle = moduleListTvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemDoubleColumnChannelRecommendBannerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemDoubleColumnChannelRecommendBannerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent shapes the layout params without attaching the view. The
    // addView below attaches only on request, and then it requires a non-null parent.
    View root = inflater.inflate(R.layout.module_list_item_double_column_channel_recommend_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemDoubleColumnChannelRecommendBannerItemBinding bind(
      @NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the child just missed.
    // For example, with iv_picture found and module_list_iv_video_play missing, the message names
    // module_list_iv_video_play, and the last two ids are never looked up.
    missingId: {
      id = R.id.iv_picture;
      ShapeableImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.module_list_iv_video_play;
      ImageView moduleListIvVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvVideoPlay == null) {
        break missingId;
      }

      id = R.id.module_list_rl_banner_video_container;
      RoundCornerRelativeLayout moduleListRlBannerVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRlBannerVideoContainer == null) {
        break missingId;
      }

      id = R.id.module_list_tv_video_title;
      TextView moduleListTvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvVideoTitle == null) {
        break missingId;
      }

      return new ModuleListItemDoubleColumnChannelRecommendBannerItemBinding(
          (ConstraintLayout) rootView, ivPicture, moduleListIvVideoPlay,
          moduleListRlBannerVideoContainer, moduleListTvVideoTitle);
    }
    // getResourceName turns the int id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
