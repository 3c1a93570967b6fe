/*
 * Wraps the wasu_lib_ui_item_list_enter_sort layout, a LinearLayout root holding one required
 * RecyclerView. inflate passes the loaded root to bind, which looks up rv_list and throws with its
 * resource name if it is absent.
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
 * View binding of the wasu_lib_ui_item_list_enter_sort layout.
 */
public final class WasuLibUiItemListEnterSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private WasuLibUiItemListEnterSortBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuLibUiItemListEnterSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is then added to it after
   * inflation.
   */
  @NonNull
  public static WasuLibUiItemListEnterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wasu_lib_ui_item_list_enter_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuLibUiItemListEnterSortBinding bind(@NonNull View rootView) {
    int id;
    // The single break can only happen for rv_list, so id always names it when the throw runs.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new WasuLibUiItemListEnterSortBinding((LinearLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
