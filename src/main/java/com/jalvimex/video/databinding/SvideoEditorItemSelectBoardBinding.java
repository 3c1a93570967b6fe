/*
 * Gives typed access to the select board item layout, whose root is a single TextView. bind casts
 * the root and stores it twice, once as the root and once as selectText.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoEditorItemSelectBoardBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, not a child of it, so changing its text or style changes the root
   * view.
   */
  @NonNull
  public final TextView selectText;

  private SvideoEditorItemSelectBoardBinding(@NonNull TextView rootView,
      @NonNull TextView selectText) {
    this.rootView = rootView;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoEditorItemSelectBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorItemSelectBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.svideo_editor_item_select_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorItemSelectBoardBinding bind(@NonNull View rootView) {
    // Explicit null guard; with no lookups, a null root would otherwise only fail later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView selectText = (TextView) rootView;

    return new SvideoEditorItemSelectBoardBinding((TextView) rootView, selectText);
  }
}
