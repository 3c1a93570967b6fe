/*
 * Binds the layout that sets a text sticker's background and text color, giving typed access to a
 * transparency CircleSeekBar, a ColorSelectContainer and the LinearLayout around the seek bar.
 * inflate builds the layout detached and, if asked, adds it to the parent before calling bind.
 * bind finds the three views on the root and builds the binding only when all are present;
 * otherwise it throws with the absent view's resource name.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.colorselect.ColorSelectContainer;
import com.jalvimex.video.recorder.widget.CircleSeekBar;

public final class ModuleUgcEditorTextStickerBackgroundAndTextColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleSeekBar transparencyBar;

  @NonNull
  public final ColorSelectContainer colorSelectContainer;

  @NonNull
  public final LinearLayout transparencyContainer;

  private ModuleUgcEditorTextStickerBackgroundAndTextColorBinding(@NonNull LinearLayout rootView,
      @NonNull CircleSeekBar transparencyBar,
      @NonNull ColorSelectContainer colorSelectContainer,
      @NonNull LinearLayout transparencyContainer) {
    this.rootView = rootView;
    this.transparencyBar = transparencyBar;
    this.colorSelectContainer = colorSelectContainer;
    this.transparencyContainer = transparencyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcEditorTextStickerBackgroundAndTextColorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcEditorTextStickerBackgroundAndTextColorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_ugc_editor_text_sticker_background_and_text_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUgcEditorTextStickerBackgroundAndTextColorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, with id tracking the current one, so a break leaves id on the
    // first absent view.
    missingId: {
      id = R.id.bar_sticker_background_transparency;
      CircleSeekBar transparencyBar = (CircleSeekBar) rootView.findViewById(id);
      if (transparencyBar == null) {
        break missingId;
      }

      id = R.id.color_select_container;
      ColorSelectContainer colorSelectContainer = (ColorSelectContainer) rootView.findViewById(id);
      if (colorSelectContainer == null) {
        break missingId;
      }

      id = R.id.ll_bg_transparency_container;
      LinearLayout transparencyContainer = (LinearLayout) rootView.findViewById(id);
      if (transparencyContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all three lookups, so a wrong root type shows
      // up as ClassCastException only when every child was found.
      return new ModuleUgcEditorTextStickerBackgroundAndTextColorBinding((LinearLayout) rootView,
          transparencyBar, colorSelectContainer, transparencyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
