/*
 * Binds the ar_non_support_layout layout, a FrameLayout root with one required TextView. inflate
 * creates the root and attaches it if asked, then bind finds the TextView by ID. bind either wraps
 * both views or throws a NullPointerException naming the missing ID.
 */
package cn.torvavel.ar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvavel.ar.R;

public final class ArNonSupportLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notAvailableTip;

  private ArNonSupportLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notAvailableTip) {
    this.rootView = rootView;
    this.notAvailableTip = notAvailableTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArNonSupportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArNonSupportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ar_non_support_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArNonSupportLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There is only a single lookup, so a failure here always reports not_available_tip.
    missingId: {
      id = R.id.not_available_tip;
      TextView notAvailableTip = rootView.findViewById(id);
      if (notAvailableTip == null) {
        break missingId;
      }

      // Throws ClassCastException when the supplied root is not a FrameLayout.
      return new ArNonSupportLayoutBinding((FrameLayout) rootView, notAvailableTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
