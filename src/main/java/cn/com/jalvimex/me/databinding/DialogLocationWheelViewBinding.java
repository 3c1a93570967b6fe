/*
 * Binds the location wheel dialog layout: two WheelView children and the LinearLayout that holds
 * the options, under a FrameLayout root. inflate builds the tree and defers to bind. bind resolves
 * the three IDs in order and throws on the first that is absent, so a returned instance has every
 * field set.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;
import com.selrovel.core.ui.widget.wheel.view.WheelView;

public final class DialogLocationWheelViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelView wheelOptions1;

  @NonNull
  public final WheelView wheelOptions2;

  @NonNull
  public final LinearLayout optionsPicker;

  private DialogLocationWheelViewBinding(@NonNull FrameLayout rootView,
      @NonNull WheelView wheelOptions1, @NonNull WheelView wheelOptions2,
      @NonNull LinearLayout optionsPicker) {
    this.rootView = rootView;
    this.wheelOptions1 = wheelOptions1;
    this.wheelOptions2 = wheelOptions2;
    this.optionsPicker = optionsPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attach false, the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_location_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationWheelViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run options1, options2, optionspicker; the break skips the constructor with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.options1;
      WheelView wheelOptions1 = rootView.findViewById(id);
      if (wheelOptions1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView wheelOptions2 = rootView.findViewById(id);
      if (wheelOptions2 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionsPicker = rootView.findViewById(id);
      if (optionsPicker == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this binding only fits a layout whose top element is
      // one.
      return new DialogLocationWheelViewBinding((FrameLayout) rootView, wheelOptions1, wheelOptions2,
          optionsPicker);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
