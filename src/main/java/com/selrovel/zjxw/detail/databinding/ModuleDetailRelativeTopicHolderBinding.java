/*
 * Binds R.layout.module_detail_relative_topic_holder, a FrameLayout root that holds a
 * FlexboxLayout from the Google flexbox library. inflate creates the layout and passes its root to
 * bind. bind finds the flex container by ID once and stores it next to the root in final fields,
 * or throws a NullPointerException that names the missing ID.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailRelativeTopicHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlexboxLayout flexLayout;

  private ModuleDetailRelativeTopicHolderBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout flexLayout) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailRelativeTopicHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailRelativeTopicHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the returned root is added to the parent through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_relative_topic_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailRelativeTopicHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required lookup, and the search does not match the root itself, so flex_layout
      // must be a descendant of the FrameLayout.
      id = R.id.flex_layout;
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ModuleDetailRelativeTopicHolderBinding((FrameLayout) rootView, flexLayout);
    }
    // Reached only when flex_layout was not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
