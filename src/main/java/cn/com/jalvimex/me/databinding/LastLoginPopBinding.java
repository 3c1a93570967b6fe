/*
 * Binds the last_login_pop layout, whose root is a single ImageView and whose binding exposes
 * nothing but that root.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class LastLoginPopBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LastLoginPopBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LastLoginPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastLoginPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; with attachToParent true the root is added below,
    // so the parent must then be non-null.
    View root = inflater.inflate(R.layout.last_login_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastLoginPopBinding bind(@NonNull View rootView) {
    // No child ids exist to look up, so a null root is the only failure checked, and it is
    // reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an ImageView or this cast throws a ClassCastException.
    return new LastLoginPopBinding((ImageView) rootView);
  }
}
