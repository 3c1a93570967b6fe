/*
 * Holds typed references to the views of the community search fragment layout: a
 * TouchDownConstraintLayout container, an EditText, two ImageViews, a RecyclerView and two
 * TextViews, all under a ConstraintLayout root. Callers get an instance from inflate, which builds
 * the layout and then delegates to bind, or from bind directly on a root that is already inflated.
 * bind looks up the seven children by id in a fixed order. It throws a NullPointerException naming
 * the first id it cannot find, so a binding it returns has every field set.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.TouchDownConstraintLayout;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailFragmentSearchCommunityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same View that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TouchDownConstraintLayout clContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvCommunity;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private ModuleDetailFragmentSearchCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchDownConstraintLayout clContainer, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch, @NonNull RecyclerView rvCommunity,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.rvCommunity = rvCommunity;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailFragmentSearchCommunityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its id into id before searching, so a break from any check carries exactly
    // the id that failed. For example, with cl_container present and et_search absent, the break
    // at the et_search check leaves id equal to R.id.et_search, and later views are never looked
    // up.
    missingId: {
      id = R.id.cl_container;
      TouchDownConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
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

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_community;
      RecyclerView rvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new ModuleDetailFragmentSearchCommunityBinding((ConstraintLayout) rootView, clContainer,
          etSearch, ivClear, ivSearch, rvCommunity, tvCancel, tvConfirm);
    }
    // getResourceName turns the int id into its resource name, so the message identifies the view
    // by its id entry, for example one ending in id/et_search, rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleDetailFragmentSearchCommunityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a parent
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFragmentSearchCommunityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; adding to the
    // parent is done separately below, and bind runs on the inflated root either way.
    View root = inflater.inflate(R.layout.module_detail_fragment_search_community, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
