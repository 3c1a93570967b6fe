/*
 * Binds a layout whose root is itself a FragmentContainerView, so there are no child views to look
 * up. Both rootView and container refer to the same object.
 */
package cn.com.jalvimex.userhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.userhome.R;

public final class ModuleUserHomeActivityUserHomeBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private ModuleUserHomeActivityUserHomeBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserHomeActivityUserHomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserHomeActivityUserHomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to the parent only when asked, so bind always
    // receives the FragmentContainerView root.
    View root = inflater.inflate(R.layout.module_user_home_activity_user_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserHomeActivityUserHomeBinding bind(@NonNull View rootView) {
    // The explicit null check replaces the per-ID lookup used by layouts with children, failing
    // early with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root cast to FragmentContainerView, not a child. Passing any other view
    // type throws ClassCastException here.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new ModuleUserHomeActivityUserHomeBinding((FragmentContainerView) rootView, container);
  }
}
