/*
 * Wraps the module_detail_item_short_news_address view tree: a ConstraintLayout root holding an
 * address LinearLayout, an address text and a publish time text. bind resolves the three children
 * in that order and constructs the binding only when all exist. The first missing one is reported
 * by resource name in a NullPointerException.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemShortNewsAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView publishTimeText;

  /**
   * Private; bind is the only caller and passes non-null views.
   */
  private ModuleDetailItemShortNewsAddressBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout addressLayout, @NonNull TextView addressText,
      @NonNull TextView publishTimeText) {
    this.root = root;
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.publishTimeText = publishTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleDetailItemShortNewsAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout root as the return value while still using parent for
    // layout params; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_item_short_news_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.module_detail_ll_address;
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      // findViewById searches the whole tree from rootView, so this lookup succeeds whether or not
      // the text sits inside addressLayout.
      id = R.id.module_detail_tv_address;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_publish_time;
      TextView publishTimeText = rootView.findViewById(id);
      if (publishTimeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ModuleDetailItemShortNewsAddressBinding((ConstraintLayout) rootView, addressLayout,
          addressText, publishTimeText);
    }
    // If only module_detail_tv_publish_time is absent, id holds that value here and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
