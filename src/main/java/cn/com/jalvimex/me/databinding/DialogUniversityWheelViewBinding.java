/*
 * Gives typed access to the university wheel dialog: three WheelView columns and the LinearLayout
 * around them, inside a FrameLayout root. Callers either inflate, which creates the tree and then
 * binds it, or call bind on an existing tree. bind needs all four IDs present and stops at the
 * first gap, so any instance it returns has no null fields.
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

public final class DialogUniversityWheelViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelView wheelOptions1;

  @NonNull
  public final WheelView wheelOptions2;

  @NonNull
  public final WheelView wheelOptions3;

  @NonNull
  public final LinearLayout optionsPicker;

  private DialogUniversityWheelViewBinding(@NonNull FrameLayout rootView,
      @NonNull WheelView wheelOptions1, @NonNull WheelView wheelOptions2,
      @NonNull WheelView wheelOptions3, @NonNull LinearLayout optionsPicker) {
    this.rootView = rootView;
    this.wheelOptions1 = wheelOptions1;
    this.wheelOptions2 = wheelOptions2;
    this.wheelOptions3 = wheelOptions3;
    this.optionsPicker = optionsPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUniversityWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUniversityWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater; the root is added by hand below only when it
    // is true.
    View root = inflater.inflate(R.layout.dialog_university_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUniversityWheelViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks go options1, options2, options3, optionspicker. For example, a layout lacking both
    // options2 and optionspicker reports options2, since the block is left at the first null.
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

      id = R.id.options3;
      WheelView wheelOptions3 = rootView.findViewById(id);
      if (wheelOptions3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionsPicker = rootView.findViewById(id);
      if (optionsPicker == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new DialogUniversityWheelViewBinding((FrameLayout) rootView, wheelOptions1,
          wheelOptions2, wheelOptions3, optionsPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
