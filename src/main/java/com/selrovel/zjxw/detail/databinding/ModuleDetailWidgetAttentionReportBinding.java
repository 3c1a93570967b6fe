/*
 * Binds the attention-report layout, which uses the same child ids and field names as the
 * attention widget but its own layout resource. inflate creates the tree and passes the root to
 * bind. bind resolves the add icon and the text view and stores them with the root, whose
 * LinearLayout doubles as the container field. A missing child ends bind with a
 * NullPointerException that names the absent id.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailWidgetAttentionReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moduleDetailWidgetAttentionAdd;

  @NonNull
  public final LinearLayout moduleDetailWidgetAttentionContainer;

  @NonNull
  public final TextView moduleDetailWidgetAttentionText;

  private ModuleDetailWidgetAttentionReportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moduleDetailWidgetAttentionAdd,
      @NonNull LinearLayout moduleDetailWidgetAttentionContainer,
      @NonNull TextView moduleDetailWidgetAttentionText) {
    this.rootView = rootView;
    this.moduleDetailWidgetAttentionAdd = moduleDetailWidgetAttentionAdd;
    this.moduleDetailWidgetAttentionContainer = moduleDetailWidgetAttentionContainer;
    this.moduleDetailWidgetAttentionText = moduleDetailWidgetAttentionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailWidgetAttentionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailWidgetAttentionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from the parent, but attaching is done separately below. So a true
    // attachToParent flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.module_detail_widget_attention_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailWidgetAttentionReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Before each lookup, id is assigned the id being searched, so a break leaves the failing id
      // in place for the message below.
      id = R.id.module_detail_widget_attention_add;
      ImageView moduleDetailWidgetAttentionAdd = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailWidgetAttentionAdd == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after the
      // add icon has already been found.
      LinearLayout moduleDetailWidgetAttentionContainer = (LinearLayout) rootView;

      id = R.id.module_detail_widget_attention_text;
      TextView moduleDetailWidgetAttentionText = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailWidgetAttentionText == null) {
        break missingId;
      }

      return new ModuleDetailWidgetAttentionReportBinding((LinearLayout) rootView,
          moduleDetailWidgetAttentionAdd, moduleDetailWidgetAttentionContainer,
          moduleDetailWidgetAttentionText);
    }
    // Example: if the add icon itself is missing, the break happens first and id equals
    // module_detail_widget_attention_add. The text view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
