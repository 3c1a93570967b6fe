/*
 * Binds a layout whose ConstraintLayout root holds a TextView tv_fund. Every route to an instance
 * passes through bind, which finds tv_fund once and pairs it with the cast root. Nothing is cached
 * or refreshed after that; the fields are final.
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
 * Holds typed references to the root of module_gpt_layout_search_fund_holder and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleGptLayoutSearchFundHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFund;

  private ModuleGptLayoutSearchFundHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFund) {
    this.rootView = rootView;
    this.tvFund = tvFund;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptLayoutSearchFundHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptLayoutSearchFundHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate addView, so it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_gpt_layout_search_fund_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptLayoutSearchFundHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_fund;
      TextView tvFund = ViewBindings.findChildViewById(rootView, id);
      if (tvFund == null) {
        break missingId;
      }

      // Casts the root itself, so bind needs a ConstraintLayout root view.
      return new ModuleGptLayoutSearchFundHolderBinding((ConstraintLayout) rootView, tvFund);
    }
    // The int id is turned into its package:type/entry name so the error says which child was
    // missing, e.g. ending in id/tv_fund.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
