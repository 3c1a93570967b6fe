/*
 * Binds the text sticker outline panel: an outline width CircleSeekBar, the LinearLayout holding
 * it, a TextView and a ColorSelectContainer, all under a LinearLayout root. inflate creates the
 * view tree and defers to bind. bind resolves the four children by ID and either constructs the
 * binding with all of them or throws a NullPointerException naming the first one that is absent.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.colorselect.ColorSelectContainer;
import com.jalvimex.video.recorder.widget.CircleSeekBar;

public final class ModuleUgcEditorTextStickerOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleSeekBar outlineWidthBar;

  @NonNull
  public final ColorSelectContainer colorSelectContainer;

  @NonNull
  public final LinearLayout outlineWidthContainer;

  @NonNull
  public final TextView seekBarText;

  private ModuleUgcEditorTextStickerOutlineBinding(@NonNull LinearLayout rootView,
      @NonNull CircleSeekBar outlineWidthBar, @NonNull ColorSelectContainer colorSelectContainer,
      @NonNull LinearLayout outlineWidthContainer, @NonNull TextView seekBarText) {
    this.rootView = rootView;
    this.outlineWidthBar = outlineWidthBar;
    this.colorSelectContainer = colorSelectContainer;
    this.outlineWidthContainer = outlineWidthContainer;
    this.seekBarText = seekBarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcEditorTextStickerOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcEditorTextStickerOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs;
    // attachment to the parent, when requested, happens separately by addView.
    View root = inflater.inflate(R.layout.module_ugc_editor_text_sticker_outline, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUgcEditorTextStickerOutlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar_sticker_outline_width;
      CircleSeekBar outlineWidthBar = (CircleSeekBar) rootView.findViewById(id);
      if (outlineWidthBar == null) {
        break missingId;
      }

      id = R.id.color_select_container;
      // The color select container uses the same ID as in the other sticker panels; findViewById
      // searches only this root and its descendants, so those panels don't clash here.
      ColorSelectContainer colorSelectContainer = (ColorSelectContainer) rootView.findViewById(id);
      if (colorSelectContainer == null) {
        break missingId;
      }

      id = R.id.ll_outline_width_container;
      LinearLayout outlineWidthContainer = (LinearLayout) rootView.findViewById(id);
      if (outlineWidthContainer == null) {
        break missingId;
      }

      // tv_seekbar2 is looked up last, so it is reported only if the three views before it were
      // all found.
      id = R.id.tv_seekbar2;
      TextView seekBarText = (TextView) rootView.findViewById(id);
      if (seekBarText == null) {
        break missingId;
      }

      return new ModuleUgcEditorTextStickerOutlineBinding((LinearLayout) rootView, outlineWidthBar,
          colorSelectContainer, outlineWidthContainer, seekBarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
