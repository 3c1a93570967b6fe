/*
 * Wraps the svideo_editor_activity_attach_circles layout, whose root must be a ConstraintLayout,
 * and exposes its single RecyclerView found under R.id.rvList. Both inflate overloads delegate to
 * bind, so every instance comes from the same lookup and null check.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoEditorActivityAttachCirclesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerList;

  private SvideoEditorActivityAttachCirclesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoEditorActivityAttachCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorActivityAttachCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.svideo_editor_activity_attach_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorActivityAttachCirclesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, on a miss, the code after the labeled block knows
      // which ID to name in the exception.
      id = R.id.rvList;
      RecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout. bind
      // expects a view inflated from this layout, or one with the same root type and child ID.
      return new SvideoEditorActivityAttachCirclesBinding((ConstraintLayout) rootView,
          recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
