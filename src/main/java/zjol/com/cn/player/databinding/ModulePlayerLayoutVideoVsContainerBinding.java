/*
 * Wraps the module_player_layout_video_vs_container layout, whose single top-level view is the
 * VSWidgetContainer. Both inflate overloads create it and forward it to bind. bind casts the root
 * and stores it twice, as the private root and as the public field.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.VSWidgetContainer;

public final class ModulePlayerLayoutVideoVsContainerBinding implements ViewBinding {
  @NonNull
  private final VSWidgetContainer rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final VSWidgetContainer modulePlayerViewStubVsContainer;

  private ModulePlayerLayoutVideoVsContainerBinding(@NonNull VSWidgetContainer rootView,
      @NonNull VSWidgetContainer modulePlayerViewStubVsContainer) {
    this.rootView = rootView;
    this.modulePlayerViewStubVsContainer = modulePlayerViewStubVsContainer;
  }

  @Override
  @NonNull
  public VSWidgetContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerLayoutVideoVsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerLayoutVideoVsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the container itself since attachToRoot is false; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_player_layout_video_vs_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerLayoutVideoVsContainerBinding bind(@NonNull View rootView) {
    // Null would pass the cast, so without this check bind could return a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a VSWidgetContainer.
    VSWidgetContainer modulePlayerViewStubVsContainer = (VSWidgetContainer) rootView;

    return new ModulePlayerLayoutVideoVsContainerBinding((VSWidgetContainer) rootView,
        modulePlayerViewStubVsContainer);
  }
}
