/*
 * Holds typed references to the module_search_item_tide_circle layout: a ConstraintLayout root
 * with a logo ImageView and four TextViews for name, description, join action and join count.
 * inflate creates the tree and hands its root to bind. bind looks up the five children in a fixed
 * order and builds the holder only when every lookup returns a view.
 */
package com.selrovel.daily.search.databinding;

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

import com.selrovel.daily.search.R;

/**
 * 搜索——圈子
 * ViewBinding
 */
public final class ModuleSearchItemTideCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvJoinCount;

  @NonNull
  public static ModuleSearchItemTideCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchItemTideCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root while still applying parent's layout
    // params. Attachment happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.module_search_item_tide_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleSearchItemTideCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvCircleName, @NonNull TextView tvDesc,
      @NonNull TextView tvJoin, @NonNull TextView tvJoinCount) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvCircleName = tvCircleName;
    this.tvDesc = tvDesc;
    this.tvJoin = tvJoin;
    this.tvJoinCount = tvJoinCount;
  }

  @NonNull
  public static ModuleSearchItemTideCircleBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so the failing id survives the break and can be reported.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      TextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_join_count;
      TextView tvJoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCount == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new ModuleSearchItemTideCircleBinding((ConstraintLayout) rootView, ivLogo,
          tvCircleName, tvDesc, tvJoin, tvJoinCount);
    }
    // Example: if iv_logo, tv_circle_name and tv_desc are found but tv_join is not, the break
    // leaves id at R.id.tv_join, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
