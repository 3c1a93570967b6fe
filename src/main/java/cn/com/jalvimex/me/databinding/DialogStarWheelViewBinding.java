/*
 * Exposes the single WheelView and its enclosing options LinearLayout from the star wheel dialog
 * layout. inflate creates the views and optionally adds the root to a parent. bind then checks
 * both IDs and throws naming whichever is missing first.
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

public final class DialogStarWheelViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelView wheelOptions1;

  @NonNull
  public final LinearLayout optionsPicker;

  private DialogStarWheelViewBinding(@NonNull FrameLayout rootView,
      @NonNull WheelView wheelOptions1, @NonNull LinearLayout optionsPicker) {
    this.rootView = rootView;
    this.wheelOptions1 = wheelOptions1;
    this.optionsPicker = optionsPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStarWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStarWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. The explicit addView
    // then does the attach, and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_star_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStarWheelViewBinding bind(@NonNull View rootView) {
    int id;
    // If options1 is missing the check stops there, so optionspicker is never looked up and the
    // message reports options1.
    missingId: {
      id = R.id.options1;
      WheelView wheelOptions1 = rootView.findViewById(id);
      if (wheelOptions1 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionsPicker = rootView.findViewById(id);
      if (optionsPicker == null) {
        break missingId;
      }

      // Both views are known non-null here, matching the @NonNull fields.
      return new DialogStarWheelViewBinding((FrameLayout) rootView, wheelOptions1, optionsPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
