/*
 * Maps the module_list_recommend_video_gallery_holder_item layout to twelve typed views under a
 * ConstraintLayout root: six ImageViews, five TextViews and one plain View. Creation always goes
 * through bind(). bind() walks the twelve ids in a fixed order and stops at the first one not
 * found, throwing a NullPointerException that names it; otherwise it calls the private constructor
 * with all twelve. Callers get the binding from one of the inflate overloads or bind an existing
 * root directly.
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

/**
 * Typed handles to the views of module_list_recommend_video_gallery_holder_item. Every field is non-null once
 * built, because bind() throws rather than return a partial binding.
 */
public final class ModuleListRecommendVideoGalleryHolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView moduleListIvBusinessAdClose;

  @NonNull
  public final ImageView moduleListOfficialCert;

  /**
   * Declared as a plain View, so bind() accepts any widget with this id, and callers get only View
   * methods such as setVisibility without a cast.
   */
  @NonNull
  public final View moduleListRecommendVideoBottom;

  @NonNull
  public final ImageView moduleListRecommendVideoPlay;

  @NonNull
  public final TextView moduleListTvBusinessAdTag;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Takes twelve references in a fixed order. Five parameters are TextViews, so the order must
   * match the call in bind() exactly, because the compiler cannot catch a swap among them.
   */
  private ModuleListRecommendVideoGalleryHolderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivCert, @NonNull ImageView ivPicture, @NonNull ImageView moduleListIvBusinessAdClose, @NonNull ImageView moduleListOfficialCert, @NonNull View moduleListRecommendVideoBottom, @NonNull ImageView moduleListRecommendVideoPlay, @NonNull TextView moduleListTvBusinessAdTag, @NonNull TextView tvOther, @NonNull TextView tvTag, @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCert = ivCert;
    this.ivPicture = ivPicture;
    this.moduleListIvBusinessAdClose = moduleListIvBusinessAdClose;
    this.moduleListOfficialCert = moduleListOfficialCert;
    this.moduleListRecommendVideoBottom = moduleListRecommendVideoBottom;
    this.moduleListRecommendVideoPlay = moduleListRecommendVideoPlay;
    this.moduleListTvBusinessAdTag = moduleListTvBusinessAdTag;
    this.tvOther = tvOther;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendVideoGalleryHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendVideoGalleryHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true the root is added through parent.addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_list_recommend_video_gallery_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendVideoGalleryHolderItemBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup wins: a root lacking both iv_picture and tv_title breaks at the
    // third lookup, and the message names iv_picture.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.module_list_iv_business_ad_close;
      ImageView moduleListIvBusinessAdClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvBusinessAdClose == null) {
        break missingId;
      }

      id = R.id.module_list_official_cert;
      ImageView moduleListOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleListOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_list_recommend_video_bottom;
      // Any View subclass found under this id passes the check, unlike the typed lookups, where a
      // view of the wrong class throws ClassCastException on assignment.
      View moduleListRecommendVideoBottom = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRecommendVideoBottom == null) {
        break missingId;
      }

      id = R.id.module_list_recommend_video_play;
      ImageView moduleListRecommendVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRecommendVideoPlay == null) {
        break missingId;
      }

      id = R.id.module_list_tv_business_ad_tag;
      TextView moduleListTvBusinessAdTag = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvBusinessAdTag == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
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

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; a root that is not a
      // ConstraintLayout still fails here at the cast.
      return new ModuleListRecommendVideoGalleryHolderItemBinding((ConstraintLayout) rootView, ivAvatar, ivCert, ivPicture, moduleListIvBusinessAdClose, moduleListOfficialCert, moduleListRecommendVideoBottom, moduleListRecommendVideoPlay, moduleListTvBusinessAdTag, tvOther, tvTag, tvTitle, tvUserName);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName yields a
    // package:id/entry string, for example one ending in id/tv_user_name when only the last lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
