/*
 * Inflates the im_dialog_safety_tips layout and exposes its close text view, two further text
 * views and the ConstraintLayout root. inflate builds the view tree and passes it to bind, which
 * resolves the three children in a fixed order. bind throws on the first child it cannot find.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * Holds one finished lookup of the dialog's views. Its fields are final and non-null because bind
 * returns only after every lookup has succeeded.
 */
public final class ImDialogSafetyTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imTvClose;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView34;

  @NonNull
  public static ImDialogSafetyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImDialogSafetyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only on request, so the returned binding's
    // root matches whatever parent the caller chose. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.im_dialog_safety_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ImDialogSafetyTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imTvClose, @NonNull TextView textView31, @NonNull TextView textView34) {
    this.rootView = rootView;
    this.imTvClose = imTvClose;
    this.textView31 = textView31;
    this.textView34 = textView34;
  }

  @NonNull
  public static ImDialogSafetyTipsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the construction below and falls through to the
    // exception with the failing id.
    missingId: {
      id = R.id.im_tv_close;
      TextView imTvClose = ViewBindings.findChildViewById(rootView, id);
      if (imTvClose == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here instead of returning a binding.
      return new ImDialogSafetyTipsBinding((ConstraintLayout) rootView, imTvClose, textView31,
          textView34);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable. If the id is not a known resource, this call itself throws a
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
