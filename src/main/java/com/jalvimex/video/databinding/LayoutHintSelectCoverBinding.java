/*
 * Binds the layout_hint_select_cover layout, a ConstraintLayout root, to typed fields for a close
 * icon, two divider views and four text views. bind requires all seven IDs, checks them one by one
 * and throws a NullPointerException naming the first one it cannot find. Both inflate overloads
 * inflate the layout detached, attach it only when asked, and then call bind.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class LayoutHintSelectCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View line1View;

  @NonNull
  public final View line2View;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView pubText;

  @NonNull
  public final TextView titleText;

  private LayoutHintSelectCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull View line1View, @NonNull View line2View,
      @NonNull TextView chooseText, @NonNull TextView hintText, @NonNull TextView pubText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.line1View = line1View;
    this.line2View = line2View;
    this.chooseText = chooseText;
    this.hintText = hintText;
    this.pubText = pubText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHintSelectCoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and the first miss ends the search. For example, without
    // tv_hint the error names tv_hint and tv_pub is never checked, even if it is also absent.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // line1 and line2 are bound as plain View, so any view type carrying these IDs passes.
      id = R.id.line1;
      View line1View = rootView.findViewById(id);
      if (line1View == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2View = rootView.findViewById(id);
      if (line2View == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView chooseText = rootView.findViewById(id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_pub;
      TextView pubText = rootView.findViewById(id);
      if (pubText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException.
      return new LayoutHintSelectCoverBinding((ConstraintLayout) rootView, closeIcon, line1View,
          line2View, chooseText, hintText, pubText, titleText);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutHintSelectCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintSelectCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_hint_select_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
