/*
 * Holds typed references to the publish selection layout, a ConstraintLayout root with an arrow
 * ImageView and two AppCompatImageView children, ivMoments and ivShortVideo. inflate loads the
 * layout and passes the root to bind, which resolves the three children by ID in order and fails
 * on the first absent one.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogPublishSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the layout must supply that class or
   * a subclass under this ID for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView ivMoments;

  @NonNull
  public final AppCompatImageView ivShortVideo;

  private ModuleBizDialogPublishSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull AppCompatImageView ivMoments,
      @NonNull AppCompatImageView ivShortVideo) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivMoments = ivMoments;
    this.ivShortVideo = ivShortVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogPublishSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogPublishSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_biz_dialog_publish_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogPublishSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivMoments;
      // A view found under this ID that is a plain ImageView throws ClassCastException rather than
      // being reported as missing.
      AppCompatImageView ivMoments = (AppCompatImageView) rootView.findViewById(id);
      if (ivMoments == null) {
        break missingId;
      }

      id = R.id.ivShortVideo;
      AppCompatImageView ivShortVideo = (AppCompatImageView) rootView.findViewById(id);
      if (ivShortVideo == null) {
        break missingId;
      }

      return new ModuleBizDialogPublishSelectBinding((ConstraintLayout) rootView, ivArrow,
          ivMoments, ivShortVideo);
    }
    // id still holds the ID from the failed step; for example, a missing ivShortVideo is reported
    // after ivArrow and ivMoments were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
