/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView rv_fund. Both inflate overloads
 * end in bind, which looks rv_fund up once and keeps it with the cast root. A missing rv_fund ends
 * construction with a NullPointerException naming that id.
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
 * Holds typed references to the root of module_gpt_ppw_search_fund and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleGptPpwSearchFundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFund;

  private ModuleGptPpwSearchFundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFund) {
    this.rootView = rootView;
    this.rvFund = rvFund;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptPpwSearchFundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptPpwSearchFundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives only layout params here; when attachToParent is true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.module_gpt_ppw_search_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptPpwSearchFundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_fund;
      RecyclerView rvFund = ViewBindings.findChildViewById(rootView, id);
      if (rvFund == null) {
        break missingId;
      }

      // Casting the root means a root of another class fails with ClassCastException.
      return new ModuleGptPpwSearchFundBinding((ConstraintLayout) rootView, rvFund);
    }
    // The message carries the resource entry name, e.g. ending in id/rv_fund.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
