/*
 * Binds three views of R.layout.module_detail_ppw_news_ai_guide to final fields under a
 * ConstraintLayout root: a guide image, a confirm text and a tip text. inflate builds the
 * hierarchy and passes its root to bind. bind looks up each ID once, in field order, and either
 * returns a complete binding or throws a NullPointerException that names the first ID it could not
 * find.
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

public final class ModuleDetailPpwNewsAiGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailIvGuide;

  /**
   * Required like the other two views, so a layout variant without module_detail_tv_confirm cannot
   * be bound at all.
   */
  @NonNull
  public final TextView moduleDetailTvConfirm;

  @NonNull
  public final TextView moduleDetailTvTip;

  private ModuleDetailPpwNewsAiGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailIvGuide, @NonNull TextView moduleDetailTvConfirm,
      @NonNull TextView moduleDetailTvTip) {
    this.rootView = rootView;
    this.moduleDetailIvGuide = moduleDetailIvGuide;
    this.moduleDetailTvConfirm = moduleDetailTvConfirm;
    this.moduleDetailTvTip = moduleDetailTvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailPpwNewsAiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailPpwNewsAiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; with attachToRoot false, the inflater returns the
    // layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.module_detail_ppw_news_ai_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailPpwNewsAiGuideBinding bind(@NonNull View rootView) {
    int id;
    // With three required IDs, if tv_confirm is missing, id is left at
    // R.id.module_detail_tv_confirm and the tip lookup is skipped, so the message reports only the
    // first gap.
    missingId: {
      id = R.id.module_detail_iv_guide;
      ImageView moduleDetailIvGuide = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvGuide == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_confirm;
      TextView moduleDetailTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvConfirm == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_tip;
      TextView moduleDetailTvTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; this happens
      // after all three lookups have passed.
      return new ModuleDetailPpwNewsAiGuideBinding((ConstraintLayout) rootView, moduleDetailIvGuide,
          moduleDetailTvConfirm, moduleDetailTvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
