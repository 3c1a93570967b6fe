/*
 * Binds a layout whose only view is a TextView root for a city name, so bind needs no child
 * lookup. inflate creates it from module_news_local_item_city_switch and passes it to bind.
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

public final class ModuleNewsLocalItemCitySwitchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView as rootView, exposed under its own name.
   */
  @NonNull
  public final TextView moduleNewsTvCityName;

  private ModuleNewsLocalItemCitySwitchBinding(@NonNull TextView rootView,
      @NonNull TextView moduleNewsTvCityName) {
    this.rootView = rootView;
    this.moduleNewsTvCityName = moduleNewsTvCityName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLocalItemCitySwitchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLocalItemCitySwitchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_local_item_city_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLocalItemCitySwitchBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument is rejected explicitly here with a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, because there are no children to
    // search.
    TextView textView = (TextView) rootView;

    // Both constructor arguments are the same object, so getRoot() and moduleNewsTvCityName return
    // one view.
    return new ModuleNewsLocalItemCitySwitchBinding((TextView) rootView, textView);
  }
}
