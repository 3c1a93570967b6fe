/*
 * Holds typed references to the six views of the module_me_sign_date_item layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and then call bind, and callers that
 * already have the root view can call bind directly. bind looks up every child by id and passes
 * the views to the private constructor. A binding is only built when every lookup succeeds, so
 * none of its public fields is ever null.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeSignDateItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final ImageView ivCurrent;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public static ModuleMeSignDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeSignDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; bind needs that root to find the children.
    View root = inflater.inflate(R.layout.module_me_sign_date_item, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; it runs before bind, so the binding wraps a view that
      // is already in the hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleMeSignDateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerStart, @NonNull ImageView ivCurrent, @NonNull Space space,
      @NonNull TextView tvDate, @NonNull TextView tvSign, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.dividerStart = dividerStart;
    this.ivCurrent = ivCurrent;
    this.space = space;
    this.tvDate = tvDate;
    this.tvSign = tvSign;
    this.tvTop = tvTop;
  }

  @NonNull
  public static ModuleMeSignDateItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order written, so when several views are missing only the first is
    // reported; with tv_date and tv_top both absent, the message names tv_date.
    missingId: {
      id = R.id.divider_start;
      View dividerStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerStart == null) {
        break missingId;
      }

      id = R.id.iv_current;
      ImageView ivCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ModuleMeSignDateItemBinding((ConstraintLayout) rootView, dividerStart, ivCurrent,
          space, tvDate, tvSign, tvTop);
    }
    // Converts the numeric id to its full resource name, in package:type/entry form, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
