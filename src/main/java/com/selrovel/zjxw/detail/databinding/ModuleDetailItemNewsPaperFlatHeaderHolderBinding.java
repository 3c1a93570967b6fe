/*
 * Gives typed access to a header layout with a picture, a title, a subtitle and a background view,
 * built from R.layout.module_detail_item_news_paper_flat_header_holder. inflate creates the header
 * and passes it to bind. bind takes the root as the container and then looks up four children in a
 * fixed order. It returns a binding only when all four exist; otherwise it throws, naming the
 * first missing id.
 */
package com.selrovel.zjxw.detail.databinding;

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

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemNewsPaperFlatHeaderHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root layout itself, so it and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView moduleDetailFlatHeaderPic;

  @NonNull
  public final TextView moduleDetailFlatHeaderSubtitle;

  @NonNull
  public final TextView moduleDetailFlatHeaderTitle;

  /**
   * Declared as a plain View, so whatever view type carries module_detail_view_bg satisfies it,
   * while the typed fields need an ImageView or TextView.
   */
  @NonNull
  public final View moduleDetailViewBg;

  private ModuleDetailItemNewsPaperFlatHeaderHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView moduleDetailFlatHeaderPic,
      @NonNull TextView moduleDetailFlatHeaderSubtitle,
      @NonNull TextView moduleDetailFlatHeaderTitle, @NonNull View moduleDetailViewBg) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.moduleDetailFlatHeaderPic = moduleDetailFlatHeaderPic;
    this.moduleDetailFlatHeaderSubtitle = moduleDetailFlatHeaderSubtitle;
    this.moduleDetailFlatHeaderTitle = moduleDetailFlatHeaderTitle;
    this.moduleDetailViewBg = moduleDetailViewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatHeaderHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the header with no parent, so it gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatHeaderHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation, and the header is added to it
    // afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_item_news_paper_flat_header_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatHeaderHolderBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in id, so the first missing view can be named below.
    int id;
    missingId: {
      // This cast runs first, so a root that is not a ConstraintLayout throws before any child is
      // searched.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // The order is picture, subtitle, title, background. For example, if only the title and the
      // background are missing, the error names module_detail_flat_header_title, because the block
      // is left before the background is looked up.
      id = R.id.module_detail_flat_header_pic;
      ImageView moduleDetailFlatHeaderPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailFlatHeaderPic == null) {
        break missingId;
      }

      id = R.id.module_detail_flat_header_subtitle;
      TextView moduleDetailFlatHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailFlatHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.module_detail_flat_header_title;
      TextView moduleDetailFlatHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailFlatHeaderTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_view_bg;
      View moduleDetailViewBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewBg == null) {
        break missingId;
      }

      // All four lookups succeeded, so no field of the returned binding is null.
      return new ModuleDetailItemNewsPaperFlatHeaderHolderBinding((ConstraintLayout) rootView,
          clContainer, moduleDetailFlatHeaderPic, moduleDetailFlatHeaderSubtitle,
          moduleDetailFlatHeaderTitle, moduleDetailViewBg);
    }
    // Converts the id of the first missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
