/*
 * Binds the service layout, whose root view is itself a ServiceFlexboxLayout and which has no
 * children to look up. bind does no id search: it casts the given view and stores that one object
 * as both the root and the container field. As a result getRoot() and
 * modulePlayerViewStubServiceContainer refer to the same instance.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.ServiceFlexboxLayout;

public final class ModulePlayerServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final ServiceFlexboxLayout rootView;

  @NonNull
  public final ServiceFlexboxLayout modulePlayerViewStubServiceContainer;

  @NonNull
  public static ModulePlayerServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_player_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ServiceFlexboxLayout getRoot() {
    return rootView;
  }

  private ModulePlayerServiceLayoutBinding(@NonNull ServiceFlexboxLayout rootView,
      @NonNull ServiceFlexboxLayout modulePlayerViewStubServiceContainer) {
    this.rootView = rootView;
    this.modulePlayerViewStubServiceContainer = modulePlayerViewStubServiceContainer;
  }

  @NonNull
  public static ModulePlayerServiceLayoutBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check bind would return a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails here with ClassCastException.
    ServiceFlexboxLayout modulePlayerViewStubServiceContainer = (ServiceFlexboxLayout) rootView;

    return new ModulePlayerServiceLayoutBinding(modulePlayerViewStubServiceContainer,
        modulePlayerViewStubServiceContainer);
  }
}
