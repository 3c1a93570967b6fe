/*
 * Binds the layout_video_progress layout, whose contents are inflated straight into a caller's
 * parent, to a typed thumb_recycler field. The parent becomes the root, so there is no detached
 * inflate overload.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class LayoutVideoProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView thumbRecycler;

  private LayoutVideoProgressBinding(@NonNull View rootView, @NonNull RecyclerView thumbRecycler) {
    this.rootView = rootView;
    this.thumbRecycler = thumbRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.thumb_recycler;
      RecyclerView thumbRecycler = rootView.findViewById(id);
      if (thumbRecycler == null) {
        break missingId;
      }

      return new LayoutVideoProgressBinding(rootView, thumbRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutVideoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at once with the message "parent", since the layout cannot be placed
    // without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to parent, so parent itself becomes
    // the root that bind searches and getRoot returns.
    inflater.inflate(R.layout.layout_video_progress, parent);
    return bind(parent);
  }
}
