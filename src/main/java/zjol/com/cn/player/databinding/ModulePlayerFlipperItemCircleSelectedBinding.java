/*
 * Binds one flipper item for a circle-selected channel, inflated from
 * R.layout.module_player_flipper_item_circle_selected. bind finds a single TextView by id and
 * reuses the root LinearLayout as the container field, so getRoot and
 * modulePlayerTvCircleSelectedContainer are one object.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

/**
 * 圈选的频道
 */
public final class ModulePlayerFlipperItemCircleSelectedBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modulePlayerTvCircleSelected;

  /**
   * Identical to rootView; filled by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayout modulePlayerTvCircleSelectedContainer;

  private ModulePlayerFlipperItemCircleSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modulePlayerTvCircleSelected,
      @NonNull LinearLayout modulePlayerTvCircleSelectedContainer) {
    this.rootView = rootView;
    this.modulePlayerTvCircleSelected = modulePlayerTvCircleSelected;
    this.modulePlayerTvCircleSelectedContainer = modulePlayerTvCircleSelectedContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerFlipperItemCircleSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static ModulePlayerFlipperItemCircleSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item's root is returned instead of parent.
    View root = inflater.inflate(R.layout.module_player_flipper_item_circle_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerFlipperItemCircleSelectedBinding bind(@NonNull View rootView) {
    // The single child found by id, searched below rootView.
    int id = R.id.module_player_tv_circle_selected;
    TextView modulePlayerTvCircleSelected = ViewBindings.findChildViewById(rootView, id);

    // A missing text view ends binding with a NullPointerException naming the id's resource name.
    if (modulePlayerTvCircleSelected == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, not searched, so a non-LinearLayout root throws ClassCastException here.
    LinearLayout modulePlayerTvCircleSelectedContainer = (LinearLayout) rootView;

    // The same root object fills both the root and the container slot.
    return new ModulePlayerFlipperItemCircleSelectedBinding((LinearLayout) rootView,
        modulePlayerTvCircleSelected,
        modulePlayerTvCircleSelectedContainer);
  }
}
