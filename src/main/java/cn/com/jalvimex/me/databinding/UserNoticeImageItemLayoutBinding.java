/*
 * Holds typed references to the image_view and tv_duration views of the
 * user_notice_image_item_layout layout, rooted in a ConstraintLayout. inflate builds the tree, and
 * bind checks both ids in that order before calling the private constructor.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserNoticeImageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvDuration;

  private UserNoticeImageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNoticeImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned view has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNoticeImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; attaching, if requested, is done by addView
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_notice_image_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNoticeImageItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // If image_view is missing, the block breaks at once with id still R.id.image_view, so
    // tv_duration is not looked up and only image_view is named in the message.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new UserNoticeImageItemLayoutBinding((ConstraintLayout) rootView, imageView,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
