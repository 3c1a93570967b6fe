/*
 * Binds the double-column image and text item layout to typed fields: a ShapeableImageView, an
 * ImageView, a TextView and clContainer. clContainer is the root itself, so getRoot and
 * clContainer return the same view. bind casts the root before any lookup, then finds the three
 * children in a fixed order and throws a NullPointerException naming the first one that is absent.
 * Both inflate methods go through bind.
 */
package zjol.com.cn.topic.databinding;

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

import zjol.com.cn.topic.R;

public final class ModuleTopicDoubleColumnImageTextHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the same object that getRoot returns, so anything set on one shows on the other.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ShapeableImageView ivPicture;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvTitle;

  private ModuleTopicDoubleColumnImageTextHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ShapeableImageView ivPicture,
      @NonNull ImageView ivVideo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivPicture = ivPicture;
    this.ivVideo = ivVideo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicDoubleColumnImageTextHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicDoubleColumnImageTextHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done separately below. This way the
    // root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.module_topic_double_column_image_text_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicDoubleColumnImageTextHolderBinding bind(@NonNull View rootView) {
    // The root layout itself is the container; stops at the first missing child view.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    int id;
    // After a break, id holds the ID of the view that was not found. For example, if iv_picture
    // and iv_video are present but tv_title is not, id is R.id.tv_title when the block exits.
    missingId: {
      id = R.id.iv_picture;
      ShapeableImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as clContainer. A
      // ClassCastException for a root of the wrong type would already have happened at the earlier
      // cast.
      return new ModuleTopicDoubleColumnImageTextHolderBinding((ConstraintLayout) rootView,
          clContainer, ivPicture, ivVideo, tvTitle);
    }
    // This line is reached only through a break, and getResourceName turns id into its full
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
