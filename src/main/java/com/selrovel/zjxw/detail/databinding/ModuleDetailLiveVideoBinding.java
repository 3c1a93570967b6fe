/*
 * Binds the live-video layout, whose ConstraintLayout root holds two ImageViews, a plain View, a
 * TextView, a ReadMoreTextView, a CardView and two ViewStubs. The inflate overloads build the tree
 * and pass the root to bind, which looks up the eight children by id in field order; the binding
 * is built only when each is found, and the first missing id is reported through a
 * NullPointerException naming its resource.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLiveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ReadMoreTextView tvTitle;

  @NonNull
  public final CardView videoContainer;

  /**
   * Holds the stub object itself: once a ViewStub is inflated it removes itself from its parent,
   * so this field then points at a detached view, and the inflated content is reached through the
   * view that inflate returns.
   */
  @NonNull
  public final ViewStub viewStubLive;

  /**
   * Same stub rule as viewStubLive; a ViewStub can be inflated only once, so a second inflate call
   * on this field raises IllegalStateException.
   */
  @NonNull
  public final ViewStub viewStubVideo;

  private ModuleDetailLiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDot, @NonNull ImageView ivPicture, @NonNull View line,
      @NonNull TextView tvTime, @NonNull ReadMoreTextView tvTitle, @NonNull CardView videoContainer,
      @NonNull ViewStub viewStubLive, @NonNull ViewStub viewStubVideo) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivPicture = ivPicture;
    this.line = line;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoContainer = videoContainer;
    this.viewStubLive = viewStubLive;
    this.viewStubVideo = viewStubVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root to the parent by hand after inflating with attachToRoot false, so bind
    // receives the inflated root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailLiveVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // ivDot is checked first, so a layout missing it reports R.id.ivDot even if later ids are
      // also absent.
      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ReadMoreTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_container;
      CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.view_stub_live;
      // bind must run before either stub is inflated: an inflated stub is no longer in the tree,
      // so this lookup would return null and bind would throw.
      ViewStub viewStubLive = ViewBindings.findChildViewById(rootView, id);
      if (viewStubLive == null) {
        break missingId;
      }

      id = R.id.view_stub_video;
      ViewStub viewStubVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVideo == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups succeeded, so a non-ConstraintLayout
      // root with each id present fails with ClassCastException instead of the
      // NullPointerException below.
      return new ModuleDetailLiveVideoBinding((ConstraintLayout) rootView, ivDot, ivPicture, line,
          tvTime, tvTitle, videoContainer, viewStubLive, viewStubVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
