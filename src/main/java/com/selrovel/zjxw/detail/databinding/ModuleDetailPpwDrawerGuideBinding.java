/*
 * Binds an ImageView and a tip TextView from R.layout.module_detail_ppw_drawer_guide to final
 * fields under a ConstraintLayout root. inflate creates the layout and delegates to bind, which
 * resolves both IDs once and builds the instance. A missing ID ends in a NullPointerException that
 * names it.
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

public final class ModuleDetailPpwDrawerGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailIvGuide;

  @NonNull
  public final TextView moduleDetailTvTip;

  private ModuleDetailPpwDrawerGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailIvGuide, @NonNull TextView moduleDetailTvTip) {
    this.rootView = rootView;
    this.moduleDetailIvGuide = moduleDetailIvGuide;
    this.moduleDetailTvTip = moduleDetailTvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailPpwDrawerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailPpwDrawerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the layout root itself; adding the root
    // to the parent happens afterwards through addView.
    View root = inflater.inflate(R.layout.module_detail_ppw_drawer_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailPpwDrawerGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If the image is missing, the tip is never searched, and the
    // exception names module_detail_iv_guide.
    missingId: {
      id = R.id.module_detail_iv_guide;
      ImageView moduleDetailIvGuide = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvGuide == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_tip;
      TextView moduleDetailTvTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTip == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a root of another type throws ClassCastException
      // only after both lookups have succeeded.
      return new ModuleDetailPpwDrawerGuideBinding((ConstraintLayout) rootView,
          moduleDetailIvGuide, moduleDetailTvTip);
    }
    // Resolves the failing numeric ID to its resource name so that the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
