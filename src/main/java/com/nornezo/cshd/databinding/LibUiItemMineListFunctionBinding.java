/*
 * Binds the mine list-function layout, whose root holds one recycler view: inflate builds the
 * tree, adds it to a parent if asked, and bind looks up the list by id, returning a holder of the
 * root and the list or throwing when the list is absent.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;

/**
 * View binding of the lib_ui_item_mine_list_function layout.
 */
public final class LibUiItemMineListFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFunction;

  private LibUiItemMineListFunctionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFunction) {
    this.rootView = rootView;
    this.rvFunction = rvFunction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibUiItemMineListFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibUiItemMineListFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build the root's layout params for
    // that parent; the root is added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.lib_ui_item_mine_list_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibUiItemMineListFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_function;
      RecyclerView rvFunction = rootView.findViewById(id);
      if (rvFunction == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, so binding any other view type
      // throws ClassCastException.
      return new LibUiItemMineListFunctionBinding((LinearLayout) rootView, rvFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
