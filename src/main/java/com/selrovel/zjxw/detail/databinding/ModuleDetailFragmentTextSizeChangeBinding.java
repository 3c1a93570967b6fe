/*
 * Binds a layout rooted in a LinearLayout to six children: a cancel TextView, a SeekBar and four
 * TextViews named for small, normal, big and super big text sizes. The two inflate overloads
 * inflate the layout and pass its root to bind, which resolves each child by id and builds the
 * binding only when all six are found. No listeners or values are set here; callers wire the
 * SeekBar and the labels through the public fields.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailFragmentTextSizeChangeBinding implements ViewBinding {
  /**
   * Unlike the other fields it is the root, not a child, and it is exposed only through getRoot as
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleDetailCancel;

  @NonNull
  public final SeekBar moduleDetailSeekBar;

  @NonNull
  public final TextView moduleDetailTextSizeBig;

  @NonNull
  public final TextView moduleDetailTextSizeNormal;

  @NonNull
  public final TextView moduleDetailTextSizeSmall;

  @NonNull
  public final TextView moduleDetailTextSizeSuperBig;

  /**
   * Private; bind passes in views it has already checked for null, so every field is non-null.
   */
  private ModuleDetailFragmentTextSizeChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleDetailCancel, @NonNull SeekBar moduleDetailSeekBar,
      @NonNull TextView moduleDetailTextSizeBig, @NonNull TextView moduleDetailTextSizeNormal,
      @NonNull TextView moduleDetailTextSizeSmall,
      @NonNull TextView moduleDetailTextSizeSuperBig) {
    this.rootView = rootView;
    this.moduleDetailCancel = moduleDetailCancel;
    this.moduleDetailSeekBar = moduleDetailSeekBar;
    this.moduleDetailTextSizeBig = moduleDetailTextSizeBig;
    this.moduleDetailTextSizeNormal = moduleDetailTextSizeNormal;
    this.moduleDetailTextSizeSmall = moduleDetailTextSizeSmall;
    this.moduleDetailTextSizeSuperBig = moduleDetailTextSizeSuperBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailFragmentTextSizeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root carries no parent-derived layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFragmentTextSizeChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater does not add the view; the branch below does, and it
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_detail_fragment_text_size_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailFragmentTextSizeChangeBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id reported in the exception.
    int id;
    // Lookup order is cancel, seek bar, big, normal, small, super big, and failures are reported
    // in this order, not in size order. Example: if only the normal and super big labels are
    // absent, the exception names R.id.module_detail_text_size_normal, because the checks stop
    // there.
    missingId: {
      id = R.id.module_detail_cancel;
      TextView moduleDetailCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailCancel == null) {
        break missingId;
      }

      id = R.id.module_detail_seek_bar;
      SeekBar moduleDetailSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSeekBar == null) {
        break missingId;
      }

      id = R.id.module_detail_text_size_big;
      TextView moduleDetailTextSizeBig = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTextSizeBig == null) {
        break missingId;
      }

      id = R.id.module_detail_text_size_normal;
      TextView moduleDetailTextSizeNormal = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTextSizeNormal == null) {
        break missingId;
      }

      id = R.id.module_detail_text_size_small;
      TextView moduleDetailTextSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTextSizeSmall == null) {
        break missingId;
      }

      id = R.id.module_detail_text_size_super_big;
      TextView moduleDetailTextSizeSuperBig = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTextSizeSuperBig == null) {
        break missingId;
      }

      // A root of another type than LinearLayout throws a ClassCastException here, even though all
      // six children were found.
      return new ModuleDetailFragmentTextSizeChangeBinding((LinearLayout) rootView,
          moduleDetailCancel, moduleDetailSeekBar, moduleDetailTextSizeBig,
          moduleDetailTextSizeNormal, moduleDetailTextSizeSmall, moduleDetailTextSizeSuperBig);
    }
    // Reached only by a break; the full resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
