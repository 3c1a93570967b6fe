/*
 * Holds typed references to the confirm button, image and text views of the cancellation-confirm
 * layout, with a ConstraintLayout as its root. Both inflate overloads end in bind, and callers
 * that already have an inflated root can call bind directly. bind looks up each child by id and
 * throws if any child is absent, so a returned instance has all three fields non-null.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityCancellationConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmCancellation;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView text;

  private ActivityCancellationConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmCancellation, @NonNull ImageView iv, @NonNull TextView text) {
    this.rootView = rootView;
    this.btnConfirmCancellation = btnConfirmCancellation;
    this.iv = iv;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the layout root's layout_ attributes are not turned
   * into LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static ActivityCancellationConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching is
    // done by hand below. A true attachToParent needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_cancellation_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break from this block lets the message below
    // name that view. Lookups run in field order, and only the first absent view is reported.
    missingId: {
      id = R.id.btn_confirm_cancellation;
      Button btnConfirmCancellation = (Button) rootView.findViewById(id);
      if (btnConfirmCancellation == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityCancellationConfirmBinding((ConstraintLayout) rootView,
          btnConfirmCancellation, iv, text);
    }
    // getResourceName returns the full package:type/entry form, so a missing text view gives a
    // message ending in "id/text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
