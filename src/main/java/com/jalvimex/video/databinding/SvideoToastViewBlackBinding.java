/*
 * Binds the svideo_toast_view_black layout to a FrameLayout root and the TextView that holds the
 * toast text. Both inflate overloads inflate the layout and delegate to bind. bind either finds
 * tv_toast or throws an exception naming that ID.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoToastViewBlackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView toastText;

  private SvideoToastViewBlackBinding(@NonNull FrameLayout root, @NonNull TextView toastText) {
    this.root = root;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SvideoToastViewBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoToastViewBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only shapes the layout params; any attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.svideo_toast_view_black, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoToastViewBlackBinding bind(@NonNull View rootView) {
    int id;
    // When tv_toast is missing, the code breaks out of this block and reaches the throw with id
    // still set to that ID.
    missingId: {
      id = R.id.tv_toast;
      TextView toastText = rootView.findViewById(id);
      if (toastText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new SvideoToastViewBlackBinding((FrameLayout) rootView, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
