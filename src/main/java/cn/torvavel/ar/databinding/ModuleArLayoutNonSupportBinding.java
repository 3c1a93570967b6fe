/*
 * Binds the module_ar_layout_non_support layout, a FrameLayout root holding one TextView, to typed
 * fields. inflate builds the tree and calls bind. bind finds not_available_tip under the root and
 * throws a NullPointerException naming that ID if it is absent; otherwise it wraps both views.
 */
package cn.torvavel.ar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.ar.R;

public final class ModuleArLayoutNonSupportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notAvailableTip;

  private ModuleArLayoutNonSupportBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notAvailableTip) {
    this.rootView = rootView;
    this.notAvailableTip = notAvailableTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached.
   */
  @NonNull
  public static ModuleArLayoutNonSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleArLayoutNonSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand, so bind always receives the layout root and
    // not parent.
    View root = inflater.inflate(R.layout.module_ar_layout_non_support, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, since it is cast for the constructor.
   */
  @NonNull
  public static ModuleArLayoutNonSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.not_available_tip;
      TextView notAvailableTip = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableTip == null) {
        break missingId;
      }

      return new ModuleArLayoutNonSupportBinding((FrameLayout) rootView, notAvailableTip);
    }
    // Reached only when the lookup returned null, so id still holds not_available_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
