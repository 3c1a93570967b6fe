/*
 * Binds the module_me_country_item row: a RelativeLayout root that also serves as
 * moduleMeRlCountryBg, an ImageView, and two TextViews for code and name. bind resolves the image,
 * casts the root, then resolves code and name, throwing on the first missing child.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeCountryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moduleMeIvSelectedCountry;

  /**
   * Alias of rootView, not a separate view.
   */
  @NonNull
  public final RelativeLayout moduleMeRlCountryBg;

  @NonNull
  public final TextView moduleMeTvCountryCode;

  @NonNull
  public final TextView moduleMeTvCountryName;

  private ModuleMeCountryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView moduleMeIvSelectedCountry,
      @NonNull RelativeLayout moduleMeRlCountryBg, @NonNull TextView moduleMeTvCountryCode,
      @NonNull TextView moduleMeTvCountryName) {
    this.rootView = rootView;
    this.moduleMeIvSelectedCountry = moduleMeIvSelectedCountry;
    this.moduleMeRlCountryBg = moduleMeRlCountryBg;
    this.moduleMeTvCountryCode = moduleMeTvCountryCode;
    this.moduleMeTvCountryName = moduleMeTvCountryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.module_me_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeCountryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run as selected image, then code, then name. For example, if only
    // module_me_tv_country_name is absent, the first two succeed and the exception names that id.
    missingId: {
      id = R.id.module_me_iv_selected_country;
      ImageView moduleMeIvSelectedCountry = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvSelectedCountry == null) {
        break missingId;
      }

      // The root cast sits between lookups. With a missing image, the missing-view error comes
      // first, but with the image present, a wrong root type throws ClassCastException even if
      // code or name is missing.
      RelativeLayout moduleMeRlCountryBg = (RelativeLayout) rootView;

      id = R.id.module_me_tv_country_code;
      TextView moduleMeTvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvCountryCode == null) {
        break missingId;
      }

      id = R.id.module_me_tv_country_name;
      TextView moduleMeTvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvCountryName == null) {
        break missingId;
      }

      return new ModuleMeCountryItemBinding((RelativeLayout) rootView, moduleMeIvSelectedCountry,
          moduleMeRlCountryBg, moduleMeTvCountryCode, moduleMeTvCountryName);
    }
    // id holds the last id set before the break, so the message names exactly the view that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
