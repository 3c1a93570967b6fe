/*
 * Binds a tool bar layout that is inflated straight into a caller-supplied parent, giving access
 * to a back image, a right-side image and text, a title and a divider. inflate attaches the
 * layout's content to the parent and then calls bind on that same parent, so the parent becomes
 * the binding's root. bind looks up each child id in order and either returns a complete instance
 * or throws.
 */
package com.selrovel.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.R;

public final class ModuleCoreLayoutCommonToolBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView moduleCoreCtIvBack;

  @NonNull
  public final ImageView moduleCoreCtIvRight;

  @NonNull
  public final TextView moduleCoreCtTvRight;

  @NonNull
  public final TextView moduleCoreCtTvTitle;

  @NonNull
  public final View moduleCoreCtViewDivider;

  private ModuleCoreLayoutCommonToolBarBinding(@NonNull View rootView,
      @NonNull ImageView moduleCoreCtIvBack, @NonNull ImageView moduleCoreCtIvRight,
      @NonNull TextView moduleCoreCtTvRight, @NonNull TextView moduleCoreCtTvTitle,
      @NonNull View moduleCoreCtViewDivider) {
    this.rootView = rootView;
    this.moduleCoreCtIvBack = moduleCoreCtIvBack;
    this.moduleCoreCtIvRight = moduleCoreCtIvRight;
    this.moduleCoreCtTvRight = moduleCoreCtTvRight;
    this.moduleCoreCtTvTitle = moduleCoreCtTvTitle;
    this.moduleCoreCtViewDivider = moduleCoreCtViewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCoreLayoutCommonToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails fast with the message
    // "parent" before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to the parent,
    // so no separate addView is needed.
    inflater.inflate(R.layout.module_core_layout_common_tool_bar, parent);
    // bind gets the parent rather than an inflated root, so ids are searched among all the views
    // under that parent.
    return bind(parent);
  }

  @NonNull
  public static ModuleCoreLayoutCommonToolBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.module_core_ct_iv_back;
      ImageView moduleCoreCtIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCtIvBack == null) {
        break missingId;
      }

      id = R.id.module_core_ct_iv_right;
      ImageView moduleCoreCtIvRight = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCtIvRight == null) {
        break missingId;
      }

      id = R.id.module_core_ct_tv_right;
      TextView moduleCoreCtTvRight = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCtTvRight == null) {
        break missingId;
      }

      id = R.id.module_core_ct_tv_title;
      TextView moduleCoreCtTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCtTvTitle == null) {
        break missingId;
      }

      id = R.id.module_core_ct_view_divider;
      View moduleCoreCtViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleCoreCtViewDivider == null) {
        break missingId;
      }

      return new ModuleCoreLayoutCommonToolBarBinding(rootView, moduleCoreCtIvBack,
          moduleCoreCtIvRight, moduleCoreCtTvRight, moduleCoreCtTvTitle, moduleCoreCtViewDivider);
    }
    // For a missing title, the message is "Missing required view with ID: " followed by the
    // package:type/entry name of module_core_ct_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
