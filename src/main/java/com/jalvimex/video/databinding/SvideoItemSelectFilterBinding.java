/*
 * Gives typed access to the filter selection item layout: a FrameLayout holding a foreground
 * image, a main image and a label. The inflate overloads inflate
 * R.layout.svideo_item_select_filter and pass its root to bind. bind looks up foreground, image
 * and text in that order, throws on the first one absent, and otherwise builds the binding.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoItemSelectFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Read from the id foreground and cast to ImageView, so the layout must declare an ImageView or
   * a subclass for it.
   */
  @NonNull
  public final ImageView foregroundImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private SvideoItemSelectFilterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView foregroundImage, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.foregroundImage = foregroundImage;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoItemSelectFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoItemSelectFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.svideo_item_select_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoItemSelectFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which id is reported: if foreground and text are both absent, the
      // message names foreground, because the block is left on the first null.
      id = R.id.foreground;
      ImageView foregroundImage = (ImageView) rootView.findViewById(id);
      if (foregroundImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // A view found with this id but of another type makes the cast throw ClassCastException
      // instead of the missing-view error.
      id = R.id.text;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Runs only when all three views were found; the root must be a FrameLayout.
      return new SvideoItemSelectFilterBinding((FrameLayout) rootView, foregroundImage, imageView,
          textView);
    }
    // Resolves the last attempted id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
