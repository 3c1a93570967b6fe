/*
 * Binds a ConstraintLayout-rooted layout holding a CardView, an ImageView and a ViewStub to final
 * fields. inflate builds the tree and passes it to bind. bind resolves the three ids in order,
 * throws naming the first missing one, and otherwise constructs the binding. The stub is bound in
 * its uninflated state, so the field gives the caller the stub itself to inflate later.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemReportVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView moduleDetailReportDetailVideoContainer;

  @NonNull
  public final ImageView moduleDetailReportDetailVideoCover;

  /**
   * When ViewStub.inflate runs, the stub removes itself from the tree and puts the inflated layout
   * in its place; this field keeps pointing at the stub, so the inflated view must be taken from
   * inflate's return value.
   */
  @NonNull
  public final ViewStub viewStubVideo;

  private ModuleDetailItemReportVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView moduleDetailReportDetailVideoContainer,
      @NonNull ImageView moduleDetailReportDetailVideoCover, @NonNull ViewStub viewStubVideo) {
    this.rootView = rootView;
    this.moduleDetailReportDetailVideoContainer = moduleDetailReportDetailVideoContainer;
    this.moduleDetailReportDetailVideoCover = moduleDetailReportDetailVideoCover;
    this.viewStubVideo = viewStubVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemReportVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemReportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root; with attach true it
    // would return the parent, which bind would then wrongly cast.
    View root = inflater.inflate(R.layout.module_detail_item_report_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemReportVideoBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.module_detail_report_detail_video_container;
      CardView moduleDetailReportDetailVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailReportDetailVideoContainer == null) {
        break missingId;
      }

      id = R.id.module_detail_report_detail_video_cover;
      ImageView moduleDetailReportDetailVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailReportDetailVideoCover == null) {
        break missingId;
      }

      id = R.id.view_stub_video;
      // Calling bind on a root whose stub was already inflated can fail here, because the stub has
      // left the hierarchy.
      ViewStub viewStubVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVideo == null) {
        break missingId;
      }

      return new ModuleDetailItemReportVideoBinding((ConstraintLayout) rootView,
          moduleDetailReportDetailVideoContainer, moduleDetailReportDetailVideoCover,
          viewStubVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
