/*
 * Binds the activity_report layout, whose FrameLayout root contains a LoadingLogoView, a
 * ConstraintLayout, a RecyclerView and two TextViews. inflate creates the layout and passes its
 * root to bind, which looks up each required id and either builds the holder or throws with the
 * missing id's name.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.LoadingLogoView;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingLogoView animationLoading;

  @NonNull
  public final ConstraintLayout progressbar;

  @NonNull
  public final FrameLayout reportContainer;

  @NonNull
  public final RecyclerView reportRecycleView;

  @NonNull
  public final TextView reportSubmit;

  @NonNull
  public final TextView tip;

  private ActivityReportBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingLogoView animationLoading, @NonNull ConstraintLayout progressbar,
      @NonNull FrameLayout reportContainer, @NonNull RecyclerView reportRecycleView,
      @NonNull TextView reportSubmit, @NonNull TextView tip) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.progressbar = progressbar;
    this.reportContainer = reportContainer;
    this.reportRecycleView = reportRecycleView;
    this.reportSubmit = reportSubmit;
    this.tip = tip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate pattern as the other bindings: parent supplies layout params only, and
    // attaching is done separately so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order animation_loading, progressbar, report_recycle_view, report_submit,
   * tip; the first one that returns null decides the id in the exception.
   */
  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation_loading;
      LoadingLogoView animationLoading = (LoadingLogoView) rootView.findViewById(id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ConstraintLayout progressbar = (ConstraintLayout) rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // No lookup here: reportContainer is the root view itself cast to FrameLayout, so it and
      // getRoot return the same object. id is not changed, so a failure never reports this view.
      FrameLayout reportContainer = (FrameLayout) rootView;

      id = R.id.report_recycle_view;
      RecyclerView reportRecycleView = (RecyclerView) rootView.findViewById(id);
      if (reportRecycleView == null) {
        break missingId;
      }

      id = R.id.report_submit;
      TextView reportSubmit = (TextView) rootView.findViewById(id);
      if (reportSubmit == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // Reached only after all five lookups found views; the root cast fails with
      // ClassCastException if the view is not a FrameLayout.
      return new ActivityReportBinding((FrameLayout) rootView, animationLoading, progressbar,
          reportContainer, reportRecycleView, reportSubmit, tip);
    }
    // The resource name of the last id tried goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
