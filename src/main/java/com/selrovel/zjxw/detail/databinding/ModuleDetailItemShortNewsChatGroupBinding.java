/*
 * Binds a ConstraintLayout-rooted layout with a text view and an image view to final fields.
 * inflate builds the tree from the layout resource and passes it to bind. bind checks the name
 * view first and the image second, throws on the first absent one, and otherwise returns a binding
 * whose fields are never null.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemShortNewsChatGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleDetailChatGroupName;

  @NonNull
  public final ImageView moduleDetailImage;

  private ModuleDetailItemShortNewsChatGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleDetailChatGroupName, @NonNull ImageView moduleDetailImage) {
    this.rootView = rootView;
    this.moduleDetailChatGroupName = moduleDetailChatGroupName;
    this.moduleDetailImage = moduleDetailImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemShortNewsChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException, and a non-null parent lets the inflater apply the root's layout
    // parameters even though nothing is attached yet.
    View root = inflater.inflate(R.layout.module_detail_item_short_news_chat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsChatGroupBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.module_detail_chat_group_name;
      TextView moduleDetailChatGroupName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailChatGroupName == null) {
        break missingId;
      }

      id = R.id.module_detail_image;
      // Reached only after the name lookup succeeded, so if both views are missing the error names
      // the chat group name id, not this one.
      ImageView moduleDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // ConstraintLayout, even after both children were found.
      return new ModuleDetailItemShortNewsChatGroupBinding((ConstraintLayout) rootView,
          moduleDetailChatGroupName, moduleDetailImage);
    }
    // The name is resolved only on failure, so a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
