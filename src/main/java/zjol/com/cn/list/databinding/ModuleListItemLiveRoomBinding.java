/*
 * Gives typed access to the live room list item. inflate builds the layout, and bind collects
 * ivPicture, tvLiveStatus, tvTime and tvTitle by id, throwing a NullPointerException that names
 * the first id it cannot find. moduleListTextImageContainer is not looked up; it is the root view
 * itself, so it and getRoot return the same object.
 */
package zjol.com.cn.list.databinding;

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

import zjol.com.cn.list.R;

/**
 * 直播 item
 */
public final class ModuleListItemLiveRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ConstraintLayout moduleListTextImageContainer;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleListItemLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only takes layout params from parent. The explicit
    // addView below attaches the root when asked, and a true flag with a null parent would fail
    // there.
    View root = inflater.inflate(R.layout.module_list_item_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListItemLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull ConstraintLayout moduleListTextImageContainer,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.moduleListTextImageContainer = moduleListTextImageContainer;
    this.tvLiveStatus = tvLiveStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleListItemLiveRoomBinding bind(@NonNull View rootView) {
    // id records each id just before its lookup, so after a break it names the view that was
    // missing. For example, a layout lacking tv_time but having iv_picture and tv_live_status
    // yields a message ending in tv_time.
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // The container is the root view itself, cast rather than looked up by id. A root that is
      // not a ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout moduleListTextImageContainer = (ConstraintLayout) rootView;

      id = R.id.tv_live_status;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleListItemLiveRoomBinding((ConstraintLayout) rootView, ivPicture,
          moduleListTextImageContainer, tvLiveStatus, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
