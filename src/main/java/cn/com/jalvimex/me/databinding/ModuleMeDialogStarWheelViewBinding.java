/*
 * View binding for a layout whose root is a LinearLayout containing a single WheelView. inflate
 * produces the view tree and passes it to bind. bind finds the wheel by ID and throws a
 * NullPointerException naming that ID if it is missing.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.wheel.view.WheelView;

public final class ModuleMeDialogStarWheelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView options1;

  @NonNull
  public static ModuleMeDialogStarWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeDialogStarWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand if requested, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_me_dialog_star_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ModuleMeDialogStarWheelViewBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView options1) {
    this.rootView = rootView;
    this.options1 = options1;
  }

  @NonNull
  public static ModuleMeDialogStarWheelViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing wheel leaves this block through the break, and the ID is reported below.
    missingId: {
      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ModuleMeDialogStarWheelViewBinding((LinearLayout) rootView, options1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
