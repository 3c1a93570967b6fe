/*
 * Binds the video-progress layout, whose only required child is a RecyclerView with id
 * thumb_recycler. inflate has no detached path: it inflates the layout straight into the given
 * parent and binds that parent, so the parent itself becomes the binding's root.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class ModuleUgcEditorLayoutVideoProgressBinding implements ViewBinding {
  /**
   * Typed as plain View because the root can be any parent passed to inflate or any view passed to
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView thumbRecycler;

  private ModuleUgcEditorLayoutVideoProgressBinding(@NonNull View rootView,
      @NonNull RecyclerView thumbRecycler) {
    this.rootView = rootView;
    this.thumbRecycler = thumbRecycler;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUgcEditorLayoutVideoProgressBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails at once with a NullPointerException whose message is parent, since the
    // inflated children must be added to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout to it, so
    // thumb_recycler can then be found from parent.
    inflater.inflate(R.layout.module_ugc_editor_layout_video_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleUgcEditorLayoutVideoProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.thumb_recycler;
      RecyclerView thumbRecycler = rootView.findViewById(id);
      if (thumbRecycler == null) {
        break missingId;
      }

      // There is no cast here, so any view that contains thumb_recycler can be bound.
      return new ModuleUgcEditorLayoutVideoProgressBinding(rootView, thumbRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
