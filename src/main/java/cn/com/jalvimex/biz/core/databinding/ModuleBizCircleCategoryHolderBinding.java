/*
 * Binds the category holder layout, a ConstraintLayout root with an indicator image and a category
 * label, to typed fields. Callers normally use inflate, which builds the layout and passes the new
 * root to bind. bind can also wrap a view inflated elsewhere, as long as the root is a
 * ConstraintLayout holding both IDs.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizCircleCategoryHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvCategory;

  private ModuleBizCircleCategoryHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizCircleCategoryHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizCircleCategoryHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params from it;
    // attachToRoot stays false, and the view is added below only on request. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.module_biz_circle_category_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizCircleCategoryHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that isn't a ConstraintLayout
      // throws ClassCastException rather than the missing-ID error.
      return new ModuleBizCircleCategoryHolderBinding((ConstraintLayout) rootView, ivIndicator,
          tvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
