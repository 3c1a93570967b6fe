/*
 * Binds the svideo_view_count_down layout by inflating its content directly into a caller-supplied
 * parent. That parent then serves as the binding's root. bind finds the tv_count TextView under
 * whatever view it is given.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoViewCountDownBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView countText;

  private SvideoViewCountDownBinding(@NonNull View root, @NonNull TextView countText) {
    this.root = root;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Unlike the other bindings, this one has no single-argument overload, and parent is required.
   */
  @NonNull
  public static SvideoViewCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the content into parent, so the
    // lookup below runs on parent itself.
    inflater.inflate(R.layout.svideo_view_count_down, parent);
    return bind(parent);
  }

  @NonNull
  public static SvideoViewCountDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // The root is stored without a cast, so getRoot returns exactly the view passed to bind.
      return new SvideoViewCountDownBinding(rootView, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
