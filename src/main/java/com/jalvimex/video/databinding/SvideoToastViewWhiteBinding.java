/*
 * Binds the svideo_toast_view_white layout to a FrameLayout root and a TextView for the toast
 * message. Both inflate overloads load the layout and pass it to bind. bind looks up tv_toast and
 * throws if that view is absent.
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

public final class SvideoToastViewWhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView toastText;

  private SvideoToastViewWhiteBinding(@NonNull FrameLayout root, @NonNull TextView toastText) {
    this.root = root;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SvideoToastViewWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoToastViewWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a non-null parent is used only for layout params; attaching happens by
    // the addView call.
    View root = inflater.inflate(R.layout.svideo_toast_view_white, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent causes NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoToastViewWhiteBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return, so id still names tv_toast when the exception is
    // built.
    missingId: {
      id = R.id.tv_toast;
      TextView toastText = rootView.findViewById(id);
      if (toastText == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, otherwise ClassCastException is thrown.
      return new SvideoToastViewWhiteBinding((FrameLayout) rootView, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
