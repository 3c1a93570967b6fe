/*
 * Gives typed access to the views of the select-street item layout: a ConstraintLayout root with
 * two ImageViews, a TextView and a plain View. Both inflate overloads inflate the layout and pass
 * its root to bind, which resolves the four children in a fixed order. A binding is returned only
 * when all four are found. Otherwise bind throws, naming the first ID it could not find.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemSelectStreetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvStreetName;

  @NonNull
  public final View viewBg;

  private ModuleDetailItemSelectStreetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExpand, @NonNull ImageView ivSelect, @NonNull TextView tvStreetName,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivSelect = ivSelect;
    this.tvStreetName = tvStreetName;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemSelectStreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemSelectStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root picks up parent's layout params without being
    // added twice; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.module_detail_item_select_street, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemSelectStreetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order iv_expand, iv_select, tv_street_name, view_bg, and id is set before
    // each one. If iv_expand is found but iv_select is not, id is still R.id.iv_select at the
    // break, and the message names that view.
    missingId: {
      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_street_name;
      TextView tvStreetName = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // viewBg is typed as plain View, so the layout may use any view class for this ID.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ModuleDetailItemSelectStreetBinding((ConstraintLayout) rootView, ivExpand, ivSelect,
          tvStreetName, viewBg);
    }
    // Runs only after a break; converts the numeric ID to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
