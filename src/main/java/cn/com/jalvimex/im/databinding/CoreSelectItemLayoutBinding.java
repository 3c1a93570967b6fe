/*
 * Keeps typed references to the views of core_select_item_layout: a LinearLayout root with a
 * TextView and an ImageView inside it. Inflation and binding meet in bind, which checks both
 * children in a fixed order and either returns a complete binding or throws, so no field of a
 * constructed binding is null.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

public final class CoreSelectItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Inflates detached, which is the same as passing a null parent and false.
   */
  @NonNull
  public static CoreSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that attaching happens only through the flag check below. That
    // check needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.core_select_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreSelectItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.name;
      // Lookups run name first, then selected_icon. If both are missing, the exception names only
      // name, because the block is left at the first failure.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException when the root passed in is another
      // view type.
      return new CoreSelectItemLayoutBinding((LinearLayout) rootView, name, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private CoreSelectItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.name = name;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
