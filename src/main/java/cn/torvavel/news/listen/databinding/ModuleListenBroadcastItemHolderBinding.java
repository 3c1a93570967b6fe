/*
 * Gives typed access to module_listen_broadcast_item_holder, whose ConstraintLayout root holds one
 * ImageView. inflate creates the view and hands it to bind. bind looks up that single id and
 * either returns a binding or throws a NullPointerException that names the id, so ivBroadcast is
 * never null in a returned instance.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

/**
 * Binds module_listen_broadcast_item_holder: one station cover of the broadcast pager.
 */
public final class ModuleListenBroadcastItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBroadcast;

  private ModuleListenBroadcastItemHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBroadcast) {
    this.rootView = rootView;
    this.ivBroadcast = ivBroadcast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenBroadcastItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenBroadcastItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_listen_broadcast_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenBroadcastItemHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is just one lookup, so the only way to reach the throw is for iv_broadcast to be
      // absent under rootView.
      id = R.id.iv_broadcast;
      ImageView ivBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (ivBroadcast == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModuleListenBroadcastItemHolderBinding((ConstraintLayout) rootView, ivBroadcast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
