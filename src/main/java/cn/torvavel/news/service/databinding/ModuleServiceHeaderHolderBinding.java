/*
 * Binds a layout with an image, a RecyclerView and a plain view under a ConstraintLayout root.
 * Besides getRoot, it exposes the root again as the public field root, so both give the same
 * object. Lookups in bind run in a fixed order and stop at the first missing child.
 */
package cn.torvavel.news.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.service.R;

public final class ModuleServiceHeaderHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityPic;

  /**
   * This is not a looked-up child: bind fills it from the root view itself, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final View viewActivity;

  private ModuleServiceHeaderHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityPic, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvService, @NonNull View viewActivity) {
    this.rootView = rootView;
    this.activityPic = activityPic;
    this.root = root;
    this.rvService = rvService;
    this.viewActivity = viewActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleServiceHeaderHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleServiceHeaderHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the view is added below only when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.module_service_header_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleServiceHeaderHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.activity_pic;
      ImageView activityPic = ViewBindings.findChildViewById(rootView, id);
      if (activityPic == null) {
        break missingId;
      }

      // This cast runs after activity_pic is found and before the other lookups, so a root that is
      // not a ConstraintLayout throws ClassCastException here even if rv_service or view_activity
      // is missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_service;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.view_activity;
      View viewActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewActivity == null) {
        break missingId;
      }

      return new ModuleServiceHeaderHolderBinding((ConstraintLayout) rootView, activityPic, root,
          rvService, viewActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
