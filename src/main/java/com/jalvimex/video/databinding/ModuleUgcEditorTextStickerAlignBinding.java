/*
 * Gives typed, direct access to the views of the text sticker alignment panel: two CircleSeekBar
 * controls and six ImageView buttons under a LinearLayout root. Both inflate overloads end in
 * bind, which looks up each view by ID on the given root and passes them all to the private
 * constructor, so a binding exists only when every view was found. Fields are final and set once,
 * so the references stay the views found at bind time.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.recorder.widget.CircleSeekBar;

public final class ModuleUgcEditorTextStickerAlignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleSeekBar charSpacingBar;

  @NonNull
  public final CircleSeekBar lineGapBar;

  @NonNull
  public final ImageView alignBottomButton;

  @NonNull
  public final ImageView alignCenterButton;

  @NonNull
  public final ImageView alignLeftButton;

  @NonNull
  public final ImageView alignRightButton;

  @NonNull
  public final ImageView alignTopButton;

  @NonNull
  public final ImageView alignVCenterButton;

  private ModuleUgcEditorTextStickerAlignBinding(@NonNull LinearLayout rootView,
      @NonNull CircleSeekBar charSpacingBar, @NonNull CircleSeekBar lineGapBar,
      @NonNull ImageView alignBottomButton, @NonNull ImageView alignCenterButton,
      @NonNull ImageView alignLeftButton, @NonNull ImageView alignRightButton,
      @NonNull ImageView alignTopButton, @NonNull ImageView alignVCenterButton) {
    this.rootView = rootView;
    this.charSpacingBar = charSpacingBar;
    this.lineGapBar = lineGapBar;
    this.alignBottomButton = alignBottomButton;
    this.alignCenterButton = alignCenterButton;
    this.alignLeftButton = alignLeftButton;
    this.alignRightButton = alignRightButton;
    this.alignTopButton = alignTopButton;
    this.alignVCenterButton = alignVCenterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcEditorTextStickerAlignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcEditorTextStickerAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attachToRoot
    // stays false so the inflated root, not the parent, is returned and handed to bind, with
    // attachment done by addView below.
    View root = inflater.inflate(R.layout.module_ugc_editor_text_sticker_align, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUgcEditorTextStickerAlignBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still holds the ID that returned
    // null and the message below names that view; if several are absent, only the first in this
    // order is reported.
    missingId: {
      id = R.id.bar_text_char_spacing;
      // A view of another type under this ID fails the cast with ClassCastException instead of
      // reaching the NullPointerException path.
      CircleSeekBar charSpacingBar = (CircleSeekBar) rootView.findViewById(id);
      if (charSpacingBar == null) {
        break missingId;
      }

      id = R.id.bar_text_line_gap;
      CircleSeekBar lineGapBar = (CircleSeekBar) rootView.findViewById(id);
      if (lineGapBar == null) {
        break missingId;
      }

      id = R.id.btn_align_bottom;
      ImageView alignBottomButton = (ImageView) rootView.findViewById(id);
      if (alignBottomButton == null) {
        break missingId;
      }

      id = R.id.btn_align_center;
      ImageView alignCenterButton = (ImageView) rootView.findViewById(id);
      if (alignCenterButton == null) {
        break missingId;
      }

      id = R.id.btn_align_left;
      ImageView alignLeftButton = (ImageView) rootView.findViewById(id);
      if (alignLeftButton == null) {
        break missingId;
      }

      id = R.id.btn_align_right;
      ImageView alignRightButton = (ImageView) rootView.findViewById(id);
      if (alignRightButton == null) {
        break missingId;
      }

      id = R.id.btn_align_top;
      ImageView alignTopButton = (ImageView) rootView.findViewById(id);
      if (alignTopButton == null) {
        break missingId;
      }

      id = R.id.btn_align_v_center;
      ImageView alignVCenterButton = (ImageView) rootView.findViewById(id);
      if (alignVCenterButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must itself be a LinearLayout or
      // this cast throws.
      return new ModuleUgcEditorTextStickerAlignBinding((LinearLayout) rootView, charSpacingBar,
          lineGapBar, alignBottomButton, alignCenterButton, alignLeftButton, alignRightButton,
          alignTopButton, alignVCenterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
