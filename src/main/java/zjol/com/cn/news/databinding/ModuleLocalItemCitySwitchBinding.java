/*
 * View binding for the city-switch item, whose root is itself the only TextView, so rootView and
 * tvCitySwitch refer to the same object.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.news.R;

public final class ModuleLocalItemCitySwitchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCitySwitch;

  private ModuleLocalItemCitySwitchBinding(@NonNull TextView rootView,
      @NonNull TextView tvCitySwitch) {
    this.rootView = rootView;
    this.tvCitySwitch = tvCitySwitch;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLocalItemCitySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ModuleLocalItemCitySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_local_item_city_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLocalItemCitySwitchBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this check is the only guard on the argument; a null root
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields come from one cast of the root; a root that is not a TextView throws
    // ClassCastException.
    TextView tvCitySwitch = (TextView) rootView;

    return new ModuleLocalItemCitySwitchBinding((TextView) rootView, tvCitySwitch);
  }
}
