/*
 * Binds the country-picker dialog layout to its index bar, two RecyclerViews and a cancel text
 * view, held in final fields under a RelativeLayout root. inflate loads the layout and passes its
 * root to bind. bind checks the four children in order and builds the instance only when all
 * exist; otherwise it reports the first absent one by resource name.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.CountryIndexBar;

public final class ModuleMeDialogSelectCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout must declare a CountryIndexBar at this ID; a view of another class there makes the
   * assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final CountryIndexBar moduleMeIndexBar;

  @NonNull
  public final RecyclerView moduleMeRvCountryList;

  @NonNull
  public final RecyclerView moduleMeRvSelectCountryHeader;

  @NonNull
  public final TextView moduleMeTvCancelSelectCountry;

  private ModuleMeDialogSelectCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull CountryIndexBar moduleMeIndexBar, @NonNull RecyclerView moduleMeRvCountryList,
      @NonNull RecyclerView moduleMeRvSelectCountryHeader,
      @NonNull TextView moduleMeTvCancelSelectCountry) {
    this.rootView = rootView;
    this.moduleMeIndexBar = moduleMeIndexBar;
    this.moduleMeRvCountryList = moduleMeRvCountryList;
    this.moduleMeRvSelectCountryHeader = moduleMeRvSelectCountryHeader;
    this.moduleMeTvCancelSelectCountry = moduleMeTvCancelSelectCountry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeDialogSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached and no parent-derived layout params are set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeDialogSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only on request, which keeps the return
    // value the inflated root. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.module_me_dialog_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeDialogSelectCountryBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.module_me_index_bar;
      // The index bar is checked first, so when it is among several absent children the error
      // names module_me_index_bar.
      CountryIndexBar moduleMeIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIndexBar == null) {
        break missingId;
      }

      id = R.id.module_me_rv_country_list;
      RecyclerView moduleMeRvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeRvCountryList == null) {
        break missingId;
      }

      id = R.id.module_me_rv_select_country_header;
      RecyclerView moduleMeRvSelectCountryHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeRvSelectCountryHeader == null) {
        break missingId;
      }

      id = R.id.module_me_tv_cancel_select_country;
      TextView moduleMeTvCancelSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvCancelSelectCountry == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last; it fails with ClassCastException if the layout's root
      // is another type, even when all four children exist.
      return new ModuleMeDialogSelectCountryBinding((RelativeLayout) rootView, moduleMeIndexBar,
          moduleMeRvCountryList, moduleMeRvSelectCountryHeader, moduleMeTvCancelSelectCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
