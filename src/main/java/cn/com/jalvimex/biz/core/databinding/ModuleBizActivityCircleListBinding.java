/*
 * Binds the circle list layout, rooted in a ConstraintLayout, to typed references for a fragment
 * container, a custom container layout, a search field, a clear image, a recycler, a toolbar and a
 * cancel text. Either inflate overload produces the view tree and hands it to bind, which resolves
 * each child by id in turn. The first absent child stops the chain with a NullPointerException
 * that names it, so a returned binding never holds a null view.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.ui.widget.TouchDownConstraintLayout;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleBizActivityCircleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container and containerLayout are separate children found under distinct ids; neither is the
   * root.
   */
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final TouchDownConstraintLayout containerLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvCircle;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvCancel;

  /**
   * Reached only from bind, once all seven lookups have returned non-null views.
   */
  private ModuleBizActivityCircleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container,
      @NonNull TouchDownConstraintLayout containerLayout, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull RecyclerView rvCircle, @NonNull CommonToolbar toolBar,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.container = container;
    this.containerLayout = containerLayout;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvCircle = rvCircle;
    this.toolBar = toolBar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizActivityCircleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's own
    // layout attributes are dropped and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizActivityCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added at most once, by addView
    // below.
    View root = inflater.inflate(R.layout.module_biz_activity_circle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizActivityCircleListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block; reaching the code after it means id holds the
    // resource that failed.
    missingId: {
      // If et_search and rv_circle are both missing, the chain stops at et_search, since lookups
      // follow alphabetical id order and later ids are never searched.
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_layout;
      // findChildViewById casts to the variable's type, so a view of another class under this id
      // surfaces as ClassCastException, not the missing-id message.
      TouchDownConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_circle;
      RecyclerView rvCircle = ViewBindings.findChildViewById(rootView, id);
      if (rvCircle == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new ModuleBizActivityCircleListBinding((ConstraintLayout) rootView, container,
          containerLayout, etSearch, ivClear, rvCircle, toolBar, tvCancel);
    }
    // The name comes out in package:type/entry form, for example ending in id/rv_circle when that
    // view was the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
