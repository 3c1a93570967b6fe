/*
 * Wraps the module_player_layout_sticker_widget_container layout, whose top-level view is the
 * StickerWidgetContainer itself, so no child lookups happen. Either inflate overload creates that
 * view and hands it to bind. bind casts the root and stores the same object as both the private
 * root and the public field.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.StickerWidgetContainer;

public final class ModulePlayerLayoutStickerWidgetContainerBinding implements ViewBinding {
  @NonNull
  private final StickerWidgetContainer rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final StickerWidgetContainer modulePlayerViewStubStickerWidget;

  private ModulePlayerLayoutStickerWidgetContainerBinding(@NonNull StickerWidgetContainer rootView,
      @NonNull StickerWidgetContainer modulePlayerViewStubStickerWidget) {
    this.rootView = rootView;
    this.modulePlayerViewStubStickerWidget = modulePlayerViewStubStickerWidget;
  }

  @Override
  @NonNull
  public StickerWidgetContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerLayoutStickerWidgetContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerLayoutStickerWidgetContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the container rather than parent; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.module_player_layout_sticker_widget_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerLayoutStickerWidgetContainerBinding bind(@NonNull View rootView) {
    // The cast below accepts null, so this check is what stops bind from returning a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a StickerWidgetContainer.
    StickerWidgetContainer modulePlayerViewStubStickerWidget = (StickerWidgetContainer) rootView;

    return new ModulePlayerLayoutStickerWidgetContainerBinding((StickerWidgetContainer) rootView,
        modulePlayerViewStubStickerWidget);
  }
}
