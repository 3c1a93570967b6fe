/*
 * Holds typed references to the report picture item layout: a ConstraintLayout root and one
 * ImageView. The inflate overloads build the view tree and hand it to bind, which looks up the
 * required child by ID. bind either returns a binding whose fields are all non-null or throws when
 * the child is absent.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListLayoutRecommendReportPictureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public static ModuleListLayoutRecommendReportPictureItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutRecommendReportPictureItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater use the parent's layout params
    // without attaching. Attaching, if asked, happens separately below, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.module_list_layout_recommend_report_picture_item, parent, false);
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

  private ModuleListLayoutRecommendReportPictureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @NonNull
  public static ModuleListLayoutRecommendReportPictureItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout, or it throws ClassCastException.
      return new ModuleListLayoutRecommendReportPictureItemBinding((ConstraintLayout) rootView,
          ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
