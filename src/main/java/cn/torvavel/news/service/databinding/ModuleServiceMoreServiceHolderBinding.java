/*
 * Gives typed access to the views of one inflated category holder. Both inflate paths pass the new
 * root to bind, which finds each required child by id and hands them to the private constructor. A
 * missing child ends the bind with a NullPointerException naming that id, so a built instance
 * never has a null view field. The root must be a ConstraintLayout, since bind casts it.
 */
package cn.torvavel.news.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.service.R;

/**
 * View binding of module_service_more_service_holder (one category of the service hall: its title row and the grid of its services), with the views MoreServiceHolder reads.
 */
public final class ModuleServiceMoreServiceHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private ModuleServiceMoreServiceHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeader, @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleServiceMoreServiceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleServiceMoreServiceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with false and added by hand because inflate(..., true) would return
    // the parent, and bind would then search the wrong root; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_service_more_service_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleServiceMoreServiceHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the single error path, with id still holding
    // the id of the view that was not found.
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleServiceMoreServiceHolderBinding((ConstraintLayout) rootView, ivHeader, rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
