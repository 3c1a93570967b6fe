/*
 * Binds the text sticker style panel, a LinearLayout with three TextView buttons for bold, italic
 * and underline. inflate builds the layout without attaching it, optionally adds it to the given
 * parent, and passes the root to bind. bind finds the three buttons and creates the binding only
 * if every one of them exists.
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

public final class ModuleUgcEditorTextStickerStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boldButton;

  @NonNull
  public final TextView italicButton;

  @NonNull
  public final TextView underlineButton;

  private ModuleUgcEditorTextStickerStyleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boldButton, @NonNull TextView italicButton,
      @NonNull TextView underlineButton) {
    this.rootView = rootView;
    this.boldButton = boldButton;
    this.italicButton = italicButton;
    this.underlineButton = underlineButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcEditorTextStickerStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcEditorTextStickerStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back from inflate unattached, so bind always gets the panel's own
    // LinearLayout even when a parent is given.
    View root = inflater.inflate(R.layout.module_ugc_editor_text_sticker_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUgcEditorTextStickerStyleBinding bind(@NonNull View rootView) {
    int id;
    // If bold is absent, the block is left at once and italic and underline are never looked up;
    // the error names only btn_style_bold.
    missingId: {
      id = R.id.btn_style_bold;
      TextView boldButton = (TextView) rootView.findViewById(id);
      if (boldButton == null) {
        break missingId;
      }

      id = R.id.btn_style_italic;
      TextView italicButton = (TextView) rootView.findViewById(id);
      if (italicButton == null) {
        break missingId;
      }

      id = R.id.btn_style_underline;
      TextView underlineButton = (TextView) rootView.findViewById(id);
      if (underlineButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs after all three buttons were found.
      return new ModuleUgcEditorTextStickerStyleBinding((LinearLayout) rootView, boldButton,
          italicButton, underlineButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
