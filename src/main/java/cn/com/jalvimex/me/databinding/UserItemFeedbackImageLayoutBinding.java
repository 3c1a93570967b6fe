/*
 * Binds a feedback image item with four required children: a delete image, the picture, and a
 * duration LinearLayout holding a duration text. The inflate overloads create the tree and pass it
 * to bind, which looks up each child by id before it calls the private constructor. The first
 * child not found ends bind with a NullPointerException that names its id, so a returned binding
 * has all four references set.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserItemFeedbackImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final TextView tvDuration;

  /**
   * Reached only from bind once all four children are confirmed present.
   */
  private UserItemFeedbackImageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView ivPic, @NonNull LinearLayout llDuration,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivPic = ivPic;
    this.llDuration = llDuration;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemFeedbackImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemFeedbackImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it shape the root's layout params without attaching; the addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_item_feedback_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemFeedbackImageLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in the order btn_delete, iv_pic, ll_duration, tv_duration, so if both iv_pic
      // and tv_duration are missing, the message names iv_pic.
      id = R.id.btn_delete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = rootView.findViewById(id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root throws ClassCastException.
      return new UserItemFeedbackImageLayoutBinding((FrameLayout) rootView, btnDelete, ivPic,
          llDuration, tvDuration);
    }
    // id holds the lookup that just failed, and getResourceName expands it into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
