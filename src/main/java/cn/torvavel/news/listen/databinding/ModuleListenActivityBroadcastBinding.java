/*
 * Binds the broadcast activity's layout, which BroadcastActivity uses through getMBinding. inflate
 * builds the view tree, and bind finds the fragment container and back button by ID and wraps them
 * with the ConstraintLayout root. A missing view makes bind throw a NullPointerException naming
 * that resource, so the layout and these lookups must change together.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

public final class ModuleListenActivityBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView moduleListenBroadcastFragmentContainer;

  @NonNull
  public final ImageView moduleListenIvBroadcastBack;

  /**
   * Private, so every instance comes from bind after both lookups have succeeded.
   */
  private ModuleListenActivityBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView moduleListenBroadcastFragmentContainer,
      @NonNull ImageView moduleListenIvBroadcastBack) {
    this.rootView = rootView;
    this.moduleListenBroadcastFragmentContainer = moduleListenBroadcastFragmentContainer;
    this.moduleListenIvBroadcastBack = moduleListenIvBroadcastBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenActivityBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenActivityBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params, then adds the view by
    // hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_listen_activity_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenActivityBroadcastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first missing view's
    // ID for the error message.
    missingId: {
      id = R.id.module_listen_broadcast_fragment_container;
      FragmentContainerView moduleListenBroadcastFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenBroadcastFragmentContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_iv_broadcast_back;
      ImageView moduleListenIvBroadcastBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvBroadcastBack == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top element to be that class.
      return new ModuleListenActivityBroadcastBinding((ConstraintLayout) rootView,
          moduleListenBroadcastFragmentContainer, moduleListenIvBroadcastBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
