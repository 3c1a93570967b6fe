/*
 * Binds a layout with a ConstraintLayout root and two TextViews, tv_company and tv_stock. Either
 * inflate path returns bind's result, which needs both TextViews under the root and the root
 * itself to be a ConstraintLayout. The two TextViews are public final fields, and the root is
 * reached through getRoot.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;

/**
 * Holds typed references to the root of module_gpt_layout_search_company_holder and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleGptLayoutSearchCompanyHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvStock;

  private ModuleGptLayoutSearchCompanyHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCompany,
      @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.tvCompany = tvCompany;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptLayoutSearchCompanyHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptLayoutSearchCompanyHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params here; with attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.module_gpt_layout_search_company_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptLayoutSearchCompanyHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_company is looked up first, so if both are absent the error names tv_company; tv_stock
      // is reported only when tv_company was found.
      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      // Casting the root rather than looking it up means a non-ConstraintLayout root fails here
      // with ClassCastException.
      return new ModuleGptLayoutSearchCompanyHolderBinding((ConstraintLayout) rootView, tvCompany, tvStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
