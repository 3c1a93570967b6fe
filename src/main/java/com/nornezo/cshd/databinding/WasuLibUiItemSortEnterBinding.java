/*
 * Binds a small LinearLayout-rooted layout holding one image view and one text view, giving
 * callers typed references to both. inflate builds the layout and passes its root to bind, which
 * can also wrap a root already in the tree and throws if either child is absent.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornezo.cshd.R;

public final class WasuLibUiItemSortEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBusinessEnter;

  @NonNull
  public final TextView tvBusinessEnter;

  /**
   * Private, so each instance comes from bind with both children already checked for null.
   */
  private WasuLibUiItemSortEnterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBusinessEnter, @NonNull TextView tvBusinessEnter) {
    this.rootView = rootView;
    this.imgBusinessEnter = imgBusinessEnter;
    this.tvBusinessEnter = tvBusinessEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuLibUiItemSortEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasuLibUiItemSortEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.wasu_lib_ui_item_sort_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuLibUiItemSortEnterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves the first missing id; with the image
    // found but tv_business_enter absent, the exception names tv_business_enter.
    missingId: {
      id = R.id.img_business_enter;
      ImageView imgBusinessEnter = rootView.findViewById(id);
      if (imgBusinessEnter == null) {
        break missingId;
      }

      id = R.id.tv_business_enter;
      TextView tvBusinessEnter = rootView.findViewById(id);
      if (tvBusinessEnter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WasuLibUiItemSortEnterBinding((LinearLayout) rootView, imgBusinessEnter,
          tvBusinessEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
