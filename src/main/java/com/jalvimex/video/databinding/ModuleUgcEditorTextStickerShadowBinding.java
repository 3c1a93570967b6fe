/*
 * Binds the text sticker shadow panel, whose root is a NestedScrollView holding four CircleSeekBar
 * controls for angle, offset, smoothing and transparency, the LinearLayout wrapping each of them,
 * and a ColorSelectContainer. Callers use inflate to create the panel or bind to wrap an already
 * inflated tree. bind looks up the nine child views in a fixed order and hands them to the private
 * constructor. Because each bar and its wrapping layout are separate fields, code can reach a
 * control and the row around it independently.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.colorselect.ColorSelectContainer;
import com.jalvimex.video.recorder.widget.CircleSeekBar;

public final class ModuleUgcEditorTextStickerShadowBinding implements ViewBinding {
  /**
   * The scroll view root is kept private and exposed through getRoot, typed as NestedScrollView
   * rather than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CircleSeekBar shadowAngleBar;

  @NonNull
  public final CircleSeekBar shadowOffsetBar;

  @NonNull
  public final CircleSeekBar shadowSmoothingBar;

  @NonNull
  public final CircleSeekBar shadowTransparencyBar;

  @NonNull
  public final ColorSelectContainer colorSelectContainer;

  @NonNull
  public final LinearLayout shadowAngleContainer;

  @NonNull
  public final LinearLayout shadowOffsetContainer;

  @NonNull
  public final LinearLayout shadowSmoothingContainer;

  @NonNull
  public final LinearLayout shadowTransparencyContainer;

  private ModuleUgcEditorTextStickerShadowBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleSeekBar shadowAngleBar, @NonNull CircleSeekBar shadowOffsetBar,
      @NonNull CircleSeekBar shadowSmoothingBar,
      @NonNull CircleSeekBar shadowTransparencyBar,
      @NonNull ColorSelectContainer colorSelectContainer,
      @NonNull LinearLayout shadowAngleContainer, @NonNull LinearLayout shadowOffsetContainer,
      @NonNull LinearLayout shadowSmoothingContainer,
      @NonNull LinearLayout shadowTransparencyContainer) {
    this.rootView = rootView;
    this.shadowAngleBar = shadowAngleBar;
    this.shadowOffsetBar = shadowOffsetBar;
    this.shadowSmoothingBar = shadowSmoothingBar;
    this.shadowTransparencyBar = shadowTransparencyBar;
    this.colorSelectContainer = colorSelectContainer;
    this.shadowAngleContainer = shadowAngleContainer;
    this.shadowOffsetContainer = shadowOffsetContainer;
    this.shadowSmoothingContainer = shadowSmoothingContainer;
    this.shadowTransparencyContainer = shadowTransparencyContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcEditorTextStickerShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcEditorTextStickerShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater generate layout params for that
    // parent while still returning the NestedScrollView itself.
    View root = inflater.inflate(R.layout.module_ugc_editor_text_sticker_shadow, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUgcEditorTextStickerShadowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup and leaves the block on a null result, so id ends on the
    // absent view's ID; the nine checks run bars first, then the color container, then the four
    // wrapping layouts.
    missingId: {
      id = R.id.bar_sticker_shadow_angle;
      // findViewById searches the root and its descendants; if an ID appears twice below the root,
      // only one of those views is returned.
      CircleSeekBar shadowAngleBar = (CircleSeekBar) rootView.findViewById(id);
      if (shadowAngleBar == null) {
        break missingId;
      }

      id = R.id.bar_sticker_shadow_offset;
      CircleSeekBar shadowOffsetBar = (CircleSeekBar) rootView.findViewById(id);
      if (shadowOffsetBar == null) {
        break missingId;
      }

      id = R.id.bar_sticker_shadow_smoothing;
      CircleSeekBar shadowSmoothingBar = (CircleSeekBar) rootView.findViewById(id);
      if (shadowSmoothingBar == null) {
        break missingId;
      }

      id = R.id.bar_sticker_shadow_transparency;
      CircleSeekBar shadowTransparencyBar = (CircleSeekBar) rootView.findViewById(id);
      if (shadowTransparencyBar == null) {
        break missingId;
      }

      id = R.id.color_select_container;
      ColorSelectContainer colorSelectContainer = (ColorSelectContainer) rootView.findViewById(id);
      if (colorSelectContainer == null) {
        break missingId;
      }

      id = R.id.ll_shadow_angle_container;
      LinearLayout shadowAngleContainer = (LinearLayout) rootView.findViewById(id);
      if (shadowAngleContainer == null) {
        break missingId;
      }

      id = R.id.ll_shadow_offset_container;
      LinearLayout shadowOffsetContainer = (LinearLayout) rootView.findViewById(id);
      if (shadowOffsetContainer == null) {
        break missingId;
      }

      id = R.id.ll_shadow_smoothing_container;
      LinearLayout shadowSmoothingContainer = (LinearLayout) rootView.findViewById(id);
      if (shadowSmoothingContainer == null) {
        break missingId;
      }

      id = R.id.ll_shadow_transparency_container;
      LinearLayout shadowTransparencyContainer = (LinearLayout) rootView.findViewById(id);
      if (shadowTransparencyContainer == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after all nine children were found; any
      // other root type throws ClassCastException.
      return new ModuleUgcEditorTextStickerShadowBinding((NestedScrollView) rootView, shadowAngleBar,
          shadowOffsetBar, shadowSmoothingBar, shadowTransparencyBar, colorSelectContainer,
          shadowAngleContainer, shadowOffsetContainer, shadowSmoothingContainer,
          shadowTransparencyContainer);
    }
    // Building the message from the resource name, for example one ending in
    // id/ll_shadow_offset_container when that layout is absent, names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
