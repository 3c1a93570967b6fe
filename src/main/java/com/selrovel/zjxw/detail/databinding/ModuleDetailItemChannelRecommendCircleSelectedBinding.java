/*
 * Wraps a layout whose only required child is a CustomViewFlipper, built from
 * R.layout.module_detail_item_channel_recommend_circle_selected. inflate creates the root and
 * forwards it to bind. bind returns a binding holding the root and the flipper, or throws if the
 * flipper is absent.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CustomViewFlipper;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemChannelRecommendCircleSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomViewFlipper moduleDetailViewFlipper;

  private ModuleDetailItemChannelRecommendCircleSelectedBinding(
      @NonNull ConstraintLayout rootView, @NonNull CustomViewFlipper moduleDetailViewFlipper) {
    this.rootView = rootView;
    this.moduleDetailViewFlipper = moduleDetailViewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemChannelRecommendCircleSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemChannelRecommendCircleSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters here; attaching happens separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_item_channel_recommend_circle_selected,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemChannelRecommendCircleSelectedBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: the lookup is checked and the error
    // naming module_detail_view_flipper is thrown on the spot.
    int id = R.id.module_detail_view_flipper;
    CustomViewFlipper moduleDetailViewFlipper = ViewBindings.findChildViewById(rootView, id);
    if (moduleDetailViewFlipper == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a ConstraintLayout.
    return new ModuleDetailItemChannelRecommendCircleSelectedBinding((ConstraintLayout) rootView,
        moduleDetailViewFlipper);
  }
}
