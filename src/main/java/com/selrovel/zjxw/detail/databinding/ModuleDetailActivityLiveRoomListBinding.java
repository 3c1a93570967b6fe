/*
 * Holds typed views for the live-room list layout: two ImageViews, a CommonLoadPlaceholder, a
 * RecyclerView and a TextView under a ConstraintLayout root. inflate creates the view tree and
 * passes it to bind. bind resolves the five children in declaration order and either returns a
 * fully populated holder or throws, naming the first absent ID. The fields are final and set once
 * in the private constructor, so a caller can keep the holder and read its views without null
 * checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailActivityLiveRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivBg and ivBack share the ImageView type, so swapping their IDs in the layout would still bind
   * without error. Only the ID decides which field gets which view.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvLiveRoom;

  @NonNull
  public final TextView tvName;

  private ModuleDetailActivityLiveRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvLiveRoom,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.loadPlaceholder = loadPlaceholder;
    this.rvLiveRoom = rvLiveRoom;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityLiveRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityLiveRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_activity_live_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityLiveRoomListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // Lookup order is iv_back, iv_bg, load_placeholder, rv_live_room, tv_name. A layout missing
    // both rv_live_room and tv_name therefore reports rv_live_room.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_live_room;
      RecyclerView rvLiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveRoom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ModuleDetailActivityLiveRoomListBinding((ConstraintLayout) rootView, ivBack, ivBg,
          loadPlaceholder, rvLiveRoom, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a layout-specific exception type, and its message
    // carries the full resource entry name returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
