/*
 * Binds a section layout holding a title TextView, a "more" TextView and a RecyclerView of entries
 * under a ConstraintLayout root. inflate builds the layout and passes the root to bind. bind finds
 * the three children by id in a fixed order and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemCommunityCapablePersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCapable;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only once bind has found all three views.
   */
  private ModuleDetailItemCommunityCapablePersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCapable, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvCapable = rvCapable;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemCommunityCapablePersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if rv_capable and tv_more resolve but tv_title does not, id still holds
    // R.id.tv_title when the break leaves the block.
    missingId: {
      id = R.id.rv_capable;
      RecyclerView rvCapable = ViewBindings.findChildViewById(rootView, id);
      if (rvCapable == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new ModuleDetailItemCommunityCapablePersonBinding((ConstraintLayout) rootView,
          rvCapable, tvMore, tvTitle);
    }
    // The message carries the resource name of the failed id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleDetailItemCommunityCapablePersonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemCommunityCapablePersonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params.
    View root = inflater.inflate(R.layout.module_detail_item_community_capable_person, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
