/*
 * Binds the activity_center_message layout to a NestedScrollView root that holds a FrameLayout
 * container and a RecyclerView. bind checks the container first and the list second, so when both
 * are absent only the container's id appears in the exception. Both inflate overloads end in bind,
 * so every way of building this binding runs the same checks.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ActivityCenterMessageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout imContainer;

  @NonNull
  public final RecyclerView messageList;

  private ActivityCenterMessageBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout imContainer, @NonNull RecyclerView messageList) {
    this.rootView = rootView;
    this.imContainer = imContainer;
    this.messageList = messageList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_center_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_container;
      FrameLayout imContainer = rootView.findViewById(id);
      if (imContainer == null) {
        break missingId;
      }

      id = R.id.message_view;
      // The list is looked up under message_view, a name unlike the field's. A view there of any
      // type other than RecyclerView fails this assignment with ClassCastException.
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      // Even after both children are found, the cast needs the layout's top element to be a
      // NestedScrollView; any other root type throws ClassCastException here.
      return new ActivityCenterMessageBinding((NestedScrollView) rootView, imContainer,
          messageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
