/*
 * Binds the activity_activity_center layout, whose root is a FrameLayout that also serves as the
 * container field. inflate creates the root and hands it to bind. bind performs no id lookup: it
 * null-checks the root and casts it, so getRoot() and container return the same object.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityActivityCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityActivityCenterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the FrameLayout root and not parent.
    // Attachment is done explicitly below.
    View root = inflater.inflate(R.layout.activity_activity_center, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityCenterBinding bind(@NonNull View rootView) {
    // The only validation in bind, since nothing is looked up by id; a null root throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a FrameLayout, or it throws a ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    // rootView and container are the same object, so views added to container become direct
    // children of getRoot().
    return new ActivityActivityCenterBinding((FrameLayout) rootView, container);
  }
}
