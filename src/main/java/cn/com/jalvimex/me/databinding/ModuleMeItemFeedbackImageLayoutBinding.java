/*
 * Binds the feedback image item layout: a FrameLayout root plus the children btnDelete, ivPic,
 * llDuration and tvDuration. Both inflate overloads end in bind, which resolves the four children
 * by id in order and throws on the first one missing, naming it by resource name. The private
 * constructor only stores views that have already been checked, in final fields.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeItemFeedbackImageLayoutBinding implements ViewBinding {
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
   * Private, so every instance comes from bind with all four children found.
   */
  private ModuleMeItemFeedbackImageLayoutBinding(@NonNull FrameLayout rootView,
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
  public static ModuleMeItemFeedbackImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemFeedbackImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what bind receives. A non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.module_me_item_feedback_image_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemFeedbackImageLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding the id that was not found.
    int id;
    missingId: {
      // The order sets which id is reported. For example, if both ll_duration and tv_duration are
      // absent, id is left at ll_duration.
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ModuleMeItemFeedbackImageLayoutBinding((FrameLayout) rootView, btnDelete, ivPic,
          llDuration, tvDuration);
    }
    // Reached only by break, with id still holding the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
