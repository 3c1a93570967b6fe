/*
 * Holds typed references to the side float layout's views: close, icon, next and play images, plus
 * a red packet container with its circle progress view and status image. inflate builds the tree
 * from the layout resource and passes it to bind. bind looks up every child by ID in a fixed order
 * and returns a binding only when all eight are found. Unlike the notification binding, floatView
 * is a separate child found by ID rather than the root itself. The root is cast to LinearLayout
 * only after every lookup has succeeded.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.widget.CustomCircleProgressView;

public final class ModuleListenSideFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout floatView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FrameLayout moduleListenRedPacketContainer;

  @NonNull
  public final CustomCircleProgressView moduleListenRedPacketProgress;

  @NonNull
  public final ImageView moduleListenRedPacketStatus;

  private ModuleListenSideFloatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout floatView, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlay,
      @NonNull FrameLayout moduleListenRedPacketContainer,
      @NonNull CustomCircleProgressView moduleListenRedPacketProgress,
      @NonNull ImageView moduleListenRedPacketStatus) {
    this.rootView = rootView;
    this.floatView = floatView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.moduleListenRedPacketContainer = moduleListenRedPacketContainer;
    this.moduleListenRedPacketProgress = moduleListenRedPacketProgress;
    this.moduleListenRedPacketStatus = moduleListenRedPacketStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenSideFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is created with no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenSideFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by addView below, so passing
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.module_listen_side_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenSideFloatLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the exception after a break reports the first view that was
    // missing.
    int id;
    missingId: {
      id = R.id.float_view;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so float_view must sit below the root.
      LinearLayout floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.module_listen_red_packet_container;
      FrameLayout moduleListenRedPacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenRedPacketContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_red_packet_progress;
      // The lookup is typed by the declared variable, so a view of another class carrying this ID
      // fails with a ClassCastException here.
      CustomCircleProgressView moduleListenRedPacketProgress = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenRedPacketProgress == null) {
        break missingId;
      }

      id = R.id.module_listen_red_packet_status;
      ImageView moduleListenRedPacketStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenRedPacketStatus == null) {
        break missingId;
      }

      // The cast runs only here, so a root that is not a LinearLayout throws ClassCastException
      // only after all eight children were found.
      return new ModuleListenSideFloatLayoutBinding((LinearLayout) rootView, floatView, ivClose,
          ivIcon, ivNext, ivPlay, moduleListenRedPacketContainer, moduleListenRedPacketProgress,
          moduleListenRedPacketStatus);
    }
    // Reached only through a break; the resource name of id makes the message point at the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
