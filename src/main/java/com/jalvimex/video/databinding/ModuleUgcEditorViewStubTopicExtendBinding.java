/*
 * Binds the topic extension layout, a ConstraintLayout holding a name TextView and a description
 * TextView. The root is exposed twice, through getRoot and the public contentLayout field, which
 * refer to the same object. inflate creates the layout and calls bind. bind needs both text views
 * and throws with the absent view's resource name if either is not found.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class ModuleUgcEditorViewStubTopicExtendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  private ModuleUgcEditorViewStubTopicExtendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView descriptionText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcEditorViewStubTopicExtendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUgcEditorViewStubTopicExtendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_ugc_editor_view_stub_topic_extend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUgcEditorViewStubTopicExtendBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the content layout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The root was already cast to ConstraintLayout above, before any lookup, so a root of
      // another type fails with ClassCastException before either ID is checked.
      id = R.id.module_ugc_editor_tv_topic_des;
      TextView descriptionText = (TextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // The description is looked up before the name, so if both are absent the message names
      // module_ugc_editor_tv_topic_des.
      id = R.id.module_ugc_editor_tv_topic_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Passing the same root in both positions keeps getRoot and contentLayout pointing at one
      // view.
      return new ModuleUgcEditorViewStubTopicExtendBinding((ConstraintLayout) rootView, contentLayout,
          descriptionText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
