/*
 * Binds the layout_textstick_pop layout, a LinearLayout root with two ImageViews and delete,
 * duration and edit text views, to typed fields. bind needs all five IDs and throws a
 * NullPointerException naming the first one it cannot find. Both inflate overloads inflate
 * detached, attach only on request, and then bind.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class LayoutTextstickPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomView;

  @NonNull
  public final ImageView startView;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView editText;

  private LayoutTextstickPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomView,
      @NonNull ImageView startView, @NonNull TextView deleteText, @NonNull TextView durationText,
      @NonNull TextView editText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.startView = startView;
    this.deleteText = deleteText;
    this.durationText = durationText;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextstickPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go in the order iv_bottom, iv_start, tv_delete, tv_duration, tv_edit. For example, a
    // layout without tv_delete reports tv_delete and skips the last two checks.
    missingId: {
      id = R.id.iv_bottom;
      ImageView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView startView = rootView.findViewById(id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutTextstickPopBinding((LinearLayout) rootView, bottomView, startView,
          deleteText, durationText, editText);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutTextstickPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextstickPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_textstick_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
