/*
 * Binds the text-sticker pop-up layout, a LinearLayout with two images and three text views for
 * delete, duration and edit. Inflation produces a detached root, which is attached on request and
 * passed to bind. bind looks up the five children in a fixed order and builds the immutable
 * binding only when each one is found. The first absent child is reported by resource name in a
 * NullPointerException.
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

public final class ModuleUgcEditorLayoutTextstickPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomIcon comes from iv_bottom and startIcon from iv_start; the text fields map to tv_delete,
   * tv_duration and tv_edit.
   */
  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView editText;

  private ModuleUgcEditorLayoutTextstickPopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomIcon, @NonNull ImageView startIcon, @NonNull TextView deleteText,
      @NonNull TextView durationText, @NonNull TextView editText) {
    this.rootView = rootView;
    this.bottomIcon = bottomIcon;
    this.startIcon = startIcon;
    this.deleteText = deleteText;
    this.durationText = durationText;
    this.editText = editText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcEditorLayoutTextstickPopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcEditorLayoutTextstickPopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching is a separate step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_ugc_editor_layout_textstick_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUgcEditorLayoutTextstickPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If tv_duration and tv_edit are both missing, the break at tv_duration fires first, so only
    // it is named.
    missingId: {
      id = R.id.iv_bottom;
      ImageView bottomIcon = rootView.findViewById(id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView startIcon = rootView.findViewById(id);
      if (startIcon == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ModuleUgcEditorLayoutTextstickPopBinding((LinearLayout) rootView, bottomIcon,
          startIcon, deleteText, durationText, editText);
    }
    // getResourceName returns the package:id/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
