/*
 * Gives typed access to the views of the mine-function item layout: inflate turns the layout
 * resource into a view tree and passes it to bind, which finds the icon image and the title text
 * by id and keeps them with the root in one holder whose fields cannot be reassigned. When a view
 * is missing, bind throws instead of returning a partly filled holder.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cbn.ui.widget.HttpImageView;
import com.nornezo.cshd.R;

/**
 * View binding of the lib_ui_item_mine_function layout.
 */
public final class LibUiItemMineFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HttpImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private LibUiItemMineFunctionBinding(@NonNull LinearLayout rootView, @NonNull HttpImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibUiItemMineFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibUiItemMineFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the item's own root rather than the
    // parent, which is what bind needs; attaching happens below, and attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.lib_ui_item_mine_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibUiItemMineFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      HttpImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LibUiItemMineFunctionBinding((LinearLayout) rootView, ivIcon, tvTitle);
    }
    // Reached only through a break, and id still holds the id being looked up at that point, so
    // the message names the first view not found, for example the title when the icon exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
