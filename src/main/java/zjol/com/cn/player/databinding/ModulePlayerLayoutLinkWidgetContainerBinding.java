/*
 * Wraps the module_player_layout_link_widget_container layout, whose single top-level view is the
 * LinkWidgetContainer. The inflate overloads create that view and pass it to bind, which casts the
 * root and stores it twice, as the private root and as the public field.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.LinkWidgetContainer;

public final class ModulePlayerLayoutLinkWidgetContainerBinding implements ViewBinding {
  @NonNull
  private final LinkWidgetContainer rootView;

  /**
   * Refers to the same LinkWidgetContainer as rootView.
   */
  @NonNull
  public final LinkWidgetContainer modulePlayerViewStubLinkWidget;

  private ModulePlayerLayoutLinkWidgetContainerBinding(@NonNull LinkWidgetContainer rootView,
      @NonNull LinkWidgetContainer modulePlayerViewStubLinkWidget) {
    this.rootView = rootView;
    this.modulePlayerViewStubLinkWidget = modulePlayerViewStubLinkWidget;
  }

  @Override
  @NonNull
  public LinkWidgetContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerLayoutLinkWidgetContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerLayoutLinkWidgetContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the container itself because attachToRoot is false; a non-null parent is needed
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_player_layout_link_widget_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerLayoutLinkWidgetContainerBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below, so this check keeps bind from returning a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinkWidgetContainer.
    LinkWidgetContainer modulePlayerViewStubLinkWidget = (LinkWidgetContainer) rootView;

    return new ModulePlayerLayoutLinkWidgetContainerBinding((LinkWidgetContainer) rootView,
        modulePlayerViewStubLinkWidget);
  }
}
