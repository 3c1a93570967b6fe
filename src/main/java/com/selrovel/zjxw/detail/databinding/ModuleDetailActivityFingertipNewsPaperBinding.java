/*
 * Gives typed access to a constraint-layout screen with a loading placeholder, back, calendar and
 * share images, a calendar text and a web view. Both inflate overloads reach bind, the only path
 * that builds an instance. bind checks the six children in a fixed order and stops at the first
 * missing one, throwing with its resource name. So every public field is non-null once
 * construction succeeds.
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

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;

/**
 * {@link com.selrovel.zjxw.detail.R.layout#module_detail_activity_fingertip_news_paper}.
 */
public final class ModuleDetailActivityFingertipNewsPaperBinding implements ViewBinding {
  /**
   * This is what getRoot returns. bind casts the given view to ConstraintLayout after all lookups
   * pass, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ImageView moduleDetailIvBack;

  @NonNull
  public final ImageView moduleDetailIvCalendar;

  @NonNull
  public final ImageView moduleDetailIvShare;

  @NonNull
  public final TextView moduleDetailTvCalendar;

  @NonNull
  public final CommonWebView moduleDetailWebView;

  private ModuleDetailActivityFingertipNewsPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ImageView moduleDetailIvBack,
      @NonNull ImageView moduleDetailIvCalendar, @NonNull ImageView moduleDetailIvShare,
      @NonNull TextView moduleDetailTvCalendar, @NonNull CommonWebView moduleDetailWebView) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleDetailIvBack = moduleDetailIvBack;
    this.moduleDetailIvCalendar = moduleDetailIvCalendar;
    this.moduleDetailIvShare = moduleDetailIvShare;
    this.moduleDetailTvCalendar = moduleDetailTvCalendar;
    this.moduleDetailWebView = moduleDetailWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityFingertipNewsPaperBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityFingertipNewsPaperBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach off and then added below only on request, which avoids
    // adding it twice. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.module_detail_activity_fingertip_news_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityFingertipNewsPaperBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the calendar text is absent, the first four lookups succeed, id is set to the
    // calendar text's id, and the null check breaks. The exception then names that id, and the web
    // view is never looked up.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_back;
      ImageView moduleDetailIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvBack == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_calendar;
      ImageView moduleDetailIvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvCalendar == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_share;
      ImageView moduleDetailIvShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvShare == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_calendar;
      TextView moduleDetailTvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvCalendar == null) {
        break missingId;
      }

      id = R.id.module_detail_web_view;
      CommonWebView moduleDetailWebView = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailWebView == null) {
        break missingId;
      }

      return new ModuleDetailActivityFingertipNewsPaperBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleDetailIvBack, moduleDetailIvCalendar, moduleDetailIvShare,
          moduleDetailTvCalendar, moduleDetailWebView);
    }
    // This runs only after a break, since the block otherwise returns. id holds the failing view,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
