/*
 * Holds the date and title text views of a LinearLayout-rooted item layout. inflate creates the
 * views and hands the root to bind, which resolves both ids in order. If either is absent, an
 * exception naming that id is thrown and no binding is returned.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListItemFlipperLiveForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  private ModuleListItemFlipperLiveForecastBinding(@NonNull LinearLayout root,
      @NonNull TextView dateText, @NonNull TextView titleText) {
    this.root = root;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleListItemFlipperLiveForecastBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the caller owns attaching the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemFlipperLiveForecastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_item_flipper_live_forecast, parent, false);
    // A true attachToParent with a null parent would throw here, so the two must go together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemFlipperLiveForecastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.live_forecast_date_tv;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.live_forecast_title_tv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new ModuleListItemFlipperLiveForecastBinding((LinearLayout) rootView, dateText,
          titleText);
    }
    // Example: if only the title id is missing, id still holds it here and the message names that
    // title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
