/*
 * Binds a layout made of a single TextView root. That one view serves as both rootView and
 * moduleMeTvCountryHeaderName, so bind performs no id lookups and cannot report a missing child.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleMeCountryHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleMeTvCountryHeaderName;

  private ModuleMeCountryHeaderItemBinding(@NonNull TextView rootView,
      @NonNull TextView moduleMeTvCountryHeaderName) {
    this.rootView = rootView;
    this.moduleMeTvCountryHeaderName = moduleMeTvCountryHeaderName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeCountryHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeCountryHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_country_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeCountryHeaderItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored silently in both
    // fields. With the check, it throws with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that isn't a TextView throws ClassCastException here.
    TextView moduleMeTvCountryHeaderName = (TextView) rootView;

    return new ModuleMeCountryHeaderItemBinding((TextView) rootView, moduleMeTvCountryHeaderName);
  }
}
