/*
 * Binds the ugc_cutter layout: the inflate methods inflate the layout resource and hand its root
 * to bind, which looks up eleven child views by ID and stores them in final fields. A missing ID
 * stops bind with a NullPointerException naming that ID, so any returned instance has every
 * reference set. The root must be a FrameLayout, and the panel and ratio container are custom view
 * classes that must match the types declared in the layout.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.ratio.RatioFrameLayout;
import com.jalvimex.video.R;
import com.jalvimex.video.cutter.widget.ControllerPanelView;

public final class UgcCutterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  /**
   * ivDelete and ivRotate are TextView fields, so only TextView methods are available on them
   * without a cast.
   */
  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final ImageView ivPlaySwitch;

  @NonNull
  public final TextView ivRotate;

  /**
   * The cast in bind throws ClassCastException unless the view under panel_view is a
   * ControllerPanelView or a subclass of it.
   */
  @NonNull
  public final ControllerPanelView panelView;

  @NonNull
  public final RatioFrameLayout ratioFl;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  private UgcCutterBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
      @NonNull FrameLayout flGuide, @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm,
      @NonNull TextView ivDelete, @NonNull ImageView ivPlaySwitch, @NonNull TextView ivRotate,
      @NonNull ControllerPanelView panelView, @NonNull RatioFrameLayout ratioFl,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.flGuide = flGuide;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivDelete = ivDelete;
    this.ivPlaySwitch = ivPlaySwitch;
    this.ivRotate = ivRotate;
    this.panelView = panelView;
    this.ratioFl = ratioFl;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Checks IDs in field order; the ID reported on failure is the first one not found under
   * rootView.
   */
  @NonNull
  public static UgcCutterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.fl_guide;
      FrameLayout flGuide = (FrameLayout) rootView.findViewById(id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = (ImageView) rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      TextView ivDelete = (TextView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_play_switch;
      ImageView ivPlaySwitch = (ImageView) rootView.findViewById(id);
      if (ivPlaySwitch == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      TextView ivRotate = (TextView) rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.panel_view;
      ControllerPanelView panelView = (ControllerPanelView) rootView.findViewById(id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.ratio_fl;
      RatioFrameLayout ratioFl = (RatioFrameLayout) rootView.findViewById(id);
      if (ratioFl == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout here means a root of any other type fails only after all
      // lookups have passed.
      return new UgcCutterBinding((FrameLayout) rootView, bottomLine, flGuide, ivCancel, ivConfirm,
          ivDelete, ivPlaySwitch, ivRotate, panelView, ratioFl, tvDuration, tvTitle);
    }
    // id still holds the ID whose lookup triggered the break, because each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UgcCutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcCutterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root, and the root is added only if attachToParent
    // is true; a true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.ugc_cutter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
