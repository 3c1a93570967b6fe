/*
 * Wraps the module_listen_item_city layout, whose root is itself a TextView, so its one named view
 * and the root are the same object. bind does no child lookup: it checks the view for null and
 * casts it to TextView.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvavel.news.listen.R;

public final class ModuleListenItemCityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleListenItemCityName;

  private ModuleListenItemCityBinding(@NonNull TextView rootView,
      @NonNull TextView moduleListenItemCityName) {
    this.rootView = rootView;
    this.moduleListenItemCityName = moduleListenItemCityName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_listen_item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenItemCityBinding bind(@NonNull View rootView) {
    // A null rootView fails here, before any cast, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's only named view is its root, so this field is the root cast to TextView. A root
    // of another class throws ClassCastException here.
    TextView moduleListenItemCityName = (TextView) rootView;

    return new ModuleListenItemCityBinding((TextView) rootView, moduleListenItemCityName);
  }
}
