/*
 * Wraps the module_player_layout_ar_widget_container layout, whose top-level view is itself the
 * ARWidgetContainer, so bind needs no child lookups. The inflate overloads build the tree and pass
 * its root to bind, which casts that root and stores it as both the private root and the public
 * field.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.ARWidgetContainer;

public final class ModulePlayerLayoutArWidgetContainerBinding implements ViewBinding {
  @NonNull
  private final ARWidgetContainer rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ARWidgetContainer modulePlayerViewStubArWidget;

  private ModulePlayerLayoutArWidgetContainerBinding(@NonNull ARWidgetContainer rootView,
      @NonNull ARWidgetContainer modulePlayerViewStubArWidget) {
    this.rootView = rootView;
    this.modulePlayerViewStubArWidget = modulePlayerViewStubArWidget;
  }

  @Override
  @NonNull
  public ARWidgetContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerLayoutArWidgetContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerLayoutArWidgetContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the container itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_player_layout_ar_widget_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerLayoutArWidgetContainerBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check bind could return a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view type.
    ARWidgetContainer modulePlayerViewStubArWidget = (ARWidgetContainer) rootView;

    return new ModulePlayerLayoutArWidgetContainerBinding((ARWidgetContainer) rootView,
        modulePlayerViewStubArWidget);
  }
}
