/*
 * Gives typed access to the views of the image browsing layout: back and download buttons, an
 * index and a total counter, a pager and a view stub. Both inflate methods build
 * R.layout.module_detail_image_browse and pass the new root to bind. bind looks up six required
 * children in a fixed order and either returns an instance whose public fields are all non-null or
 * throws on the first one it cannot find.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailImageBrowseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownload;

  /**
   * Holds the stub as it was found during bind; once inflated, a stub leaves the hierarchy, so
   * this reference does not point at the content it produces.
   */
  @NonNull
  public final ViewStub moduleDetailAvatarBorderContainer;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final CompatViewPager viewPager;

  private ModuleDetailImageBrowseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDownload, @NonNull ViewStub moduleDetailAvatarBorderContainer,
      @NonNull TextView tvIndex, @NonNull TextView tvTotalNum, @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.moduleDetailAvatarBorderContainer = moduleDetailAvatarBorderContainer;
    this.tvIndex = tvIndex;
    this.tvTotalNum = tvTotalNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailImageBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root's layout parameters come from parent;
    // when attachToParent is true the root is added explicitly below, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.module_detail_image_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailImageBrowseBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in id, so the first missing view can be named below.
    int id;
    // Any failed lookup breaks to the error path after this block, so reaching the return means
    // all six views exist. For example, if iv_back is found but iv_download is not, id holds
    // R.id.iv_download at the break, the message names it, and the last four views are never
    // searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.module_detail_avatar_border_container;
      ViewStub moduleDetailAvatarBorderContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailAvatarBorderContainer == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CompatViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with a
      // ClassCastException even when every child was found.
      return new ModuleDetailImageBrowseBinding((ConstraintLayout) rootView, ivBack, ivDownload,
          moduleDetailAvatarBorderContainer, tvIndex, tvTotalNum, viewPager);
    }
    // Turns the numeric id into its resource name so the message says which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
