/*
 * Binds the cover-selection hint layout to typed references for its seven required children: a
 * close icon, two plain views and four text views. Inflating yields a detached ConstraintLayout
 * root, which may be added to a parent before bind finds every child by id in a fixed order. The
 * binding is built only when all seven lookups succeed. Otherwise the first missing id is turned
 * into its resource name and thrown in a NullPointerException.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class ModuleUgcEditorLayoutHintSelectCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several field names differ from their ids: closeIcon is iv_close, firstLine and secondLine are
   * line1 and line2, and hintText is tvHint.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View firstLine;

  @NonNull
  public final View secondLine;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView pubText;

  @NonNull
  public final TextView titleText;

  private ModuleUgcEditorLayoutHintSelectCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull View firstLine, @NonNull View secondLine,
      @NonNull TextView chooseText, @NonNull TextView hintText, @NonNull TextView pubText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.chooseText = chooseText;
    this.hintText = hintText;
    this.pubText = pubText;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcEditorLayoutHintSelectCoverBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcEditorLayoutHintSelectCoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching happens below when asked and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.module_ugc_editor_layout_hint_select_cover, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUgcEditorLayoutHintSelectCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported when several are absent. With both line2 and
    // tv_pub missing, the break at line2 fires first, so only line2 is named.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View firstLine = rootView.findViewById(id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.line2;
      View secondLine = rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView chooseText = rootView.findViewById(id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_pub;
      TextView pubText = rootView.findViewById(id);
      if (pubText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ModuleUgcEditorLayoutHintSelectCoverBinding((ConstraintLayout) rootView, closeIcon,
          firstLine, secondLine, chooseText, hintText, pubText, titleText);
    }
    // The resource name has the form package:id/entry, so a missing tvHint makes the message end
    // with id/tvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
