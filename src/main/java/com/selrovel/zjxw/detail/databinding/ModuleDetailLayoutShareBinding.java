/*
 * Binds the share layout, a LinearLayout root holding a single RecyclerView. inflate inflates the
 * layout detached, adds it to the parent only when asked, and hands the root to bind, which finds
 * the list by id and casts the root.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLayoutShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gridlist;

  private ModuleDetailLayoutShareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gridlist) {
    this.rootView = rootView;
    this.gridlist = gridlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it after inflation.
   */
  @NonNull
  public static ModuleDetailLayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_layout_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailLayoutShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gridlist;
      RecyclerView gridlist = ViewBindings.findChildViewById(rootView, id);
      if (gridlist == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the list is found, so a wrong root type surfaces as a
      // ClassCastException, not as a missing-view error.
      return new ModuleDetailLayoutShareBinding((LinearLayout) rootView, gridlist);
    }
    // With a single lookup, id here can only be R.id.gridlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
