/*
 * View binding for a layout whose root is a LinearLayout holding two WheelViews. inflate creates
 * the view tree and hands it to bind. bind looks up each child by ID, then either builds the
 * binding or throws, naming the first ID that could not be found.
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

public final class ModuleMeDialogLocationWheelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public static ModuleMeDialogLocationWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeDialogLocationWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent's layout params still apply; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_me_dialog_location_wheel_view, parent, false);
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

  private ModuleMeDialogLocationWheelViewBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView options1, @NonNull WheelView options2) {
    this.rootView = rootView;
    this.options1 = options1;
    this.options2 = options2;
  }

  @NonNull
  public static ModuleMeDialogLocationWheelViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, and the code after the block turns it into an error.
    missingId: {
      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ModuleMeDialogLocationWheelViewBinding((LinearLayout) rootView, options1, options2);
    }
    // The resource name, for example package:id/options2, makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
