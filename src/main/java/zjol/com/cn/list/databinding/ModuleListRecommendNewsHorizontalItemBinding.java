/*
 * Inflates or binds the module_list_recommend_news_horizontal_item layout, exposing its
 * ConstraintLayout root, two picture ImageViews, a close ImageView and three TextViews. bind
 * reuses the root itself as the container field instead of looking it up. It then finds the six
 * child views by id in order, and any miss makes it throw NullPointerException naming that id.
 * Both inflate overloads funnel into bind, so a binding exists only when all views are present.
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

import zjol.com.cn.list.R;

public final class ModuleListRecommendNewsHorizontalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same reference as rootView: bind assigns the cast root to both, so getRoot() and container
   * return one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivPictureBlur;

  @NonNull
  public final ImageView moduleListIvNewsBusinessAdClose;

  @NonNull
  public final TextView moduleListTvNewsBusinessAdTag;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ModuleListRecommendNewsHorizontalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivPicture,
      @NonNull ImageView ivPictureBlur, @NonNull ImageView moduleListIvNewsBusinessAdClose,
      @NonNull TextView moduleListTvNewsBusinessAdTag, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivPicture = ivPicture;
    this.ivPictureBlur = ivPictureBlur;
    this.moduleListIvNewsBusinessAdClose = moduleListIvNewsBusinessAdClose;
    this.moduleListTvNewsBusinessAdTag = moduleListTvNewsBusinessAdTag;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendNewsHorizontalItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendNewsHorizontalItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater; passing attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.module_list_recommend_news_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendNewsHorizontalItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    missingId: {
      // The root is taken as the container rather than searched for, so no id is set for it, and a
      // root that is not a ConstraintLayout throws ClassCastException here before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Six lookups follow in a fixed order; with iv_picture present but iv_picture_blur absent,
      // the break leaves id at R.id.iv_picture_blur.
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_picture_blur;
      ImageView ivPictureBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureBlur == null) {
        break missingId;
      }

      id = R.id.module_list_iv_news_business_ad_close;
      ImageView moduleListIvNewsBusinessAdClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvNewsBusinessAdClose == null) {
        break missingId;
      }

      id = R.id.module_list_tv_news_business_ad_tag;
      TextView moduleListTvNewsBusinessAdTag = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvNewsBusinessAdTag == null) {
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

      return new ModuleListRecommendNewsHorizontalItemBinding((ConstraintLayout) rootView, container,
          ivPicture, ivPictureBlur, moduleListIvNewsBusinessAdClose, moduleListTvNewsBusinessAdTag,
          tvTag, tvTitle);
    }
    // Converts the failing id to its resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
