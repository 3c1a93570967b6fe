/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView rv_company. Each inflate
 * overload returns bind's result, which finds the RecyclerView once and stores it next to the cast
 * root. A layout without rv_company stops construction with a NullPointerException naming that id.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;

/**
 * Holds typed references to the root of module_gpt_ppw_search_company and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleGptPpwSearchCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCompany;

  private ModuleGptPpwSearchCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCompany) {
    this.rootView = rootView;
    this.rvCompany = rvCompany;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptPpwSearchCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptPpwSearchCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.module_gpt_ppw_search_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptPpwSearchCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The generic lookup casts on assignment, so the view with this id must be a RecyclerView.
      id = R.id.rv_company;
      RecyclerView rvCompany = ViewBindings.findChildViewById(rootView, id);
      if (rvCompany == null) {
        break missingId;
      }

      return new ModuleGptPpwSearchCompanyBinding((ConstraintLayout) rootView, rvCompany);
    }
    // getResourceName yields package:type/entry, so the message ends in id/rv_company.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
