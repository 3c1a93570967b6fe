/*
 * Gives typed access to the effect item layout, a FrameLayout holding an image and a text view.
 * The inflate overloads inflate R.layout.svideo_editor_item_effect and pass the root to bind. bind
 * looks up iv_gif and then text, and throws if either one is absent.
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

public final class SvideoEditorItemEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final TextView textView;

  private SvideoEditorItemEffectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView gifImage, @NonNull TextView textView) {
    this.rootView = rootView;
    this.gifImage = gifImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoEditorItemEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorItemEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; it is attached below only when
    // attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.svideo_editor_item_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorItemEffectBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still set to the failing resource, so
    // if iv_gif is missing, the text lookup is never tried.
    missingId: {
      id = R.id.iv_gif;
      ImageView gifImage = (ImageView) rootView.findViewById(id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.text;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and the image and text views must have the cast types, or
      // ClassCastException is thrown.
      return new SvideoEditorItemEffectBinding((FrameLayout) rootView, gifImage, textView);
    }
    // Turns the failing id into its resource name for the message; an id unknown to the resources
    // makes this throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
