/*
 * Wraps the module_detail_item_news_editor layout, whose root is itself a TextView. The single
 * exposed view and the root are therefore one object, and bind performs no child lookups.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemNewsEditorBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * Same reference as root.
   */
  @NonNull
  public final TextView editorText;

  private ModuleDetailItemNewsEditorBinding(@NonNull TextView root,
      @NonNull TextView editorText) {
    this.root = root;
    this.editorText = editorText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ModuleDetailItemNewsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemNewsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_item_news_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemNewsEditorBinding bind(@NonNull View rootView) {
    // This check keeps null from reaching the cast below. With no findViewById calls there is no
    // missing-id path: only a NullPointerException here, or a ClassCastException if the root is
    // not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView editorText = (TextView) rootView;

    return new ModuleDetailItemNewsEditorBinding((TextView) rootView, editorText);
  }
}
