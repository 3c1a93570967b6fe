/*
 * Gives typed access to a row holding a page title TextView, two NewsPaperVideoLayout slots and a
 * plain View between them. Both inflate overloads end in bind, which can also take a view inflated
 * elsewhere. bind looks each required child up by id and builds the object only when all four are
 * found. The root must be a ConstraintLayout, and every reference is final, so an instance stays
 * tied to one view tree.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.morningevening.widget.NewsPaperVideoLayout;

public final class ModuleDetailItemNewsPaperTwoHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewsPaperVideoLayout moduleDetailClFirstVideo;

  @NonNull
  public final NewsPaperVideoLayout moduleDetailClSecondVideo;

  @NonNull
  public final TextView moduleDetailTvPageTitle;

  @NonNull
  public final View moduleDetailViewVideoDivider;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ModuleDetailItemNewsPaperTwoHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsPaperVideoLayout moduleDetailClFirstVideo,
      @NonNull NewsPaperVideoLayout moduleDetailClSecondVideo,
      @NonNull TextView moduleDetailTvPageTitle, @NonNull View moduleDetailViewVideoDivider) {
    this.rootView = rootView;
    this.moduleDetailClFirstVideo = moduleDetailClFirstVideo;
    this.moduleDetailClSecondVideo = moduleDetailClSecondVideo;
    this.moduleDetailTvPageTitle = moduleDetailTvPageTitle;
    this.moduleDetailViewVideoDivider = moduleDetailViewVideoDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemNewsPaperTwoHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperTwoHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // by hand below, and only on request.
    View root = inflater.inflate(R.layout.module_detail_item_news_paper_two_holder, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperTwoHolderBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view, leaving its id in "id".
    int id;
    // Lookups run in a fixed order, so the error names the first missing child. For example, with
    // both the title and the divider absent, id still holds module_detail_tv_page_title when the
    // block is left.
    missingId: {
      id = R.id.module_detail_cl_first_video;
      NewsPaperVideoLayout moduleDetailClFirstVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClFirstVideo == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_second_video;
      NewsPaperVideoLayout moduleDetailClSecondVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClSecondVideo == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_page_title;
      TextView moduleDetailTvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvPageTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_view_video_divider;
      View moduleDetailViewVideoDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewVideoDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view error.
      return new ModuleDetailItemNewsPaperTwoHolderBinding((ConstraintLayout) rootView,
          moduleDetailClFirstVideo, moduleDetailClSecondVideo, moduleDetailTvPageTitle,
          moduleDetailViewVideoDivider);
    }
    // Reached only through a break; the full resource name makes the message say which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
